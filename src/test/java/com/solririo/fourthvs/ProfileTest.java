/*
 * Drives the profile screen reached from home, with each test logging in, starting home and
 * opening UserInfoActivity through openProfile before editing one part of the profile. The avatar
 * tests read each activity started for a result with next and answer it with receiveResult, so a
 * gallery pick or camera shot leads to a crop request whose result carries the bitmap. For the
 * camera test, MediaScanner is registered as the media provider so the test can check the path it
 * received and the content URI it handed back. Results are checked both on screen and in the
 * profile JSON that the test server returns from its login check.
 */
package com.solririo.fourthvs;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.lee.wheel.widget.WheelView;
import com.solririo.cons.C;
import com.solririo.utils.SpUtil;
import com.solririo.utils.UserPhotoUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 20: the profile screen reached from home. */
public class ProfileTest extends HomeBase {

    /**
     * Taps the ll1 row on home and returns the UserInfoActivity that the tap started.
     */
    private UserInfoActivity openProfile(MainActivity home) {
        click(home, R.id.ll1);
        return follow(home, UserInfoActivity.class);
    }

    /**
     * Takes the next activity started for a result from the shadow, so calls consume entries in
     * order, such as the pick and then the crop; it fails the test when nothing was started.
     */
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
        // The second dialog option is the gallery, as the ACTION_PICK check below proves.
        click(info, R.id.tv_select_dialog_two);
        ShadowActivity.IntentForResult pick = next(info);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The picked URI comes back as the result data, and the crop request that follows must
        // carry that same URI.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = next(info);
        assertEquals(picked, crop.intent.getData());
        // The cropped image comes back as a Bitmap in the "data" extra; a solid blue 300x300
        // bitmap is enough to follow it through.
        Bitmap photo = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));

        // The profile is queried only after the upload toast, so the server already holds the new
        // avatar path.
        waitForToast("头像上传成功!");
        String profile = http(server.baseUrl() + "/appUser/appLoginValidateB.action?telephone=" + phone + "&imei=&deviceType=Android");
        assertTrue(profile, profile.contains("/upload/avatar/" + phone));
        assertTrue(SpUtil.getUserImage(info).contains("/upload/avatar/" + phone));
        Bitmap onHome = ((BitmapDrawable) ((ImageView) home.findViewById(R.id.im_user)).getDrawable()).getBitmap();
        // Home must show the very Bitmap instance from the crop result, not a copy, and that
        // bitmap must not have been recycled after the upload.
        assertSame(photo, onHome);
        assertFalse(onHome.isRecycled());
    }

    @Test
    public void cameraPictureIsCroppedFromTheFileItWrote() throws Exception {
        login();
        // The provider is registered under MediaStore.AUTHORITY before the profile opens, so the
        // camera option's request reaches it.
        MediaScanner media = Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        UserInfoActivity info = openProfile(startHome());
        click(info, R.id.linear_photo);
        click(info, R.id.tv_select_dialog_one);
        ShadowActivity.IntentForResult camera = next(info);
        Uri file = Uri.fromFile(new File(UserPhotoUtil.getFilePath(info)));
        assertEquals(file.getPath(), media.scanned);
        assertEquals(media.uri, camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = next(info);
        assertEquals(file, crop.intent.getData());
    }

    /**
     * The phone's media provider, which Robolectric lacks. For an app that targets SDK 22 the phone
     * hands the camera, instead of a file:// output, the content URI that this provider gives the file.
     */
    public static class MediaScanner extends ContentProvider {
        /**
         * Path passed to the last call, or null if call was never made.
         */
        String scanned;
        /**
         * Content URI for id 1 in the external files collection, handed back for every call.
         */
        final Uri uri = ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), 1);

        /**
         * Ignores the method name and extras, records the path and returns the URI under
         * EXTRA_STREAM.
         */
        @Override public Bundle call(String method, String path, Bundle extras) {
            scanned = path;
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, uri);
            return out;
        }
        @Override public boolean onCreate() { return true; }
        /**
         * The remaining provider operations do nothing, since the test reaches the provider only
         * through call.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** 69 bytes: Base64 longer than one 76-character line. */
    private static final String NICK = "住在厦门软件园二期观日路停车场旁边的老朋友汤姆";

    @Test
    public void nicknameSexAndBirthdayAreSaved() throws Exception {
        String phone = login();
        MainActivity home = startHome();
        UserInfoActivity info = openProfile(home);

        click(info, R.id.linear_nick);
        // Nickname editing opens in a FragmentManager activity whose title the test checks.
        FragmentManager nick = follow(info, FragmentManager.class);
        assertEquals("昵称设置", text(nick, R.id.tv_title));
        type(nick, R.id.ed_name, NICK);
        click(nick, R.id.tv_right);
        // Saving with tv_right finishes that screen; after it, home's name label already shows the
        // new nickname.
        waitFor(nick::isFinishing);
        assertEquals(NICK, text(home, R.id.tv_user));

        click(info, R.id.linear_sex);
        FragmentManager sex = follow(info, FragmentManager.class);
        click(sex, R.id.rely_man);
        waitFor(sex::isFinishing);
        // The sex screen finishes on its own, and back returns to UserInfoActivity before its
        // labels are read.
        back(info);
        assertEquals(NICK, text(info, R.id.tv_user_nick));
        assertEquals("男", text(info, R.id.tv_user_sex));

        click(info, R.id.linear_birthday);
        assertEquals(View.VISIBLE, info.findViewById(R.id.layout_wheel).getVisibility());
        // The pauses around the wheel selections give the wheels time to settle before
        // tv_date_sure reads them.
        idle(500);
        ((WheelView) info.findViewById(R.id.wheel_year)).setSelection(Arrays.asList(C.yearsList_birth).indexOf("1990"), true);
        ((WheelView) info.findViewById(R.id.wheel_month)).setSelection(4, true);
        ((WheelView) info.findViewById(R.id.wheel_day)).setSelection(8, true);
        idle(1000);
        click(info, R.id.tv_date_sure);
        // Worked example: the year wheel is moved to the index of "1990" in C.yearsList_birth,
        // month index 4 shows as 5 and day index 8 as 9, giving "1990-5-9" without zero padding.
        waitFor(() -> text(info, R.id.tv_user_birth).equals("1990-5-9"));
        assertEquals(View.GONE, info.findViewById(R.id.layout_wheel).getVisibility());
        String profile = http(server.baseUrl() + "/appUser/appLoginValidateB.action?telephone=" + phone + "&imei=&deviceType=Android");
        // The server stores the chosen 男 as "M" and keeps the birthday in the same unpadded form.
        assertTrue(profile, profile.contains("\"nickname\":\"" + NICK + "\"") && profile.contains("\"sex\":\"M\"") && profile.contains("\"birthday\":\"1990-5-9\""));
    }
}
