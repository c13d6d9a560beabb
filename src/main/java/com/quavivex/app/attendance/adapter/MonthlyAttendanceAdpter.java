/*
 * Shows one monthly summary row for each AttendanceTool in the data list. The base adapter
 * supplies rows from createCellView and holders from createCellHolder. bindData then injects the
 * holder's TextViews with xUtils and writes the person's name, the normal sign-in count as a bare
 * number and five other counts, each after its label.
 */
package com.quavivex.app.attendance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavivex.app.attendance.model.AttendanceTool;
import com.quavivex.base.adapter.QuaviVexAdapter;
import com.quavivex.community.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MonthlyAttendanceAdpter extends QuaviVexAdapter {
	public MonthlyAttendanceAdpter(Context c, ArrayList<?> dataList) {
		super(c, dataList);
	}

	@Override
	protected QuaviVexCellHolder createCellHolder(View cellView) {
		CompanyCellHolder holder = new CompanyCellHolder();
		return holder;
	}

	@Override
	protected View bindData(int position, View cellView, ViewGroup parent, QuaviVexCellHolder h) {
		// Injection runs on every bind, so the holder's fields always point into the cellView
		// being bound.
		x.view().inject(h, cellView);
		if (h != null) {
			// The cast requires every element of dataList to be an AttendanceTool.
			AttendanceTool company = (AttendanceTool) dataList.get(position);
			((CompanyCellHolder) h).tvName.setText(company.getName()); //用户名
			((CompanyCellHolder) h).tvHit.setText(company.getIn()+""); //正常签到
			((CompanyCellHolder) h).tvOut.setText("外勤 "+company.getOut()); //外勤
			((CompanyCellHolder) h).tvLeave.setText("请假 "+company.getLeave()); //请假
			((CompanyCellHolder) h).tvNohit.setText("漏签 "+company.getNoHit()); //漏签
			((CompanyCellHolder) h).tvLate.setText("迟到 "+company.getLate()); //迟到
			((CompanyCellHolder) h).tvEarly.setText("早退 "+company.getEarly()); //早退
		}
		return cellView;
	}

	@Override
	public View createCellView() {
		return mInflater.inflate(R.layout.item_app_attendance_monthly, null);
	}

	/**
	 * Each field is filled by xUtils from the view id in its annotation when bindData runs.
	 */
	class CompanyCellHolder extends QuaviVexCellHolder {
		@ViewInject(R.id.tvName) private TextView tvName;
		@ViewInject(R.id.tvHit) private TextView tvHit;
		@ViewInject(R.id.tvOut) private TextView tvOut;
		@ViewInject(R.id.tvLeave) private TextView tvLeave;
		@ViewInject(R.id.tvNohit) private TextView tvNohit;
		@ViewInject(R.id.tvLate) private TextView tvLate;
		@ViewInject(R.id.tvEarly) private TextView tvEarly;
	}

}
