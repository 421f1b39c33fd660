/*
 * Shows a parking lot's details and lets the user pick one of a fixed list of space numbers and a
 * car. It confirms the booking through a dialog inside the layout before opening the order details
 * screen. init runs initView, which wires the click handlers, the tip text and the grid, and then
 * setData, which fills the lot fields from the "SpaceInfo" argument. The grid click listener and
 * showDialog share defaultPos, so the dialog names the space that was tapped last. Choosing a car
 * opens FSCarListFragment with this fragment as its callback, and onResult puts the returned plate
 * into mTvSelectCar.
 */
package com.solririo.fourthvs.forshow;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;

import com.lib.utils.MultiColor4Text;
import com.solririo.fourthvs.BaseFragment;
import com.solririo.fourthvs.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.Model_ParkSpace;

public class FSCreatOrderFragment extends BaseFragment implements
		View.OnClickListener,OnActivityResultInterface {
	@Bind(R.id.tv_creatorder_name)
	TextView mTvCreatorderName;
	@Bind(R.id.tv_creatorder_distance)
	TextView mTvCreatorderDistance;
	@Bind(R.id.tv_creatorder_money)
	TextView mTvCreatorderMoney;
	@Bind(R.id.tv_creatorder_money_point)
	TextView mTvCreatorderMoneyPoint;
	@Bind(R.id.tv_creatorder_road)
	TextView mTvCreatorderRoad;
	@Bind(R.id.tv_creatorder_empty)
	TextView mTvCreatorderEmpty;
	@Bind(R.id.tv_title)
	TextView mTvTitle;
	@Bind(R.id.gridView)
	GridView mGridView;
	@Bind(R.id.tv_showtip)
	TextView mTvShowtip;
    @Bind(R.id.tv_selectcar)
    TextView mTvSelectCar;

	private View mView;

	/**
	 * Space numbers shown in the grid. The same list object is passed to FSGridAdapter, so the
	 * adapter and showDialog both index into it by position.
	 */
	private List<String> carSpaceList = new ArrayList<String>(Arrays.asList("A001",
            "A002", "A003"));

	/**
	 * Index into carSpaceList of the chosen space. It starts at 0, so A001 is chosen before any
	 * tap.
	 */
	private int defaultPos = 0;
	private View mLayoutDialog;
	private TextView mTvDialogTitle;
	private TextView mTvDialogContent;


	@Override
	public int getLayoutId() {
		return R.layout.fragment_fscreat_order;
	}


	@Override
	public void init(View v) {
		this.mView = v;
		initView();
		setData();
	}


	private void setData() {
		Bundle bundle = getArguments();
		if(bundle != null){
			// A bundle that exists must hold a SpaceInfo under "SpaceInfo", because info is used
			// on the following lines without a null check.
			Model_ParkSpace.SpaceInfo info = (Model_ParkSpace.SpaceInfo) bundle.getSerializable("SpaceInfo");
			mTvCreatorderName.setText(info.getParkingName());
			mTvCreatorderDistance.setText("距离 "+info.getDistance()+"km");
			mTvCreatorderRoad.setText(info.getParkingAddress());
			mTvCreatorderEmpty.setText(""+info.getBlank());
			String money = ""+info.getMoney();
			// 金额处理
			if(money.contains(".")){
				// Splits the price at the dot into the whole part and the decimals. For example,
				// "12.5" shows "12" and ".50元/小时", and "12.25" shows "12" and ".25元/小时". Decimals
				// longer than two digits are shown as they are.
				String[] moneys = money.split("\\.");
				mTvCreatorderMoney.setText(moneys[0]);
				String s;
				if(moneys[1].length() == 1){
					s = moneys[1]+"0元/小时";
				}else{
					s = moneys[1]+"元/小时";
				}
				mTvCreatorderMoneyPoint.setText("."+s);
			}else{
				// A price with no dot, such as "12", shows "12" and ".00元/小时".
				mTvCreatorderMoney.setText(money);
				mTvCreatorderMoneyPoint.setText(".00元/小时");
			}
		}
	}


	private void initView() {
		mView.findViewById(R.id.tv_creatorder).setOnClickListener(this);
		mView.findViewById(R.id.im_back).setOnClickListener(this);
		mView.findViewById(R.id.linear_selectcar).setOnClickListener(this);
		
		// The font tags color the heading and the 50元 amount orange and the other lines gray.
		// Html.fromHtml turns the tags into styled text.
		String tip = "<font color=\"#FB9934\">温馨提示:</font><br>"
				+"<font color=\"#B7B7B7\">1.确保您的账户余额不低于</font><font color=\"#FB9934\">50元</font><font color=\"#B7B7B7\">，才能预定车位。</font><br>"
				+"<font color=\"#B7B7B7\">2.点击提交订单，即代表您同意随机生成的空车位号为您保留，并开始计费。</font><br>"
				+"<font color=\"#B7B7B7\">3.取消订单或停车结束都将自动扣款。</font>";
		mTvShowtip.setText(Html.fromHtml(tip));
		mTvTitle.setText("预定车位");
		initGridView();
	}

	/**
	 * The adapter receives defaultPos only once. After that, each tap updates both defaultPos and
	 * the adapter's selection, so the two stay in step.
	 */
	private void initGridView() {
		final FSGridAdapter adapter = new FSGridAdapter(getActivity(),carSpaceList,defaultPos);
		mGridView.setAdapter(adapter);
		
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position is also stored here so that showDialog can read the chosen space
				// number.
				defaultPos = position;
				adapter.select(position);
			}
		});
	}

	
	private void showDialog(){
		// The dialog views are looked up and wired on the first show only, and later calls reuse
		// them.
		if(mLayoutDialog == null){
			mLayoutDialog = mView.findViewById(R.id.layout_dialog);
			mTvDialogTitle = (TextView) mLayoutDialog.findViewById(R.id.tv_dialog_title);
			mTvDialogContent = (TextView) mLayoutDialog.findViewById(R.id.tv_dialog_content);
			mLayoutDialog.findViewById(R.id.tv_dialog_sure).setOnClickListener(this);
			mLayoutDialog.findViewById(R.id.tv_dialog_cancel).setOnClickListener(this);
		}
		mLayoutDialog.setVisibility(View.VISIBLE);
		mTvDialogTitle.setText("提交订单");
		
		// The braces mark the space number as the inner part, colored orange, and the rest is
		// gray. With defaultPos 1, the number A002 is highlighted.
		CharSequence tip = MultiColor4Text.from("点击确定 {"+carSpaceList.get(defaultPos)+"} 车位号将为您保留，并开始计费")
		.withSeparator("{}")
		.innerColor(getResources().getColor(R.color.orange))
		.outerColor(getResources().getColor(R.color.gray_text))
		.format();
		mTvDialogContent.setText(tip);
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_creatorder:
			showDialog();
			break;
        case R.id.linear_selectcar:
            // This fragment registers itself as the callback, so the car list's result arrives in
            // onResult.
            FSCarListFragment f = new FSCarListFragment();
            f.setOnActivityResultInterface(this);
            showFragment(R.id.container, f, "FSCarListFragment", true);
            break;
		// tv_dialog_cancel and tv_dialog_sure receive this listener only inside showDialog, so
		// mLayoutDialog is already set whenever these cases run.
		case R.id.tv_dialog_cancel:
			mLayoutDialog.setVisibility(View.GONE);
			break;
		case R.id.tv_dialog_sure:
			mLayoutDialog.setVisibility(View.GONE);
			showFragment(R.id.container,new FSOrderInfoFragment(), "FSOrderInfoFragment", true);
			break;
		case R.id.im_back:
			// Back closes the whole activity instead of popping a fragment.
			getActivity().finish();
			break;
		default:
			break;
		}
	}




    @Override
    public void onResult(Object o) {
        String plate = (String) o;
        // A null or empty plate leaves the current text unchanged. A result that is not a String
        // fails the cast above.
        if(!TextUtils.isEmpty(plate)){
            mTvSelectCar.setText(plate);
        }
    }
}
