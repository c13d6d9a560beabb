/*
 * Rows for the items of a stock-in log, showing the quantity with the material's unit, and the
 * price.
 */
package com.quavivex.app.material.adapter;

import android.content.Context;

import com.quavivex.app.material.model.MaterialStockInLogItem;
import com.quavivex.base.adapter.TwoLineAdapter;

import java.util.ArrayList;

/**
 * 入库单明细行：物资，数量与单价
 */
public class MaterialStockInLogDetailAdapter extends TwoLineAdapter {

	/**
	 * The wildcard lets lists of any MaterialStockInLogItem subclass be shown.
	 */
	public MaterialStockInLogDetailAdapter(Context c, ArrayList<? extends MaterialStockInLogItem> dataList) {
		super(c, dataList, null);
	}

	@Override
	protected String text(Object item) {
		MaterialStockInLogItem i = (MaterialStockInLogItem) item;
		// E.g. quantity 5, unit kg and price 12.5 show "数量：5kg  单价：12.5".
		return "数量：" + i.getQuantity() + i.getMaterial().getUnit() + "  单价：" + i.getPrice();
	}
}
