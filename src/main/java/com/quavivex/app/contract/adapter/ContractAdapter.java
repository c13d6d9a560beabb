package com.quavivex.app.contract.adapter;

import android.content.Context;

import com.quavivex.app.company.adapter.RecordAdapter;
import com.quavivex.app.contract.model.Contract;

import java.util.ArrayList;

/**
 * 合同列表行：名称；类别与金额
 */
public class ContractAdapter extends RecordAdapter {

	public ContractAdapter(Context c, ArrayList<Contract> dataList) {
		super(c, dataList);
	}

	@Override
	protected String remark(Object item) {
		Contract contract = (Contract) item;
		return contract.getContractCategory() + "  " + contract.getContractMoney();
	}
}
