/*
 * Lists offline map cities grouped under province headers, and lets each city row start, pause or
 * delete its download. setData hands in the province names, the per-province city lists and the
 * OfflineMapManager. It must run before the list draws, since every view method uses the stored
 * context. getChildView binds a recycled row, draws its connector lines by position and calls
 * selectState. selectState turns the city's completeCode and state into a label, an icon and a
 * click action, carried out through load, pause or delete.
 */
package com.solririo.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.solririo.fourthvs.R;
import com.solririo.utils.T;

import java.text.DecimalFormat;
import java.util.List;

/***
 * 离线地图ListView适配器
 */
public class OutLineAdapter extends BaseExpandableListAdapter {

    // 组元素容器
    private List<String> groupList;
    // 组对应的子元素容器
    private List<List<OfflineMapCity>> childList;
    // 默认下载状态
    private static final int CLICKSTATE_UNLOAD = 0;
    // 下载中状态
    private static final int CLICKSTATE_LOADING = 1;
    // 下载完成状态
    private static final int CLICKSTATE_LOADED = 2;
    /**
     * Null until setData runs; both view methods inflate through it.
     */
    private Context context;
    private OfflineMapManager mOfflineMapManager;
    /**
     * Prints sizes with two fixed decimals; for example, 5.0 MB prints as "5.00".
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("0.00");

    /***
     * 设置数据
     *
     * @param context
     * @param offlineMapManager
     * @param provinceList     组元素容器
     * @param cityList         组对应的子元素容器
     */
    public void setData(Context context, OfflineMapManager offlineMapManager, List<String> provinceList,
                        List<List<OfflineMapCity>> cityList) {
        // The lists are kept by reference, not copied. groupList.get(i) must line up with
        // childList.get(i), and a caller that changes the lists must notify the adapter itself.
        groupList = provinceList;
        childList = cityList;
        this.context = context;
        mOfflineMapManager = offlineMapManager;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        OutLineHolder outLineHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_child, parent, false);
            outLineHolder = new OutLineHolder(convertView);
            convertView.setTag(outLineHolder);
        } else {
            outLineHolder = (OutLineHolder) convertView.getTag();
        }
        // When childList is null or empty, the recycled row keeps whatever it showed before.
        if (childList != null && childList.size() > 0) {
            final List<OfflineMapCity> offlineMapCities = childList.get(groupPosition);
            final OfflineMapCity city = offlineMapCities.get(childPosition);
            selectState(city, outLineHolder);
            final int listSize = offlineMapCities.size();
            // Connector lines depend on position. The first child shows the long upper line, the
            // last child shows the short upper line and the lower line, and middle children show
            // only the short upper line. With one child, both first and last apply; the first
            // branch wins, so the check below adds the lower line, giving long upper plus lower.
            // For example, three cities give long, short, and short plus lower.
            if (childPosition == 0) {
                outLineHolder.mLineUpLong.setVisibility(View.VISIBLE);
                outLineHolder.mLineUp.setVisibility(View.GONE);
                outLineHolder.mLineDown.setVisibility(View.GONE);
            } else if (childPosition == listSize - 1) {
                outLineHolder.mLineUpLong.setVisibility(View.GONE);
                outLineHolder.mLineUp.setVisibility(View.VISIBLE);
                outLineHolder.mLineDown.setVisibility(View.VISIBLE);
            } else {
                outLineHolder.mLineUpLong.setVisibility(View.GONE);
                outLineHolder.mLineUp.setVisibility(View.VISIBLE);
                outLineHolder.mLineDown.setVisibility(View.GONE);
            }
            if (listSize == 1) {
                outLineHolder.mLineUpLong.setVisibility(View.VISIBLE);
                outLineHolder.mLineUp.setVisibility(View.GONE);
                outLineHolder.mLineDown.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    /***
     * 离线地图下载状态点击状态选择
     * @param city              数据
     * @param outLineHolder     显示数据
     */
    private void selectState(OfflineMapCity city, OutLineHolder outLineHolder) {
        TextView tvMapLength = outLineHolder.mTvMapLength;
        // Starts from the holder's clickState, which is -1 and isn't written anywhere here, so a
        // pair matching no branch leaves a tap doing nothing.
        int clickState = outLineHolder.clickState;
        // The branches are tried in order, and the first matching (completeCode, state) pair sets
        // the label, the icon and one of three click actions. For example, completeCode 0 with
        // state 6 shows the size in MB, which is getSize divided by 1024², so 10485760 prints "地图
        // : 10.00MB", and a tap starts a download. completeCode 100 with state 4 shows a delete
        // icon, and a tap removes the city. A pair that matches no branch leaves the recycled
        // label and icon as they were.
        int completeCode = city.getcompleteCode();
        int state = city.getState();
        if (completeCode == 0 && (state == 6 || state == 7)) {
            tvMapLength.setText("地图 : " + mDecimalFormat.format(city.getSize() / (1024f * 1024f)) + "MB");
            outLineHolder.mImMapDowm.setBackgroundResource(R.drawable.map_down);
            clickState = CLICKSTATE_UNLOAD;
        } else if (completeCode != 0 && state == 3) {
            tvMapLength.setText("已下载 : " + completeCode + "%");
            outLineHolder.mImMapDowm.setBackgroundResource(R.drawable.map_down);
            clickState = CLICKSTATE_UNLOAD;
        } else if (completeCode == 0 && state == 3) {
            tvMapLength.setText("暂停下载");
            outLineHolder.mImMapDowm.setBackgroundResource(R.drawable.map_down);
            clickState = CLICKSTATE_UNLOAD;
        } else if (completeCode != 0 && state == 0) {
            tvMapLength.setText("正在下载 : " + completeCode + "%");
            outLineHolder.mImMapDowm.setBackgroundResource(R.drawable.map_pause);
            clickState = CLICKSTATE_LOADING;
        } else if (completeCode != 0 && state == 1) {
            tvMapLength.setText("正在解压 : " + completeCode + "%");
            outLineHolder.mImMapDowm.setBackgroundResource(R.drawable.map_pause);
            clickState = CLICKSTATE_LOADING;
        } else if (completeCode == 100 && state == 4) {
            tvMapLength.setText("下载完成 : " + completeCode + "%");
            outLineHolder.mImMapDowm.setBackgroundResource(R.drawable.map_delete);
            clickState = CLICKSTATE_LOADED;
        } else if (completeCode == 0 && state == 2) {
            tvMapLength.setText("等待下载");
            outLineHolder.mImMapDowm.setBackgroundResource(R.drawable.map_pause);
            clickState = CLICKSTATE_LOADING;
        } else if (state == -1) {
            tvMapLength.setText("下载异常");
            outLineHolder.mImMapDowm.setBackgroundResource(R.drawable.map_down);
            clickState = CLICKSTATE_UNLOAD;
        }
        // The action is fixed when the row is bound, and the listener is replaced on each bind. A
        // tap therefore acts on the state from the last refresh of the list, not on the manager's
        // live state.
        final int clickStateFinal = clickState;
        final String cityName = city.getCity();
        outLineHolder.mTvMapName.setText(cityName);
        outLineHolder.mImMapDowm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickStateFinal == CLICKSTATE_UNLOAD) {
                    // The toast is shown before the call; when the download request throws,
                    // load replaces it with a failure toast.
                    T.success(context, "开始下载!");
                    load(cityName);
                } else if (clickStateFinal == CLICKSTATE_LOADING) {
                    T.success(context, "暂停下载!");
                    pause();
                } else if (clickStateFinal == CLICKSTATE_LOADED) {
                    T.success(context, "删除下载!");
                    delete(cityName);
                }
            }


        });
    }

    /***
     * 删除离线地图
     *
     * @param cityName  地区名字
     */
    private void delete(String cityName) {
        mOfflineMapManager.remove(cityName);
    }

    /***
     * 暂停下载
     */
    private void pause() {
        mOfflineMapManager.pause();
    }

    /***
     * 开始下载
     *
     * @param cityName 地区名字
     */
    private void load(String cityName) {
        // On an AMapException the row keeps its current state and a failure toast is shown.
        try {
            mOfflineMapManager.downloadByCityName(cityName);
        } catch (AMapException e) {
            e.printStackTrace();
            T.fail(context, "下载失败!");
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getGroupCount() {
        return groupList != null && groupList.size() > 0 ? groupList.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Assumes childList holds an entry for every group index the list asks about; a shorter
        // childList throws IndexOutOfBoundsException.
        return childList != null && childList.size() > 0 ? childList.get(groupPosition).size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList != null && groupList.size() > 0 ? groupList.get(groupPosition) : null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childList != null && childList.size() > 0 ? childList.get(groupPosition).get(childPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in every group, so they are not unique across the list, and
        // hasStableIds reports false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new group view is inflated on every call and convertView is ignored. The right-hand
        // arrow points down when the group is expanded and right when it is collapsed.
        View groupView = LayoutInflater.from(context).inflate(R.layout.layout_group, parent, false);
        TextView tvGroup = (TextView) groupView.findViewById(R.id.tv_group);
        if (isExpanded) {
            Drawable bottom = context.getResources().getDrawable(R.drawable.map_arrow_bottom);
            tvGroup.setCompoundDrawablesWithIntrinsicBounds(null, null, bottom, null);
        } else {
            Drawable right = context.getResources().getDrawable(R.drawable.map_arrow_right);
            tvGroup.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
        }
        if (groupList != null && groupList.size() > 0) {
            tvGroup.setText(groupList.get(groupPosition));
        }
        return groupView;
    }

    /**
     * Fields are not private because OutLineAdapter$OutLineHolder$$ViewBinder assigns them
     * directly.
     */
    static class OutLineHolder {
        @Bind(R.id.tv_map_name)
        TextView mTvMapName;
        @Bind(R.id.tv_map_length)
        TextView mTvMapLength;
        @Bind(R.id.im_map_dowm)
        ImageView mImMapDowm;
        @Bind(R.id.line_childUp)
        View mLineUp;
        @Bind(R.id.line_childUpLong)
        View mLineUpLong;
        @Bind(R.id.line_chlidDown)
        View mLineDown;
        /**
         * -1 matches none of the three CLICKSTATE values.
         */
        private int clickState = -1;

        OutLineHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
