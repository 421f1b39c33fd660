/*
 * Shows a full-window loading dialog with a spinning image and optional text, and dismisses it on
 * request or on a tap. A single static field holds the current dialog, so show and dismiss act on
 * whichever call ran last.
 */
package com.solririo.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solririo.fourthvs.R;

/**
 * 异步请求等待框
 */

public class LoadingView {
    /**
     * show overwrites this without dismissing the previous dialog, so callers dismiss first, as
     * MyIVolleyListener does.
     */
    private static Dialog dialog;

    public static void show(Context c, int loadimage, String msg) {
        final View v = LayoutInflater.from(c).inflate(
                R.layout.layout_loading, null);
        ImageView im_load = (ImageView) v.findViewById(R.id.im_load);
        TextView tv_load = (TextView) v.findViewById(R.id.tv_load);
        v.findViewById(R.id.layout_load).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // null hides the text view; an empty string keeps it visible with no text.
        if (msg == null) {
            tv_load.setVisibility(View.GONE);
        } else {
            tv_load.setText(msg);
        }
        // 0 selects the default loading drawable; any other value must be a drawable id.
        if (loadimage == 0) {
            im_load.setBackgroundResource(R.drawable.loading);
        } else {
            im_load.setBackgroundResource(loadimage);
        }
        // 加载旋转动画
        Animation rotateanimation = AnimationUtils.loadAnimation(c,
                R.anim.anim_loading_roate);
        // 使用ImageView显示动画
        im_load.startAnimation(rotateanimation);
        dialog = new Dialog(c, R.style.dialog);
        dialog.show();
        dialog.setContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        //设置加载框属性
        Window win = dialog.getWindow();
        // Removing the decor padding and setting both window dimensions to MATCH_PARENT makes the
        // content fill the whole window.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
    }

    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            // Nulling the field makes repeat calls do nothing.
            dialog = null;
        }
    }
}
