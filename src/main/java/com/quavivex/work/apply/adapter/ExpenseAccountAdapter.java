package com.quavivex.work.apply.adapter;

import android.content.Context;

import com.quavivex.work.TextRowAdapter;
import com.quavivex.work.apply.model.ExpenseAccount;

import java.util.ArrayList;

/**
 * 申请行：标题；申请人、金额与审批状态
 */
public class ExpenseAccountAdapter extends TextRowAdapter {

	public ExpenseAccountAdapter(Context c, ArrayList<ExpenseAccount> dataList) {
		super(c, dataList);
	}

	@Override
	protected String title(Object item) {
		return ((ExpenseAccount) item).getName();
	}

	@Override
	protected String text(Object item) {
		ExpenseAccount e = (ExpenseAccount) item;
		return e.getCreator() + "  " + e.getMoney() + "元  " + stateText(e.getState());
	}
}
