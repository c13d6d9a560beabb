/*
 * Rows for leave applications, with no callback. Leave rows reuse ExpenseAccountAdapter.stateText,
 * so both lists word approval states the same way.
 */
package com.quavivex.work.apply.adapter;

import android.content.Context;

import com.quavivex.base.adapter.TwoLineAdapter;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.work.apply.model.Vacation;

import java.util.ArrayList;

/**
 * 请假行：类型与天数；申请人、起止日期与审批状态
 */
public class VacationAdapter extends TwoLineAdapter {

	public VacationAdapter(Context c, ArrayList<Vacation> dataList) {
		super(c, dataList, null);
	}

	@Override
	protected String title(Object item) {
		Vacation v = (Vacation) item;
		return v.getType() + " " + v.getDays() + "天";
	}

	@Override
	protected String text(Object item) {
		Vacation v = (Vacation) item;
		// Both dates go through DateUtils with the yyyy-MM-dd pattern and are joined by 至.
		return v.getCreator() + "  " + DateUtils.format(v.getBeginDate(), "yyyy-MM-dd") + " 至 "
				+ DateUtils.format(v.getEndDate(), "yyyy-MM-dd") + "  " + ExpenseAccountAdapter.stateText(v.getState());
	}
}
