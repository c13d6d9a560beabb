/*
 * Rows for material preparation plans; the second line shows the plan's creation time as
 * year-month-day, and the title is left to TwoLineAdapter.
 */
package com.quavivex.app.material.adapter;

import android.content.Context;

import com.quavivex.app.material.model.MaterialPreparationPlan;
import com.quavivex.base.adapter.TwoLineAdapter;
import com.quavivex.common.utils.DateUtils;

import java.util.ArrayList;

/**
 * 物资进场准备计划行：名称与日期
 */
public class MaterialPreparationPlanAdapter extends TwoLineAdapter {

	public MaterialPreparationPlanAdapter(Context c, ArrayList<MaterialPreparationPlan> dataList) {
		super(c, dataList, null);
	}

	@Override
	protected String text(Object item) {
		// The pattern drops the time of day.
		return DateUtils.format(((MaterialPreparationPlan) item).getCreateTime(), "yyyy-MM-dd");
	}
}
