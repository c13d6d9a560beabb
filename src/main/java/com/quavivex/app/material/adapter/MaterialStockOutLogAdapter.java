package com.quavivex.app.material.adapter;

import android.content.Context;

import com.quavivex.app.material.model.MaterialStockOutLog;
import com.quavivex.base.model.Entity;
import com.quavivex.common.utils.DateUtils;

import java.util.ArrayList;

/**
 * 出库单行：出库时间，经办人与物资项数
 */
public class MaterialStockOutLogAdapter extends MaterialRowAdapter {

	public MaterialStockOutLogAdapter(Context c, ArrayList<MaterialStockOutLog> dataList) {
		super(c, dataList, null);
	}

	@Override
	protected String name(Entity item) {
		return "出库单 " + DateUtils.getLongDate(((MaterialStockOutLog) item).getStockOutTime());
	}

	@Override
	protected String remark(Entity item) {
		return "经办：" + item.getCreator() + "  物资" + ((MaterialStockOutLog) item).getItems().size() + "项";
	}
}
