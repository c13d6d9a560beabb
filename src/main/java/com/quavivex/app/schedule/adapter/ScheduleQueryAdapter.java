/*
 * Renders Channel items as tiles with an icon, a name, a total count and an optional background
 * color. createCellHolder returns a ScheduleQueryCellHolder, and bindData fills its views from the
 * row with xUtils on each bind. It then reads the icon resource id, name and count from the
 * Channel. When the remark is not empty, it is parsed as a color for the tile background.
 */
package com.quavivex.app.schedule.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavivex.app.schedule.Channel;
import com.quavivex.base.adapter.QuaviVexAdapter;
import com.quavivex.common.utils.StringUtils;
import com.quavivex.community.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ScheduleQueryAdapter extends QuaviVexAdapter {

	public ScheduleQueryAdapter(Context context, ArrayList<?> dataList) {
		super(context, dataList);
	}

	@Override
	protected QuaviVexCellHolder createCellHolder(View cellView) {
		ScheduleQueryCellHolder holder = new ScheduleQueryCellHolder();
		return holder;
	}

	/**
	 * 绑定数据
	 */
	@Override
	protected View bindData(int position, View cellView, ViewGroup parent,
			QuaviVexCellHolder holder) {
		x.view().inject(holder, cellView);
		if (holder != null) {
			Channel channel = (Channel) dataList.get(position);
			
			///设置图标
			((ScheduleQueryCellHolder) holder).ivHead.setImageDrawable(mContext.getResources().getDrawable(channel.getIcon()));
			
			//设置label
			((ScheduleQueryCellHolder) holder).tvBanner.setText(channel.getName());
			//设置输入个数
			((ScheduleQueryCellHolder) holder).tvTotalCount.setText(channel.getTotalCount() + "");
			//设置背景颜色
			if(!StringUtils.isNullOrEmpty(channel.getRemark())){
				// For example, "#FF0000" parses to red. A remark that is not a color throws
				// IllegalArgumentException, which is caught here. In that case, or when the remark
				// is empty, the reused row keeps whatever background it had.
				try {
					((ScheduleQueryCellHolder) holder).layoutBackGround.setBackgroundColor(Color.parseColor(channel.getRemark()));
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			
		}
		
		return cellView;
	}

	// 创建cell
	@Override
	public View createCellView() {
		// The layout must hold ivHead, tvBanner, tvTotalCount and layoutBackGround, the views the
		// holder injects.
		return mInflater.inflate(R.layout.item_app_schedulequery, null);
	}

	// cell里的控件
	class ScheduleQueryCellHolder extends QuaviVexCellHolder {
		@ViewInject(R.id.ivHead)
		private ImageView ivHead;
		@ViewInject(R.id.tvBanner)
		private TextView tvBanner;
		@ViewInject(R.id.tvTotalCount)
		private TextView tvTotalCount;
		@ViewInject(R.id.layoutBackGround)
		private LinearLayout layoutBackGround;
	}
}
