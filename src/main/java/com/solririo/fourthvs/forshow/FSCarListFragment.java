/*
 * Loads the user's cars from the server into mCarList, which CarAdapter shows in the shared car
 * layout, with the bind button hidden. A row tap and the adapter's delete callback both lead to
 * select, which reports the plate and pops the back stack. The caller must set the result
 * interface before a tap to get the plate; without it the screen just closes.
 */
package com.solririo.fourthvs.forshow;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.solririo.adapter.CarAdapter;
import com.solririo.cons.InterfaceManager;
import com.solririo.fourthvs.BaseFragment;
import com.solririo.fourthvs.R;
import com.solririo.utils.ConnectUtil;
import com.solririo.utils.MyIVolleyListener;
import com.solririo.utils.T;

import java.util.ArrayList;
import java.util.List;

import model.Model_MyCar;

/**
 * Picks one of the user's cars for the booking screen: the list comes from the server, and the
 * tapped plate goes back through OnActivityResultInterface before this screen closes.
 */
public class FSCarListFragment extends BaseFragment implements View.OnClickListener {
	private OnActivityResultInterface mResultInterface;
	/**
	 * Shared with CarAdapter and refilled in place, so the adapter's reference to it stays valid.
	 */
	private final List<Model_MyCar.MyCars> mCarList = new ArrayList<>();
	private CarAdapter mCarAdapter;

	public void setOnActivityResultInterface(OnActivityResultInterface resultInterface) {
		this.mResultInterface = resultInterface;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_user_car;
	}

	@Override
	public void init(View v) {
		((TextView) v.findViewById(R.id.tv_title)).setText("选择车辆");
		v.findViewById(R.id.im_back).setOnClickListener(this);
		v.findViewById(R.id.tv_bindCar).setVisibility(View.GONE);
		mCarAdapter = new CarAdapter(getActivity(), (TextView) v.findViewById(R.id.tv_non_car), mCarList);
		// The adapter's delete callback is routed to select, so on this screen that control picks
		// the car instead of removing it.
		mCarAdapter.setOnDeleteCarListener(new CarAdapter.OnDeleteCarListener() {
			@Override
			public void deleteItem(int position) {
				select(position);
			}
		});
		ListView lvCar = (ListView) v.findViewById(R.id.lv_car);
		lvCar.setAdapter(mCarAdapter);
		lvCar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				select(position);
			}
		});
		requestCarList();
	}

	private void requestCarList() {
		String url = InterfaceManager.requestMyCarList(getActivity());
		ConnectUtil.get(getActivity(), url, Model_MyCar.class, new MyIVolleyListener<Model_MyCar>(getActivity()) {
			@Override
			public void onSuccessTrue(Model_MyCar myCar) {
				mCarList.clear();
				// A null obj leaves the list empty.
				if (myCar.getObj() != null) {
					mCarList.addAll(myCar.getObj());
				}
				mCarAdapter.notifyDataSetChanged();
			}

			@Override
			public void onSuccessFalse(Model_MyCar myCar) {
				// The list keeps whatever it held before.
				T.fail(getActivity(), "列表获取失败!");
			}
		});
	}

	private void select(int position) {
		if (mResultInterface != null) {
			// position indexes mCarList directly, which matches the rows because the adapter reads
			// the same list.
			mResultInterface.onResult(mCarList.get(position).getPlate());
		}
		// Closing works by popping the back stack, so this fragment is expected to have been added
		// to it.
		getFragmentManager().popBackStack();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.im_back) {
			getFragmentManager().popBackStack();
		}
	}
}
