/*
 * Reuses the stock-in detail row for stock-out items, which extend the stock-in item type, and
 * adds nothing but a constructor.
 */
package com.quavivex.app.material.adapter;

import android.content.Context;

import com.quavivex.app.material.model.MaterialStockOutLogItem;

import java.util.ArrayList;

/**
 * 出库单明细行：与入库单明细相同
 */
public class MaterialStockOutLogDetailAdapter extends MaterialStockInLogDetailAdapter {

	public MaterialStockOutLogDetailAdapter(Context c, ArrayList<MaterialStockOutLogItem> dataList) {
		super(c, dataList);
	}
}
