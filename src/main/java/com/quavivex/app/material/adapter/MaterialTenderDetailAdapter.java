/*
 * Shows tender detail rows with the base adapter's default lines and turns on its hideNullText
 * flag.
 */
package com.quavivex.app.material.adapter;

import android.content.Context;

import com.quavivex.app.material.model.MaterialTenderDetail;
import com.quavivex.base.adapter.TwoLineAdapter;

import java.util.ArrayList;

/**
 * 招标单明细行：物资名称
 */
public class MaterialTenderDetailAdapter extends TwoLineAdapter {

	public MaterialTenderDetailAdapter(Context c, ArrayList<MaterialTenderDetail> dataList) {
		super(c, dataList, null);
		// The flag is set after super returns, so the base constructor itself still sees the
		// flag's earlier value.
		hideNullText = true;
	}
}
