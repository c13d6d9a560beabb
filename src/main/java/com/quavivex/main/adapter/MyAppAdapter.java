/*
 * Adapts a list of menus to grid cells that show only each menu's name. createCellView inflates a
 * cell, createCellHolder injects its text view into a holder, and bindData sets the name for a
 * position; no click listener is set here.
 */
package com.quavivex.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavivex.base.adapter.QuaviVexAdapter;
import com.quavivex.community.R;
import com.quavivex.mine.menu.model.Menu;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 应用图标格子：每个菜单一格
 */
public class MyAppAdapter extends QuaviVexAdapter {

	public MyAppAdapter(Context c, ArrayList<Menu> dataList) {
		super(c, dataList);
	}

	class AppCellHolder extends QuaviVexCellHolder {
		@ViewInject(R.id.tvName)
		private TextView tvName;
	}

	@Override
	protected QuaviVexCellHolder createCellHolder(View cellView) {
		AppCellHolder holder = new AppCellHolder();
		// Injection fills tvName from the cell's view tree by its ViewInject id; without this step
		// the holder's view stays null.
		x.view().inject(holder, cellView);
		return holder;
	}

	@Override
	protected View bindData(int position, View cellView, ViewGroup parent,
			QuaviVexCellHolder h) {
		((AppCellHolder) h).tvName.setText(((Menu) dataList.get(position)).getName());
		return cellView;
	}

	@Override
	public View createCellView() {
		// With a null parent the inflated cell is not attached, and its layout params come from
		// the view that later adds it.
		return mInflater.inflate(R.layout.item_main_app, null);
	}
}
