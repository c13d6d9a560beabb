package com.quavivex.app.material.adapter;

import android.content.Context;

import com.quavivex.app.material.model.MaterialStockInLog;
import com.quavivex.base.model.Entity;
import com.quavivex.common.utils.DateUtils;

import java.util.ArrayList;

/**
 * 入库单行：入库时间，经办人与物资项数
 */
public class MaterialStockInLogAdapter extends MaterialRowAdapter {

	public MaterialStockInLogAdapter(Context c, ArrayList<MaterialStockInLog> dataList) {
		super(c, dataList, null);
	}

	@Override
	protected String name(Entity item) {
		return "入库单 " + DateUtils.getLongDate(((MaterialStockInLog) item).getStockInTime());
	}

	@Override
	protected String remark(Entity item) {
		return "经办：" + item.getCreator() + "  物资" + ((MaterialStockInLog) item).getItems().size() + "项";
	}
}
