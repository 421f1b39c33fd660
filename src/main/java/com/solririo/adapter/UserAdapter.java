/*
 * Renders the fixed user-center menu, one row per entry of C.USER_CENTER_STR, with the matching
 * icon from C.USER_CENTER_IMG. The two arrays are read with the same index, so the icon array must
 * be at least as long as the label array. Divider lines and the message text depend on the row's
 * distance from the end of the list.
 */
package com.solririo.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solririo.cons.C;
import com.solririo.fourthvs.R;
import com.solririo.utils.AdapterClass;

/**
 * 描述: 用户中心
 */

public class UserAdapter extends AdapterClass {

    private Activity activity;

    public UserAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserCenterHolder holder = null;
        if (convertView == null) {
            // Inflated with a null root, so the item root's layout_ attributes are ignored.
            convertView = activity.getLayoutInflater().inflate(R.layout.listview_user_item, null);
            holder = new UserCenterHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (UserCenterHolder) convertView.getTag();
        }

        // With six entries, rows 0 and 4 get the top divider.
        if (position == 0 || position == getCount() - 2) {
            //第一项和倒数第二项上面加分割线
            holder.mTvLineUserTop.setVisibility(View.VISIBLE);
        } else {
            holder.mTvLineUserTop.setVisibility(View.GONE);
        }

        // Only the second-to-last row gets a bottom divider, e.g. row 4 of 6.
        if (getCount() - 2 == position) {
            //倒数第二项下面加分割线
            holder.mTvLineUserBottom.setVisibility(View.VISIBLE);
        } else {
            holder.mTvLineUserBottom.setVisibility(View.GONE);

        }

        // The message view is visible only on the second-to-last row, and it is set to empty text
        // there.
        if (getCount() - 2 == position) {
            holder.mTvUserMsgItem.setText("");
            holder.mTvUserMsgItem.setVisibility(View.VISIBLE);
        } else {
            holder.mTvUserMsgItem.setVisibility(View.GONE);
        }

        holder.mTvUserItem.setText(C.USER_CENTER_STR[position]);

        // Resolves the icon resource id for this position through the activity's resources.
        Drawable drawable = activity.getResources().getDrawable(C.USER_CENTER_IMG[position]);

        // Puts the icon to the left of the label at its intrinsic size.
        holder.mTvUserItem.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        return convertView;
    }

    @Override
    public int getCount() {
        return C.USER_CENTER_STR.length;
    }

    static class UserCenterHolder {
        @Bind(R.id.tv_user_item)
        TextView mTvUserItem;
        @Bind(R.id.tv_user_msg_item)
        TextView mTvUserMsgItem;
        @Bind(R.id.tv_line_user_top)
        TextView mTvLineUserTop;
        @Bind(R.id.tv_line_user_bottom)
        TextView mTvLineUserBottom;

        UserCenterHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
