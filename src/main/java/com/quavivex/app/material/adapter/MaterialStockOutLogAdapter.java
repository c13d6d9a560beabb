/*
 * Turns each stock-out log into a two-line row: the title is a fixed label plus the long form of
 * the stock-out time, and the text names the creator and counts the log's items.
 */
package com.quavivex.app.material.adapter;

import android.content.Context;

import com.quavivex.app.material.model.MaterialStockOutLog;
import com.quavivex.base.adapter.TwoLineAdapter;
import com.quavivex.common.utils.DateUtils;

import java.util.ArrayList;

/**
 * 出库单行：出库时间，经办人与物资项数
 */
public class MaterialStockOutLogAdapter extends TwoLineAdapter {

	public MaterialStockOutLogAdapter(Context c, ArrayList<MaterialStockOutLog> dataList) {
		super(c, dataList, null);
	}

	@Override
	protected String title(Object item) {
		return "出库单 " + DateUtils.getLongDate(((MaterialStockOutLog) item).getStockOutTime());
	}

	@Override
	protected String text(Object item) {
		MaterialStockOutLog log = (MaterialStockOutLog) item;
		// size() is called on the item list directly, so each log must arrive with its items set;
		// a log with three items shows 物资3项.
		return "经办：" + log.getCreator() + "  物资" + log.getItems().size() + "项";
	}
}
