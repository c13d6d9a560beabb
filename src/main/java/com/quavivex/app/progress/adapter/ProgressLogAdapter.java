package com.quavivex.app.progress.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavivex.app.progress.model.ProgressLog;
import com.quavivex.base.adapter.QuaviVexAdapter;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.community.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 工班组进度行：班组类型、记录时间、内容；各班组列表共用
 */
public class ProgressLogAdapter extends QuaviVexAdapter {

	public ProgressLogAdapter(Context c, ArrayList<ProgressLog> dataList) {
		super(c, dataList);
	}

	class ProgressLogCellHolder extends QuaviVexCellHolder {
		@ViewInject(R.id.tvType)
		private TextView tvType;
		@ViewInject(R.id.tvRecordTime)
		private TextView tvRecordTime;
		@ViewInject(R.id.tvContent)
		private TextView tvContent;
	}

	@Override
	protected QuaviVexCellHolder createCellHolder(View cellView) {
		ProgressLogCellHolder holder = new ProgressLogCellHolder();
		x.view().inject(holder, cellView);
		return holder;
	}

	@Override
	protected View bindData(int position, View cellView, ViewGroup parent,
			QuaviVexCellHolder h) {
		ProgressLogCellHolder holder = (ProgressLogCellHolder) h;
		ProgressLog log = (ProgressLog) dataList.get(position);
		holder.tvType.setText(log.getType());
		holder.tvRecordTime.setText(DateUtils.getLongDate(log.getRecordTime()));
		holder.tvContent.setText(log.getContent());
		return cellView;
	}

	@Override
	public View createCellView() {
		return mInflater.inflate(R.layout.item_app_progresslog_list, null);
	}
}
