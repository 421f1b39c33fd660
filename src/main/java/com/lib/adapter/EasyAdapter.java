/*
 * Fills list rows from a data list: getView gets an EasyViewHolder for the row layout, passes it
 * with the position and item to the subclass's convert, and returns the holder's view; setData
 * swaps the list and tells observers to re-query it.
 */
package com.lib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 
* @ClassName: EasyAdapter 
* @Description: 构造方法:EasyAdapter(context,datas,layoutId),
* &nbsp;&nbsp;需要实现convert(EasyViewHolder,position,value)方法
 */
public abstract class EasyAdapter<T> extends BaseAdapter {

	public final LayoutInflater mInflater;
	public final Context mCtx;
	public List<T> mDatas;
	private final int mItemLayoutId;

	public EasyAdapter(Context ctx, List<T> datas, int itemLayoutId) {
		mInflater = LayoutInflater.from(ctx);
		mCtx = ctx;
		mDatas = datas;
		mItemLayoutId = itemLayoutId;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are requested; getItem has no such guard.
		return mDatas != null ? mDatas.size() : 0;
	}

	@Override
	public T getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final EasyViewHolder holder = getCommonViewHolder(position, convertView, parent);
		convert(holder, position, getItem(position));
		return holder.getConvertView();
	}

	private EasyViewHolder getCommonViewHolder(int position, View convertView, ViewGroup parent) {
		return EasyViewHolder.get(mCtx, convertView, parent, position, mItemLayoutId);
	}
	
	public void setData(List<T> datas){
		mDatas=datas;
		this.notifyDataSetChanged();
	}

	/**
	 * Runs on every getView call, so it must set each view state a row can show.
	 */
	public abstract void convert(EasyViewHolder holder, int position, T data);

}
