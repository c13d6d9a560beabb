package com.quavivex.work.task.adapter;

import android.content.Context;

import com.quavivex.work.TextRowAdapter;
import com.quavivex.work.task.TaskStatistics;

import java.util.ArrayList;

/**
 * 任务统计行：姓名；任务数
 */
public class StatisticsTaskAdapter extends TextRowAdapter {

	public StatisticsTaskAdapter(Context c, ArrayList<TaskStatistics> dataList) {
		super(c, dataList);
	}

	@Override
	protected String title(Object item) {
		return ((TaskStatistics) item).getName();
	}

	@Override
	protected String text(Object item) {
		return "任务 " + ((TaskStatistics) item).getCount() + " 项";
	}
}
