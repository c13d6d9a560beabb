/*
 * Shows each Attendance record in the adapter's list as one row. The base adapter gets the row
 * view from createCellView and a holder from createCellHolder, then calls bindData. bindData fills
 * the holder's annotated TextViews from the row and writes five values into them: the punch type,
 * the creation time formatted to the second, the address, the work-setting name and the distance.
 */
package com.quavivex.app.attendance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavivex.app.attendance.model.Attendance;
import com.quavivex.base.adapter.QuaviVexAdapter;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.community.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AttendanceAdapter extends QuaviVexAdapter {
	public AttendanceAdapter(Context c, ArrayList<?> dataList) {
		super(c, dataList);
	}

	@Override
	protected QuaviVexCellHolder createCellHolder(View cellView) {
		AttendanceCellHolder holder = new AttendanceCellHolder();
		return holder;
	}

	@Override
	protected View bindData(int position, View cellView, ViewGroup parent, QuaviVexCellHolder h) {
		// Injection runs on every bind, before the null check, so the holder's fields are resolved
		// again from whichever cellView is passed in.
		x.view().inject(h, cellView);
		if (h != null) {
			// The cast requires dataList to hold only Attendance objects; any other element throws
			// ClassCastException here.
			Attendance attendance = (Attendance) dataList.get(position);
			// 打卡类型（上班打卡 or 下班打卡）
			((AttendanceCellHolder) h).tvContent1.setText(attendance.getType() + ":");
			// 打卡时间
			((AttendanceCellHolder) h).tvContent2.setText(DateUtils.format(attendance.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
			// 地址
			((AttendanceCellHolder) h).tvContent4.setText(attendance.getAddress());
			// 考勤组名称
			((AttendanceCellHolder) h).tvContent6.setText(attendance.getWorkSetting().getName());
			// 打卡距离
			((AttendanceCellHolder) h).tvContent8.setText(String.valueOf(attendance.getDistance()));
		}
		return cellView;
	}

	@Override
	public View createCellView() {
		return mInflater.inflate(R.layout.item_app_attendance_list, null);
	}

	/**
	 * The fields are matched by the view ids in the annotations and stay null until bindData
	 * injects them.
	 */
	class AttendanceCellHolder extends QuaviVexCellHolder {
		// 打卡类型（上班打卡 or 下班打卡）
		@ViewInject(R.id.tvContent1)
		private TextView tvContent1;
		// 打卡时间
		@ViewInject(R.id.tvContent2)
		private TextView tvContent2;
		// 地址
		@ViewInject(R.id.tvContent4)
		private TextView tvContent4;
		// 考勤组名称
		@ViewInject(R.id.tvContent6)
		private TextView tvContent6;
		// 打卡距离
		@ViewInject(R.id.tvContent8)
		private TextView tvContent8;
	}

}
