/*
 * Rows for suppliers: only the text line is overridden, and it shows the type and the contact
 * separated by two spaces.
 */
package com.quavivex.app.supplier.adapter;

import android.content.Context;

import com.quavivex.app.supplier.model.Supplier;
import com.quavivex.base.adapter.TwoLineAdapter;

import java.util.ArrayList;

/**
 * 供应商列表行：名称；类型与联系人
 */
public class SupplierAdapter extends TwoLineAdapter {

	public SupplierAdapter(Context c, ArrayList<Supplier> dataList) {
		super(c, dataList, null);
	}

	@Override
	protected String text(Object item) {
		Supplier supplier = (Supplier) item;
		// String concatenation renders a null part as the word null.
		return supplier.getsType() + "  " + supplier.getContacts();
	}
}
