package com.solririo.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * The avatar: where its file lives, and the gallery, camera and crop screens that produce it. The
 * request codes are those that UserInfoActivity.onActivityResult handles.
 */
public class UserPhotoUtil {

    public static final int REQUEST_GALLERY = 0;
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_CROP = 2;
    private static final int PHOTO_SIZE = 300;

    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The app's photo folder, on external storage when there is one so a camera app can write to it. */
    public static String getFileDirPath(Context context) {
        File dir = context.getExternalFilesDir("photo");
        return (dir != null ? dir : new File(context.getFilesDir(), "photo")).getPath();
    }

    public static String getFilePath(Context context) {
        return new File(getFileDirPath(context), "user_photo.jpg").getPath();
    }

    public static void choosePhoto(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        start(activity, intent, REQUEST_GALLERY);
    }

    /** The camera writes its picture to getFilePath. */
    public static void takePhoto(Activity activity) {
        new File(getFileDirPath(activity)).mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getFilePath(activity))));
        start(activity, intent, REQUEST_CAMERA);
    }

    /** Square crop; the result comes back as the "data" bitmap extra. */
    public static void startPhotoZoom(Activity activity, Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", PHOTO_SIZE);
        intent.putExtra("outputY", PHOTO_SIZE);
        intent.putExtra("return-data", true);
        start(activity, intent, REQUEST_CROP);
    }

    private static void start(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            T.fail(activity, "没有可用的应用");
        }
    }
}
