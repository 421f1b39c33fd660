/*
 * Searches for parking spaces around the device's current position by a typed place name and lists
 * them. Pressing Enter in the search box calls searchSpaces. That method builds a request URL from
 * the located latitude and longitude and the text, and sends it through ConnectUtil. On a nonzero
 * amount it copies the results into mSpaceList, the same list the adapter was built on. The cancel
 * label closes the whole hosting activity, and onDestroy nulls the list and adapter, which the
 * response callbacks check before touching them.
 */
package com.solririo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.lib.utils.WindowSoftInput;
import com.solririo.adapter.MapRoadListAdapter;
import com.solririo.cons.InterfaceManager;
import com.solririo.fourthvs.BaseFragment;
import com.solririo.fourthvs.R;
import com.solririo.fourthvs.navi.Locate;
import com.solririo.utils.ConnectUtil;
import com.solririo.utils.MyIVolleyListener;
import com.solririo.utils.T;

import java.util.ArrayList;

import model.Model_ParkSpace;

public class MapSearchFragment extends BaseFragment implements View.OnClickListener {

	@Bind(R.id.ed_map_search)
	EditText mEdMapSearch;
	@Bind(R.id.tv_cancel_map_search)
	TextView mTvCancelMapSearch;
	@Bind(R.id.lv_map_search)
	ListView mLvMapSearch;
	/**
	 * Shared by this fragment and the adapter; it is refilled in place rather than replaced, so
	 * the adapter's reference stays valid until onDestroy nulls it.
	 */
	private ArrayList<Model_ParkSpace.SpaceInfo> mSpaceList = new ArrayList<>();
	private MapRoadListAdapter mMapRoadListAdapter;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_map_search;
	}

	@Override
	public void init(View v) {
		initView();
	}

	/*
	取消按钮点击事件并设置搜索结果列表
	 */
	private void initView() {
		mTvCancelMapSearch.setOnClickListener(this);
		mMapRoadListAdapter = new MapRoadListAdapter(getActivity(), mSpaceList);
		mLvMapSearch.setAdapter(mMapRoadListAdapter);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mEdMapSearch.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only the key-down half of Enter starts a search, so one press sends one request;
				// returning true keeps the box from handling Enter itself.
				if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
					String searchName = mEdMapSearch.getText().toString();
					searchSpaces(searchName);
					return true;
				}
				return false;
			}
		});
	}

	/*
	为输入的地名搜索周围的停车场信息并显示界面
	 */
	private void searchSpaces(final String searchName) {
		AMapLocation location = Locate.getInstance().getLocation();
		double latitude = location.getLatitude();
		double longitude = location.getLongitude();
		String url = InterfaceManager.requestSpaceForName(getActivity(), latitude, longitude, searchName);
		ConnectUtil.get(getActivity(), url, Model_ParkSpace.class, new MyIVolleyListener<Model_ParkSpace>(getActivity()) {
			@Override
			public void onSuccessTrue(Model_ParkSpace spaceNearby) {
				// An answer that comes after onDestroy finds the list gone and is dropped.
				if (mSpaceList == null) return;
				int amount = spaceNearby.getAttributes().getAmount();
				// A zero amount only shows the message; the previous results stay in the list.
				if (amount == 0) {
					T.fail(getActivity(), "暂无该搜索状态的停车场信息！");
				} else {
					// Clear then addAll keeps the same list object, so 3 old entries and 5 new
					// ones leave exactly the 5 new ones.
					mSpaceList.clear();
					mSpaceList.addAll(spaceNearby.getObj());
					mMapRoadListAdapter.setData(mSpaceList);
					WindowSoftInput.hide(getActivity(), mEdMapSearch);
				}
			}

			@Override
			public void onSuccessFalse(Model_ParkSpace parkSpace) {
				if (mSpaceList == null) return;
				T.fail(getActivity(), "停车场列表获取失败！");
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_cancel_map_search:
				getActivity().finish();
				break;
			default:
				break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mSpaceList = null;
		mMapRoadListAdapter = null;
	}
}
