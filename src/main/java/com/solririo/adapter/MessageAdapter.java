/*
 * Adapter for message rows built from listview_message_item; it also drives two views outside the
 * list that the constructor receives. getView reuses a recycled row or inflates a new one with a
 * tagged MsgHolder. It then shows mLineMargin only on the first row and mLineAll on every other
 * row. Each call to getCount sets the outside views, making tvMsgNon visible and relyLine GONE,
 * and reports zero rows.
 */
package com.solririo.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solririo.fourthvs.R;
import com.solririo.utils.AdapterClass;

public class MessageAdapter extends AdapterClass {
    private final Activity activity;
    private final TextView tvMsgNon;
    /**
     * Passed in by the caller and never replaced; getCount changes only its visibility.
     */
    private final View relyLine;

    public MessageAdapter(Activity activity, TextView tvMsgNon, View relyLine) {
        this.activity = activity;
        this.tvMsgNon = tvMsgNon;
        this.relyLine = relyLine;

    }

    static class MsgHolder {
        @Bind(R.id.line_margin)
        TextView mLineMargin;
        @Bind(R.id.line_all)
        TextView mLineAll;
        @Bind(R.id.tv_msg_time)
        TextView mTvMsgTime;
        @Bind(R.id.tv_msg_address)
        TextView mTvMsgAddress;
        @Bind(R.id.tv_msg_money)
        TextView mTvMsgMoney;
        @Bind(R.id.tv_msg_name)
        TextView mTvMsgName;
        @Bind(R.id.tv_msg_method)
        TextView mTvMsgMethod;
        @Bind(R.id.tv_msg_orderid)
        TextView mTvMsgOrderid;


        MsgHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        MsgHolder holder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.listview_message_item, null);
            holder = new MsgHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MsgHolder) convertView.getTag();
        }
        // Both branches set both lines, and INVISIBLE keeps their space; without this, recycling
        // would carry the first row's state over to other rows.
        if (i == 0) {
            holder.mLineMargin.setVisibility(View.VISIBLE);
            holder.mLineAll.setVisibility(View.INVISIBLE);
        } else {
            holder.mLineMargin.setVisibility(View.INVISIBLE);
            holder.mLineAll.setVisibility(View.VISIBLE);

        }

        return convertView;
    }

    @Override
    public int getCount() {
        int length = 0;
        if (length == 0) {
            tvMsgNon.setVisibility(View.VISIBLE);
            relyLine.setVisibility(View.GONE);
        } else {
            if (tvMsgNon.getVisibility() == View.VISIBLE) {
                tvMsgNon.setVisibility(View.GONE);
            }
            if (relyLine.getVisibility() == View.GONE) {
                relyLine.setVisibility(View.VISIBLE);
            }
        }
        return 0;
    }


}
