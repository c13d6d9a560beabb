package com.quavivex.app.quality.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavivex.app.quality.model.QualityLog;
import com.quavivex.base.adapter.QuaviVexAdapter;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.community.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 质量检查列表行：检查点、项目、质检时间
 */
public class QualityLogAdapter extends QuaviVexAdapter {

	public QualityLogAdapter(Context c, ArrayList<QualityLog> dataList) {
		super(c, dataList);
	}

	class QualityLogCellHolder extends QuaviVexCellHolder {
		@ViewInject(R.id.tvCheckPoint)
		private TextView tvCheckPoint;
		@ViewInject(R.id.tvProject)
		private TextView tvProject;
		@ViewInject(R.id.tvCheckTime)
		private TextView tvCheckTime;
	}

	@Override
	protected QuaviVexCellHolder createCellHolder(View cellView) {
		QualityLogCellHolder holder = new QualityLogCellHolder();
		x.view().inject(holder, cellView);
		return holder;
	}

	@Override
	protected View bindData(int position, View cellView, ViewGroup parent,
			QuaviVexCellHolder h) {
		QualityLogCellHolder holder = (QualityLogCellHolder) h;
		QualityLog log = (QualityLog) dataList.get(position);
		holder.tvCheckPoint.setText(log.getCheckPoint());
		holder.tvProject.setText(log.getProject() == null ? "" : log.getProject().getName());
		holder.tvCheckTime.setText(DateUtils.getLongDate(log.getCheckTime()));
		return cellView;
	}

	@Override
	public View createCellView() {
		return mInflater.inflate(R.layout.item_app_qualitylog_list, null);
	}
}
