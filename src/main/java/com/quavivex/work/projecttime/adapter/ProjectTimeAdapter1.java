/*
 * Grid adapter for ProjectTime tiles, driven by the parent QuaviVexAdapter: createCellView
 * inflates a cell, createCellHolder binds its three views through xUtils annotations, and bindData
 * fills them for one position from the tile's name, imagePath and remark.
 */
package com.quavivex.work.projecttime.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavivex.base.adapter.QuaviVexAdapter;
import com.quavivex.community.R;
import com.quavivex.work.projecttime.ProjectTime;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 项目时况的格子：名称、按 imagePath 取的图标、remark 给的底色
 */
public class ProjectTimeAdapter1 extends QuaviVexAdapter {

	public ProjectTimeAdapter1(Context c, ArrayList<? extends ProjectTime> dataList) {
		super(c, dataList);
	}

	class TileHolder extends QuaviVexCellHolder {
		@ViewInject(R.id.layoutBackGround)
		private LinearLayout layoutBackGround;
		@ViewInject(R.id.ivHead)
		private ImageView ivHead;
		@ViewInject(R.id.tvName)
		private TextView tvName;
	}

	@Override
	protected QuaviVexCellHolder createCellHolder(View cellView) {
		TileHolder holder = new TileHolder();
		x.view().inject(holder, cellView);
		return holder;
	}

	@Override
	protected View bindData(int position, View cellView, ViewGroup parent, QuaviVexCellHolder h) {
		TileHolder holder = (TileHolder) h;
		ProjectTime tile = (ProjectTime) dataList.get(position);
		holder.tvName.setText(tile.getName());
		// getIdentifier looks the name up among this package's drawables and returns 0 when none
		// matches, for example when imagePath names a resource that does not exist.
		holder.ivHead.setImageResource(mContext.getResources().getIdentifier(tile.getImagePath(), "drawable",
				mContext.getPackageName()));
		// parseColor accepts strings like #ccffcc; an unknown or malformed colour throws
		// IllegalArgumentException while the row is being bound.
		holder.layoutBackGround.setBackgroundColor(Color.parseColor(tile.getRemark()));
		return cellView;
	}

	@Override
	public View createCellView() {
		return mInflater.inflate(R.layout.item_work_projecttime, null);
	}
}
