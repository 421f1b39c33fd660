package com.solririo.fourthvs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.lee.wheel.widget.WheelView;
import com.solririo.cons.C;
import com.solririo.utils.SpUtil;
import com.solririo.utils.UserPhotoUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 20: the profile screen reached from home. */
public class ProfileTest extends HomeBase {

    private UserInfoActivity openProfile(MainActivity home) {
        click(home, R.id.ll1);
        return follow(home, UserInfoActivity.class);
    }

    private static ShadowActivity.IntentForResult next(Activity a) {
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull(r);
        return r;
    }

    @Test
    public void avatarFromGalleryIsCroppedUploadedAndShownOnHome() throws Exception {
        String phone = login();
        MainActivity home = startHome();
        UserInfoActivity info = openProfile(home);
        click(info, R.id.linear_photo);
        click(info, R.id.tv_select_dialog_two);
        ShadowActivity.IntentForResult pick = next(info);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = next(info);
        assertEquals(picked, crop.intent.getData());
        Bitmap photo = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));

        waitForToast("头像上传成功!");
        String profile = http(server.baseUrl() + "/appUser/appLoginValidateB.action?telephone=" + phone + "&imei=&deviceType=Android");
        assertTrue(profile, profile.contains("/upload/avatar/" + phone));
        assertTrue(SpUtil.getUserImage(info).contains("/upload/avatar/" + phone));
        Bitmap onHome = ((BitmapDrawable) ((ImageView) home.findViewById(R.id.im_user)).getDrawable()).getBitmap();
        assertSame(photo, onHome);
        assertFalse(onHome.isRecycled());
    }

    @Test
    public void cameraPictureIsCroppedFromTheFileItWrote() throws Exception {
        login();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        UserInfoActivity info = openProfile(startHome());
        click(info, R.id.linear_photo);
        click(info, R.id.tv_select_dialog_one);
        ShadowActivity.IntentForResult camera = next(info);
        Uri file = Uri.fromFile(new File(UserPhotoUtil.getFilePath(info)));
        assertEquals(file, camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = next(info);
        assertEquals(file, crop.intent.getData());
    }

    @Test
    public void nicknameSexAndBirthdayAreSaved() throws Exception {
        String phone = login();
        MainActivity home = startHome();
        UserInfoActivity info = openProfile(home);

        click(info, R.id.linear_nick);
        FragmentManager nick = follow(info, FragmentManager.class);
        assertEquals("昵称设置", text(nick, R.id.tv_title));
        type(nick, R.id.ed_name, "Tom");
        click(nick, R.id.tv_right);
        waitFor(nick::isFinishing);
        assertEquals("Tom", text(home, R.id.tv_user));

        click(info, R.id.linear_sex);
        FragmentManager sex = follow(info, FragmentManager.class);
        click(sex, R.id.rely_man);
        waitFor(sex::isFinishing);
        back(info);
        assertEquals("Tom", text(info, R.id.tv_user_nick));
        assertEquals("男", text(info, R.id.tv_user_sex));

        click(info, R.id.linear_birthday);
        assertEquals(View.VISIBLE, info.findViewById(R.id.layout_wheel).getVisibility());
        idle(500);
        ((WheelView) info.findViewById(R.id.wheel_year)).setSelection(Arrays.asList(C.yearsList_birth).indexOf("1990"), true);
        ((WheelView) info.findViewById(R.id.wheel_month)).setSelection(4, true);
        ((WheelView) info.findViewById(R.id.wheel_day)).setSelection(8, true);
        idle(1000);
        click(info, R.id.tv_date_sure);
        waitFor(() -> text(info, R.id.tv_user_birth).equals("1990-5-9"));
        assertEquals(View.GONE, info.findViewById(R.id.layout_wheel).getVisibility());
        String profile = http(server.baseUrl() + "/appUser/appLoginValidateB.action?telephone=" + phone + "&imei=&deviceType=Android");
        assertTrue(profile, profile.contains("\"nickname\":\"Tom\"") && profile.contains("\"sex\":\"M\"") && profile.contains("\"birthday\":\"1990-5-9\""));
    }
}
