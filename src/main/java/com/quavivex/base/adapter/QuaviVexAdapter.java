/*
 * Base for recycling list adapters. getView creates a cell and its holder only when no recycled
 * view is given, keeps the holder as the view's tag, refreshes its position, then lets the
 * subclass bind data. Clicks on subclass views reach onClick, which maps the tag's position back
 * to a data item for the Callback.
 */
package com.quavivex.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * 列表适配器基类：子类建行视图与行持有者并绑定数据；行内控件点击交给 Callback
 */
public abstract class QuaviVexAdapter extends BaseAdapter implements View.OnClickListener {

	protected Context mContext;
	protected ArrayList<?> dataList;
	protected LayoutInflater mInflater;
	private Callback callback;

	public QuaviVexAdapter(Context context, ArrayList<?> dataList) {
		this(context, dataList, null);
	}

	public QuaviVexAdapter(Context context, ArrayList<?> dataList, Callback callback) {
		this.mContext = context;
		this.dataList = dataList;
		this.callback = callback;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty instead of failing.
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they change when rows are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QuaviVexCellHolder holder;
		if (convertView == null) {
			convertView = createCellView();
			holder = createCellHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (QuaviVexCellHolder) convertView.getTag();
		}
		if (holder != null) {
			// A recycled view's holder still carries its old row's position, so it is overwritten
			// here, and onClick relies on it.
			holder.position = position;
		}
		return bindData(position, convertView, parent, holder);
	}

	@Override
	public void onClick(View v) {
		// Only views tagged with a holder are handled, so a subclass must tag the clicked view
		// with the holder and set this adapter as its listener.
		Object tag = v.getTag();
		if (callback != null && tag instanceof QuaviVexCellHolder) {
			// The item is looked up at click time, from the list as it is then.
			callback.click(v, dataList.get(((QuaviVexCellHolder) tag).position));
		}
	}

	protected abstract QuaviVexCellHolder createCellHolder(View cellView);

	protected abstract View bindData(int position, View cellView, ViewGroup parent,
			QuaviVexCellHolder holder);

	public abstract View createCellView();

	public static class QuaviVexCellHolder {
		public int position;
	}

	public interface Callback {
		void click(View v, Object item);
	}
}
