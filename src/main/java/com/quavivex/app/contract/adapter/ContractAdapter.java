/*
 * Gives each contract row its second line, the category and the amount joined by two spaces;
 * everything else comes from TwoLineAdapter.
 */
package com.quavivex.app.contract.adapter;

import android.content.Context;

import com.quavivex.app.contract.model.Contract;
import com.quavivex.base.adapter.TwoLineAdapter;

import java.util.ArrayList;

/**
 * 合同列表行：名称；类别与金额
 */
public class ContractAdapter extends TwoLineAdapter {

	public ContractAdapter(Context c, ArrayList<Contract> dataList) {
		super(c, dataList, null);
	}

	@Override
	protected String text(Object item) {
		Contract contract = (Contract) item;
		// For example, category A and amount 100 give "A  100"; a null part prints as "null".
		return contract.getContractCategory() + "  " + contract.getContractMoney();
	}
}
