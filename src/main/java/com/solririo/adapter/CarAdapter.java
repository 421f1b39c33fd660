/*
 * Lists the user's cars, showing each plate with a dot after its first two characters and a delete
 * icon. The adapter holds the caller's list itself, not a copy, so the caller edits that list and
 * then notifies the adapter. A click on the delete icon passes the row's position to the listener.
 * getCount shows or hides the no-car text depending on whether the list is empty.
 */
package com.solririo.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solririo.fourthvs.R;
import com.solririo.utils.AdapterClass;

import java.util.List;

import model.Model_MyCar;

public class CarAdapter extends AdapterClass {

	private final Activity c;
	private final TextView mTvNonCar;
	/**
	 * The caller's own list. Changes to it show after notifyDataSetChanged.
	 */
	private final List<Model_MyCar.MyCars> carList;

	public CarAdapter(Activity c, TextView mTvNonCar, List<Model_MyCar.MyCars> carList) {
		super();
		this.c = c;
		this.mTvNonCar = mTvNonCar;
		this.carList = carList;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CarHolder holder;
		if (convertView == null) {
			convertView = c.getLayoutInflater().inflate(R.layout.listview_car_item, null);
			holder = new CarHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (CarHolder) convertView.getTag();
		}

		if (carList != null && !carList.isEmpty()) {

			// The listener is attached again on each bind, so a reused row reports its current
			// position. A click before setOnDeleteCarListener is called throws
			// NullPointerException.
			holder.mImDeleteCar.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					deleteCarListener.deleteItem(position);
				}
			});

			Model_MyCar.MyCars myCars = carList.get(position);
			String carNumber = myCars.getPlate();
			// The first two characters, a dot, then the rest of the plate, whatever its length. For
			// example, "AB12345" shows as "AB · 12345".
			String beforeCar = carNumber.substring(0, Math.min(2, carNumber.length()));
			// A plate shorter than two characters goes entirely into beforeCar, so "A" shows as "A
			// · ".
			String afterCar = carNumber.substring(beforeCar.length());

			holder.mTvCarNumber.setText(beforeCar + " · " + afterCar);
		}

		return convertView;
	}

	@Override
	public int getCount() {
		int count = carList.size();
		// The no-car text is toggled each time the list asks for the count.
		if (count == 0) {
			mTvNonCar.setVisibility(View.VISIBLE);
			return 0;
		} else if (mTvNonCar.getVisibility() == View.VISIBLE) {
			mTvNonCar.setVisibility(View.GONE);
		}

		return count;
	}

	/**
	 * 删除车辆的回调的接口
	 */
	public interface OnDeleteCarListener {
		void deleteItem(int position);
	}

	/**
	 * Receives the position of the car whose delete icon was clicked.
	 */
	private OnDeleteCarListener deleteCarListener;

	public void setOnDeleteCarListener(OnDeleteCarListener deleteCarListener) {
		this.deleteCarListener = deleteCarListener;
	}

	static class CarHolder {
		@Bind(R.id.tv_car_number)
		TextView mTvCarNumber;
		@Bind(R.id.im_deleteCar)
		ImageView mImDeleteCar;

		CarHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
