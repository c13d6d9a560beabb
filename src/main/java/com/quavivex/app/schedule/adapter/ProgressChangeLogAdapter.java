/*
 * Renders ProgressChangeLog items as rows showing the project name, the schedule, a line saying
 * who changed it and on which day, and a fixed 未读 label. createCellHolder returns a
 * StatementCellHolder, and bindData fills its annotated views from the row with xUtils before
 * setting text. Every item must be a ProgressChangeLog, since each one is cast to that type.
 */
package com.quavivex.app.schedule.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavivex.app.schedule.model.ProgressChangeLog;
import com.quavivex.base.adapter.QuaviVexAdapter;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.community.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ProgressChangeLogAdapter extends QuaviVexAdapter {

	public ProgressChangeLogAdapter(Context context, ArrayList<?> dataList) {
		super(context, dataList);
	}

	@Override
	protected QuaviVexCellHolder createCellHolder(View cellView) {
		StatementCellHolder holder = new StatementCellHolder();
		return holder;
	}

	@Override
	protected View bindData(int position, View cellView, ViewGroup parent,
			QuaviVexCellHolder holder) {
		// Injection runs on every bind, not only when a row is created, so the holder's fields
		// always point at the views of the cellView being bound.
		x.view().inject(holder, cellView);
		if (holder != null) {
			// Both getProject() and getSchedule() are dereferenced, so each item needs a project
			// and a schedule.
			ProgressChangeLog progresschangelog = (ProgressChangeLog) dataList.get(position);
			
			((StatementCellHolder) holder).tvProject.setText(progresschangelog.getProject().getName());
			((StatementCellHolder) holder).tvSchedule.setText(progresschangelog.getSchedule().toString());
			((StatementCellHolder) holder).tvMassage.setText(progresschangelog.getCreator() + "于" + DateUtils.format(progresschangelog.getCreateTime(), "yyyy.MM.dd") + "变更");
			((StatementCellHolder) holder).tvChangeQuantity.setText("未读");
			
		}
		return cellView;
	}

	@Override
	public View createCellView() {
		// The layout must contain every id that StatementCellHolder injects, or a field stays null
		// and its setText fails.
		return mInflater.inflate(R.layout.item_app_schedule_progresschangelog_item, null);
	}

	/**
	 * The four field ids must match the item layout; the text for the change line goes to
	 * tvMassage and the fixed label to tvChangeQuantity.
	 */
	class StatementCellHolder extends QuaviVexCellHolder {
		@ViewInject(R.id.tvProject)
		private TextView tvProject;
		@ViewInject(R.id.tvSchedule)
		private TextView tvSchedule;
		@ViewInject(R.id.tvMassage)
		private TextView tvMassage;
		@ViewInject(R.id.tvChangeQuantity)
		private TextView tvChangeQuantity;
	}

}
