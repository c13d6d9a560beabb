/*
 * Lists FinancialFiled records with a dedicated item layout. The constructor also passes the id of
 * the view whose clicks go to the callback; only the text line is overridden here.
 */
package com.quavivex.app.statements.adapter;

import android.content.Context;

import com.quavivex.base.adapter.TwoLineAdapter;
import com.quavivex.community.R;
import com.quavivex.work.projecttime.FinancialFiled;

import java.util.ArrayList;

/**
 * 财务报表字段行：名称；金额/单位；"编辑"（linear_update）交给回调
 */
public class FinancialFiledAdapter extends TwoLineAdapter {

	public FinancialFiledAdapter(Context c, ArrayList<FinancialFiled> dataList, Callback callback) {
		super(c, dataList, callback, R.layout.item_app_financialfiled_list, R.id.linear_update);
	}

	@Override
	protected String text(Object item) {
		FinancialFiled f = (FinancialFiled) item;
		// Joins money and unit by plain concatenation, so the number appears in whatever form its
		// toString gives.
		return f.getMoney() + "元/" + f.getUnit();
	}
}
