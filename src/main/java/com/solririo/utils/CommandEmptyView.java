/*
 * Builds an empty-state view with an icon above a message, adds it to the list's parent and
 * returns it so the caller can decide when to show it; the ListView itself is left unchanged.
 */
package com.solririo.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.solririo.fourthvs.R;

/**
 * 空视图
 */
public class CommandEmptyView {

    /**
     * 添加空试图
     *
     * @param pic 提示图片
     * @param msg 提示文字
     */
    public static View creat(Activity aty, ListView lv, int pic, String msg) {
        View view = aty.getLayoutInflater().inflate(
                R.layout.layout_emptyview, null);
        TextView tv_emptyview = (TextView) view
                .findViewById(R.id.tv_emptyview);
        Drawable top = aty.getResources().getDrawable(pic);
        tv_emptyview.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
        tv_emptyview.setText(msg);
        ((ViewGroup) lv.getParent()).addView(view);
        return view;
    }

}
