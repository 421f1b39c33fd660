/*
 * Shows each space number as a grid cell and highlights the cell at curSelect with the selected
 * background and white text. select moves the highlight and redraws the grid.
 */
package com.solririo.fourthvs.forshow;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solririo.fourthvs.R;
import com.solririo.utils.AdapterClass;

import java.util.List;

class FSGridAdapter extends AdapterClass{
	private final Context ctx;
	private final List<String> carSpaceList;
	/**
	 * Position of the highlighted cell. The constructor always replaces this initial value with
	 * defaultPos.
	 */
	private int curSelect = -1;
	
	public FSGridAdapter(Context context, List<String> carSpaceList, int defaultPos) {
		this.ctx = context;
		this.carSpaceList = carSpaceList;
		this.curSelect = defaultPos;
	}
	
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v;
		FSCommandViewHolder holder;
        // A new cell is inflated only when convertView is null. Its holder is stored as the tag
        // and reused when the view is recycled.
        if(convertView==null) {
        	v = ((Activity) ctx).getLayoutInflater().inflate(R.layout.gridview_chewei_item, null);
        	holder = new FSCommandViewHolder(v);
        	holder.setTvList(R.id.tv_chewei);
        	v.setTag(holder);
        }else {
        	v = convertView;
        	holder = (FSCommandViewHolder) v.getTag();
        }
        
        TextView tv_show = holder.getTvList()[0];
        if(carSpaceList != null){
        	String space = carSpaceList.get(position);
        	// Both branches set the background and the text color, so a recycled cell never keeps
        	// the highlight of the position it showed before.
        	if(curSelect == position){
        		tv_show.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.shape_gridview_tv_item_select));
        		tv_show.setTextColor(ctx.getResources().getColor(R.color.white));
        	}else{
        		tv_show.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.shape_gridview_tv_item));
        		tv_show.setTextColor(ctx.getResources().getColor(R.color.gray_text));
        	}
        	tv_show.setText(space);
        }	
		return v;
	}
	
	
	@Override
	public int getCount() {
		return carSpaceList!=null?carSpaceList.size():0;
	}

	/**
	 * notifyDataSetChanged makes the grid call getView again, so the new position is drawn
	 * selected and the old one plain.
	 */
	public void select(int position) {
		this.curSelect = position;
		notifyDataSetChanged();
	}
}
