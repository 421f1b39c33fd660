/*
 * Lists coupons, each row showing the amount and validity period, with a placeholder layout shown
 * when there are none. The adapter holds the caller's list by reference and does not copy it, and
 * setData swaps in a new reference. The row holder's TextViews are filled by ButterKnife through
 * the matching ViewBinder.
 */
package com.solririo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solririo.fourthvs.R;
import com.solririo.utils.AdapterClass;

import java.util.ArrayList;

import model.Model_Ticket;

/**
 * 描述: 优惠券
 */

public class TicketAdapter extends AdapterClass {

    private final Context context;
    private ArrayList<Model_Ticket.Ticket> mTicketList;
    private final LinearLayout mLinearNoTicket;

    public TicketAdapter(Context context, ArrayList<Model_Ticket.Ticket> ticketList, LinearLayout linearNoTicket) {
        this.context = context;
        this.mTicketList = ticketList;
        this.mLinearNoTicket = linearNoTicket;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TicketHolder holder;
        if (convertView == null) {
            // With a null root, the layout_ attributes on the item's root are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_parking_ticket_item, null);
            holder = new TicketHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TicketHolder) convertView.getTag();
        }

        if (hasData(mTicketList)){
            Model_Ticket.Ticket ticket = mTicketList.get(position);
            // Appending "" turns the amount into text, so a numeric amount is not taken as a
            // string resource id.
            holder.mTvTicketMoney.setText(ticket.getTicketMoney()+"");
            String useTime = ticket.getUseTime();
            holder.mTvTicketTime.setText("有效期："+useTime);
        }



        return convertView;
    }

    @Override
    public int getCount() {
        // getCount shows or hides the placeholder as a side effect, so it tracks the list on each
        // redraw.
        if (mTicketList != null && mTicketList.size() > 0) {
            mLinearNoTicket.setVisibility(View.GONE);
            return mTicketList.size();
        } else {
            mLinearNoTicket.setVisibility(View.VISIBLE);
            return 0;
        }

    }

    /**
     * Stores the reference as given. Later changes to that list show after the next
     * notifyDataSetChanged.
     */
    public void setData(ArrayList<Model_Ticket.Ticket> ticketList){
        this.mTicketList = ticketList;
        notifyDataSetChanged();
    }

    static class TicketHolder {
        @Bind(R.id.tv_ticket_money)
        TextView mTvTicketMoney;
        @Bind(R.id.tv_ticket_time)
        TextView mTvTicketTime;

        TicketHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }

}
