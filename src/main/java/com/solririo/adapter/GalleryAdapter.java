/*
 * Shows parking spaces in a RecyclerView, one card per space. onCreateViewHolder inflates a card,
 * finds its views once and attaches a navigation click listener. onBindViewHolder fills the texts
 * and stores the space's coordinates in the holder. Because the listener reads the holder's lat
 * and lng at click time, a recycled card reports the space it currently shows. The price is split
 * into a whole part and a decimal part with at least two digits.
 */
package com.solririo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solririo.fourthvs.R;

import java.util.List;

import model.Model_ParkSpace;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
	private List<Model_ParkSpace.SpaceInfo> mDatas;
	private LayoutInflater mInflater;
	/**
	 * Must be set through setNaviInterface before the navigation icon is clicked, or the click
	 * throws NullPointerException.
	 */
	OnClickonNaviListeren onClickonNaviListeren;

	public GalleryAdapter(Context context, List<Model_ParkSpace.SpaceInfo> datats) {
		mInflater = LayoutInflater.from(context);
		mDatas = datats;
	}

	@Override
	public int getItemCount() {
		return mDatas.size();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Passing parent with false applies the parent's layout params without attaching the view,
		// because RecyclerView adds the view itself.
		View view = mInflater.inflate(R.layout.layout_map_marker_window, parent, false);
		final ViewHolder viewHolder = new ViewHolder(view);
		viewHolder.tv_window_space = (TextView) view.findViewById(R.id.tv_window_space);
		viewHolder.tv_window_dis = (TextView) view.findViewById(R.id.tv_window_dis);
		viewHolder.tv_window_address = (TextView) view.findViewById(R.id.tv_window_address);
		viewHolder.tv_window_empty = (TextView) view.findViewById(R.id.tv_window_empty);
		viewHolder.tv_window_empty_all = (TextView) view.findViewById(R.id.tv_window_empty_all);
		viewHolder.tv_window_price = (TextView) view.findViewById(R.id.tv_window_price);
		viewHolder.tv_window_price_point = (TextView) view.findViewById(R.id.tv_window_price_point);
		viewHolder.im_window_navi = (ImageView) view.findViewById(R.id.im_window_navi);
		// Created once per holder, not per bind, so it reads the coordinates stored by the latest
		// onBindViewHolder.
		viewHolder.im_window_navi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickonNaviListeren.OnClickNavi(viewHolder.lat, viewHolder.lng);
			}
		});
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, int position) {

		Model_ParkSpace.SpaceInfo spaceInfo = mDatas.get(position);
		viewHolder.tv_window_space.setText(spaceInfo.getParkingName());
		viewHolder.tv_window_dis.setText(spaceInfo.getDistance() + "km");
		viewHolder.tv_window_address.setText(spaceInfo.getParkingAddress());
		viewHolder.tv_window_empty.setText(spaceInfo.getBlank() + "");
		viewHolder.tv_window_empty_all.setText("/" + spaceInfo.getTotal());
		viewHolder.tv_window_dis.setText(spaceInfo.getDistance() + "km");
		// Stored in the holder for the navigation click.
		viewHolder.lat = spaceInfo.getLat();
		viewHolder.lng = spaceInfo.getLng();
		// The money is handled as text. Examples: "5.5" shows "5" and ".50元/小时", "3.25" shows
		// ".25元/小时", and "12" shows "12" and ".00元/小时".
		String money = spaceInfo.getMoney() + "";
		if (money.contains(".")) {
			// The dot is escaped because split takes a regular expression.
			String[] moneys = money.split("\\.");
			viewHolder.tv_window_price.setText(moneys[0]);
			String point = moneys[1];
			// A single decimal digit gets a trailing zero so the price shows two decimals. Longer
			// fractions are shown as they are.
			if (point.length() == 1) {
				viewHolder.tv_window_price_point.setText("." + moneys[1] + "0" + "元/小时");
			} else {
				viewHolder.tv_window_price_point.setText("." + moneys[1] + "元/小时");
			}

		} else {
			viewHolder.tv_window_price.setText(money);
			viewHolder.tv_window_price_point.setText(".00元/小时");
		}

	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		/**
		 * Coordinates of the bound space, read by the navigation click listener.
		 */
		public double lng;
		public double lat;
		TextView tv_window_space;
		TextView tv_window_dis;
		TextView tv_window_address;
		TextView tv_window_empty;
		TextView tv_window_empty_all;
		TextView tv_window_price;
		TextView tv_window_price_point;
		ImageView im_window_navi;

		public ViewHolder(View itemView) {
			super(itemView);
		}
	}

	public interface OnClickonNaviListeren {
		void OnClickNavi(double latitude, double longitude);
	}   //在内部创建一个回调接口

	/**
	 * Sets the receiver for navigation clicks. Without it, a click fails.
	 */
	public void setNaviInterface(OnClickonNaviListeren onClickonNaviListeren) {
		this.onClickonNaviListeren = onClickonNaviListeren;
	}

}
