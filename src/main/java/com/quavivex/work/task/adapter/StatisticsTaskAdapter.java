/*
 * Fills the second row line from the count, so a count of 3 gives 任务 3 项; TwoLineAdapter draws the
 * rest.
 */
package com.quavivex.work.task.adapter;

import android.content.Context;

import com.quavivex.base.adapter.TwoLineAdapter;
import com.quavivex.work.task.TaskStatistics;

import java.util.ArrayList;

/**
 * 任务统计行：姓名；任务数
 */
public class StatisticsTaskAdapter extends TwoLineAdapter {

	public StatisticsTaskAdapter(Context c, ArrayList<TaskStatistics> dataList) {
		super(c, dataList, null);
	}

	@Override
	protected String text(Object item) {
		return "任务 " + ((TaskStatistics) item).getCount() + " 项";
	}
}
