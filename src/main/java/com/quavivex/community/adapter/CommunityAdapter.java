/*
 * Shows each Community as a row with its name, its address and an update control. bindData fills
 * the two texts, tags the update view with the row's holder and registers the adapter itself as
 * that view's click listener. The callback passed to the second constructor goes to the base
 * adapter.
 */
package com.quavivex.community.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavivex.base.adapter.QuaviVexAdapter;
import com.quavivex.community.Community;
import com.quavivex.community.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 设置小区
 */
public class CommunityAdapter extends QuaviVexAdapter {
	public CommunityAdapter(Context c, ArrayList<?> dataList) {
		super(c, dataList);
	}

	public CommunityAdapter(Context c, ArrayList<?> dataList, Callback callback) {
		super(c, dataList, callback);
	}

	class CommunityCellHolder extends QuaviVexCellHolder {
		@ViewInject(R.id.tvDefaultCommunity)
		private TextView tvDefaultCommunity;
		@ViewInject(R.id.tvDefaultBuilding)
		private TextView tvDefaultBuilding;
		@ViewInject(R.id.tvUpdate)
		private TextView tvUpdate;
	}

	@Override
	protected QuaviVexCellHolder createCellHolder(View cellView) {
		CommunityCellHolder holder = new CommunityCellHolder();
		return holder;
	}

	@Override
	protected View bindData(int position, View cellView, ViewGroup parent,
			QuaviVexCellHolder h) {
		x.view().inject(h, cellView);
		// The injection above runs before this null check.
		if (h != null) {
			// Entries must be Community objects, or this cast throws.
			Community community = (Community) dataList.get(position);
			((CommunityCellHolder) h).tvDefaultCommunity.setText(community
					.getName());
			((CommunityCellHolder) h).tvDefaultBuilding.setText(community
					.getAddress());
			((CommunityCellHolder) h).tvUpdate.setTag(h);
			((CommunityCellHolder) h).tvUpdate.setOnClickListener(this);
		}
		return cellView;
	}

	@Override
	public View createCellView() {
		return mInflater.inflate(R.layout.item_community_community_list, null);
	}

}
