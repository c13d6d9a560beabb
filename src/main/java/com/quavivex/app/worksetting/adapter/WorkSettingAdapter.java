package com.quavivex.app.worksetting.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavivex.app.worksetting.model.WorkSetting;
import com.quavivex.base.adapter.QuaviVexAdapter;
import com.quavivex.community.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 考勤设置列表行：名称、考勤地点
 */
public class WorkSettingAdapter extends QuaviVexAdapter {

	public WorkSettingAdapter(Context c, ArrayList<?> dataList) {
		super(c, dataList);
	}

	class WorkSettingCellHolder extends QuaviVexCellHolder {
		@ViewInject(R.id.tvName)
		private TextView tvName;
		@ViewInject(R.id.tvPlace)
		private TextView tvPlace;
	}

	@Override
	protected QuaviVexCellHolder createCellHolder(View cellView) {
		WorkSettingCellHolder holder = new WorkSettingCellHolder();
		x.view().inject(holder, cellView);
		return holder;
	}

	@Override
	protected View bindData(int position, View cellView, ViewGroup parent, QuaviVexCellHolder h) {
		WorkSettingCellHolder holder = (WorkSettingCellHolder) h;
		WorkSetting ws = (WorkSetting) dataList.get(position);
		holder.tvName.setText(ws.getName());
		holder.tvPlace.setText(ws.getPlace());
		return cellView;
	}

	@Override
	public View createCellView() {
		return mInflater.inflate(R.layout.item_app_worksetting_list, null);
	}
}
