/*
 * Unplanned list rows, identical to PlanAdapter.
 */
package com.quavivex.app.plan.adapter;

import android.content.Context;

import com.quavivex.app.plan.model.Plan;

import java.util.ArrayList;

/**
 * 状态计划列表行，同计划列表
 */
public class UnPlannedAdapter extends PlanAdapter {

	public UnPlannedAdapter(Context c, ArrayList<Plan> dataList) {
		super(c, dataList);
	}
}
