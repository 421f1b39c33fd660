package com.lib.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.solririo.fourthvs.R;

public class ToastUtils {

    /** A short toast in the app's toast layout, with the message only (no icon). */
    public static void showToast(Context context, String msg) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
        ((TextView) view.findViewById(R.id.toast_message)).setText(msg);
        view.findViewById(R.id.toast_image).setVisibility(View.GONE);
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }
}
