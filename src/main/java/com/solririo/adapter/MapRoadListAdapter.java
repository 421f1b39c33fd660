/*
 * Lists Model_ParkSpace.SpaceInfo entries, one row each, showing name, distance, address, blank
 * and total counts, an hourly price and a navigation icon. The list is held by reference and
 * replaced by setData, which redraws. Tapping a row's icon stores that row's coordinates as the
 * end node in the SaveNaviNode instance. It then starts navigation through a single Navi object,
 * which the adapter creates on the first tap and reuses afterwards.
 */
package com.solririo.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.navi.model.NaviLatLng;
import com.solririo.fourthvs.R;
import com.solririo.fourthvs.navi.Navi;
import com.solririo.fourthvs.navi.SaveNaviNode;
import com.solririo.utils.AdapterClass;

import java.util.ArrayList;

import model.Model_ParkSpace;

public class MapRoadListAdapter extends AdapterClass {
    private Activity activity;
    private ArrayList<Model_ParkSpace.SpaceInfo> roadList;
    /**
     * Created lazily by the first icon tap and shared by every row, so initNavi runs only once per
     * adapter.
     */
    private Navi mNavi;

    public MapRoadListAdapter(Activity activity, ArrayList<Model_ParkSpace.SpaceInfo> roadList) {
        this.activity = activity;
        this.roadList = roadList;

    }

    static class MapRoadListHolder {
        @Bind(R.id.tv_window_space)
        TextView mTvMapSpace;
        @Bind(R.id.tv_window_dis)
        TextView mTvMapDis;
        @Bind(R.id.tv_window_address)
        TextView mTvMapAddress;
        @Bind(R.id.tv_window_empty)
        TextView mTvMapFree;
        @Bind(R.id.tv_window_empty_all)
        TextView mTvMapFreeAll;
        @Bind(R.id.tv_window_price)
        TextView mTvMapPrice;
        @Bind(R.id.tv_window_price_point)
        TextView mTvMapPricePoint;
        @Bind(R.id.im_window_navi)
        ImageView mImMapNavi;

        MapRoadListHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MapRoadListHolder holder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.listview_map_road_list_item, null);
            holder = new MapRoadListHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MapRoadListHolder) convertView.getTag();
        }
        if (roadList != null && !roadList.isEmpty()) {
            final Model_ParkSpace.SpaceInfo spaceInfo = roadList.get(position);
            String parkingName = spaceInfo.getParkingName();
            double distance = spaceInfo.getDistance();
            String parkingAddress = spaceInfo.getParkingAddress();
            int blank = spaceInfo.getBlank();
            int total = spaceInfo.getTotal();
            String money = "" + spaceInfo.getMoney();
            holder.mTvMapSpace.setText(parkingName);
            // distance is a double, so concatenation keeps its decimal form, e.g. 1.5 shows as
            // 1.5km.
            holder.mTvMapDis.setText(distance + "km");
            holder.mTvMapAddress.setText(parkingAddress);
            holder.mTvMapFree.setText("" + blank);//剩余车位
            // The total gets a leading slash, e.g. a total of 20 shows as /20 in its own view.
            holder.mTvMapFreeAll.setText("/" + total);//总车位
            // The price text is split at the dot: 5.5 becomes "5.5", so mTvMapPrice shows 5 and
            // the decimal view .50元/小时; 12.25 gives 12 and .25元/小时; a value with no dot, such as
            // 8, gives 8 and .00元/小时.
            if (money.contains(".")) {//现在价格
                String[] moneys = money.split("\\.");
                holder.mTvMapPrice.setText(moneys[0]);
                String sub = moneys[1];
                if (sub.length() == 1) {
                    sub = moneys[1] + "0元/小时";
                } else {
                    sub = moneys[1] + "元/小时";
                }
                holder.mTvMapPricePoint.setText("." + sub);
            } else {
                holder.mTvMapPrice.setText(money);
                holder.mTvMapPricePoint.setText(".00元/小时");
            }
            //导航
            holder.mImMapNavi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mNavi == null) {
                        mNavi = new Navi(activity);
                        mNavi.initNavi();
                    }
                    // navi() takes no destination, so this row's point is handed to SaveNaviNode
                    // before it is called.
                    SaveNaviNode.getInstance().saveEndNode(new NaviLatLng(spaceInfo.getLat(), spaceInfo.getLng()));
                    mNavi.navi();
                }
            });
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return roadList == null ? 0 : roadList.size();
    }

    public void setData(ArrayList<Model_ParkSpace.SpaceInfo> spaceList) {
        roadList = spaceList;
        notifyDataSetChanged();
    }

}
