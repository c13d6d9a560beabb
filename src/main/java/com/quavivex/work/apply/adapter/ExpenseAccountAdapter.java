/*
 * Rows for expense applications, with no callback; text shows the creator, the amount in yuan and
 * the approval state.
 */
package com.quavivex.work.apply.adapter;

import android.content.Context;

import com.quavivex.base.adapter.TwoLineAdapter;
import com.quavivex.work.apply.model.ExpenseAccount;

import java.util.ArrayList;

/**
 * 申请行：标题；申请人、金额与审批状态
 */
public class ExpenseAccountAdapter extends TwoLineAdapter {

	public ExpenseAccountAdapter(Context c, ArrayList<ExpenseAccount> dataList) {
		super(c, dataList, null);
	}

	/** 审批状态：0 待审批，1 已批准，2 已驳回 */
	static String stateText(long state) {
		// Any state other than 1 or 2 reads as pending, for example 0 or an unknown 5.
		return state == 1 ? "已批准" : state == 2 ? "已驳回" : "待审批";
	}

	@Override
	protected String text(Object item) {
		ExpenseAccount e = (ExpenseAccount) item;
		// The Double amount is printed by string concatenation, so 120 shows as "120.0元" and a
		// null amount as "null元".
		return e.getCreator() + "  " + e.getMoney() + "元  " + stateText(e.getState());
	}
}
