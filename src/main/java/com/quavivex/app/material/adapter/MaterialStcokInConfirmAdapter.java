/*
 * Rows listing picked materials with their quantities, as collected before a stock log is saved.
 */
package com.quavivex.app.material.adapter;

import android.content.Context;

import com.quavivex.app.material.model.Material;
import com.quavivex.base.adapter.TwoLineAdapter;

import java.util.ArrayList;

/**
 * 待登记的物资与数量
 */
public class MaterialStcokInConfirmAdapter extends TwoLineAdapter {

	public MaterialStcokInConfirmAdapter(Context c, ArrayList<Material> dataList) {
		super(c, dataList, null);
	}

	@Override
	protected String text(Object item) {
		Material m = (Material) item;
		// E.g. number 8 and unit kg show "数量：8kg".
		return "数量：" + m.getNumber() + m.getUnit();
	}
}
