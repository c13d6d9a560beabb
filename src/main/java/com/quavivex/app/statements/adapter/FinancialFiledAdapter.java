package com.quavivex.app.statements.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quavivex.community.R;
import com.quavivex.work.TextRowAdapter;
import com.quavivex.work.projecttime.FinancialFiled;

import java.util.ArrayList;

/**
 * 财务报表字段行：名称；金额/单位；"编辑"（linear_update）交给回调
 */
public class FinancialFiledAdapter extends TextRowAdapter {

	public FinancialFiledAdapter(Context c, ArrayList<FinancialFiled> dataList, Callback callback) {
		super(c, dataList, callback);
	}

	@Override
	protected String title(Object item) {
		return ((FinancialFiled) item).getName();
	}

	@Override
	protected String text(Object item) {
		FinancialFiled f = (FinancialFiled) item;
		return f.getMoney() + "元/" + f.getUnit();
	}

	@Override
	protected int layout() {
		return R.layout.item_app_financialfiled_list;
	}

	@Override
	protected View bindData(int position, View cellView, ViewGroup parent, QuaviVexCellHolder h) {
		View update = cellView.findViewById(R.id.linear_update);
		update.setTag(h);
		update.setOnClickListener(this);
		return super.bindData(position, cellView, parent, h);
	}
}
