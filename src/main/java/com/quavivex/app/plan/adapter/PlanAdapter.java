/*
 * Renders a plan as a two-line row: the work plan as the title, then type and percent as the text.
 * The four status adapters subclass it unchanged.
 */
package com.quavivex.app.plan.adapter;

import android.content.Context;

import com.quavivex.app.plan.model.Plan;
import com.quavivex.base.adapter.TwoLineAdapter;

import java.util.ArrayList;

/**
 * 计划列表行：工作计划；类型与完成百分比各一行；各状态列表共用
 */
public class PlanAdapter extends TwoLineAdapter {

	public PlanAdapter(Context c, ArrayList<Plan> dataList) {
		super(c, dataList, null);
	}

	@Override
	protected String title(Object item) {
		return ((Plan) item).getWorkPlan();
	}

	@Override
	protected String text(Object item) {
		Plan plan = (Plan) item;
		// A null type becomes an empty string. The double percent prints with a decimal, so type A
		// at 50 reads as "A", a newline, then "50.0%".
		return (plan.getType() == null ? "" : plan.getType()) + "\n" + plan.getPercent() + "%";
	}
}
