/*
 * Shows a custom toast with an icon and a message, and keeps at most one such toast alive through
 * the shared static mToast. Each new toast first cancels the previous one and its pending hide. A
 * Handler then cancels the new toast after 1500 ms and clears mToast, which is the state isShow
 * reports.
 */
package com.solririo.utils;

import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solririo.fourthvs.R;

/**
 * Toast封装
 */
public class T {
    // Toast实例
    private static Toast mToast = null;
    // Handler
    private static Handler mHandler = new Handler();

    // hide runnable
    private static Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (mToast != null) {
                mToast.cancel();
                mToast = null;
            }
        }
    };

    private static void showToast(Context context, int resid, Object obj) {
        if (context != null) {
            LayoutInflater inflate = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


            View view = inflate.inflate(R.layout.layout_toast, null);
            TextView textView = (TextView) view.findViewById(R.id.toast_message);
            ImageView imageView = (ImageView) view.findViewById(R.id.toast_image);

            imageView.setBackgroundResource(resid);

            // Only Integer or String messages get the custom toast. Any other type shows a plain
            // fallback toast that leaves mToast alone.
            if (obj instanceof Integer || obj instanceof String) {
                textView.setText("" + obj);
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                // The toast sits a sixth of the screen height above the bottom; for example, 1920
                // px gives a 320 px offset.
                int height = dm.heightPixels / 6;
                // The old hide callback is removed first, so it cannot cancel and null out the
                // toast created next.
                if (mToast != null) {
					 mHandler.removeCallbacks(hideRunnable);
					 mToast.cancel();
	            }
	            	 mToast = new Toast(context);
		             mToast.setDuration(Toast.LENGTH_SHORT);
		             mToast.setGravity(Gravity.BOTTOM, 0, height);
		             mToast.setView(view);
                // The hide fires at 1.5 s, which ends the toast before its short duration would.
                mHandler.postDelayed(hideRunnable, 1500);
                mToast.show();


            } else {
                Toast.makeText(context, "输入类型有误", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void fail(Context context, Object obj) {
        showToast(context, R.drawable.fail, obj);
    }

    public static void success(Context context, Object obj) {
        showToast(context, R.drawable.success, obj);
    }


    /**
     * 判断toast是否显示
     *
     * @return
     */
    public static boolean isShow() {
        // True from show until the hide runnable fires; the fallback toast never counts.
        return (mToast != null);
    }



}
