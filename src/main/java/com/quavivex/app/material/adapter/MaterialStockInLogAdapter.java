/*
 * Rows for stock-in logs: the title comes from the stock-in time, the second line from the creator
 * and the item count.
 */
package com.quavivex.app.material.adapter;

import android.content.Context;

import com.quavivex.app.material.model.MaterialStockInLog;
import com.quavivex.base.adapter.TwoLineAdapter;
import com.quavivex.common.utils.DateUtils;

import java.util.ArrayList;

/**
 * 入库单行：入库时间，经办人与物资项数
 */
public class MaterialStockInLogAdapter extends TwoLineAdapter {

	public MaterialStockInLogAdapter(Context c, ArrayList<MaterialStockInLog> dataList) {
		super(c, dataList, null);
	}

	@Override
	protected String title(Object item) {
		return "入库单 " + DateUtils.getLongDate(((MaterialStockInLog) item).getStockInTime());
	}

	@Override
	protected String text(Object item) {
		MaterialStockInLog log = (MaterialStockInLog) item;
		// The count is the size of the log's own items list, e.g. three items show "物资3项".
		return "经办：" + log.getCreator() + "  物资" + log.getItems().size() + "项";
	}
}
