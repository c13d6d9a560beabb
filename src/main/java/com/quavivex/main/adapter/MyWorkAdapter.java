/*
 * Adapts menus to workbench cells that show an icon and a name, and makes the adapter itself the
 * click listener for each icon. The callback passed in goes to the base adapter together with the
 * list. bindData runs for every position, so a recycled cell gets its tag and listener set again.
 */
package com.quavivex.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavivex.base.adapter.QuaviVexAdapter;
import com.quavivex.community.R;
import com.quavivex.mine.menu.model.Menu;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 工作台格子：每个菜单一格，点图标回调
 */
public class MyWorkAdapter extends QuaviVexAdapter {

	public MyWorkAdapter(Context c, ArrayList<Menu> dataList, Callback callback) {
		super(c, dataList, callback);
	}

	class WorkCellHolder extends QuaviVexCellHolder {
		@ViewInject(R.id.ivWork)
		private ImageView ivWork;
		@ViewInject(R.id.tvName)
		private TextView tvName;
	}

	@Override
	protected QuaviVexCellHolder createCellHolder(View cellView) {
		WorkCellHolder holder = new WorkCellHolder();
		x.view().inject(holder, cellView);
		return holder;
	}

	@Override
	protected View bindData(int position, View cellView, ViewGroup parent,
			QuaviVexCellHolder h) {
		WorkCellHolder holder = (WorkCellHolder) h;
		holder.tvName.setText(((Menu) dataList.get(position)).getName());
		// The holder is stored as the icon's tag, so the adapter, as listener, receives the icon
		// view and can read back which cell was tapped.
		holder.ivWork.setTag(holder);
		holder.ivWork.setOnClickListener(this);
		return cellView;
	}

	@Override
	public View createCellView() {
		// With a null parent the inflated cell is not attached, and its layout params come from
		// the view that later adds it.
		return mInflater.inflate(R.layout.item_main_work, null);
	}
}
