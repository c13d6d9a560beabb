/*
 * Outgoing variant of MaterialStockInActivity: the same pick-and-quantity flow, but it lists
 * materials through the out list request and saves a MaterialStockOutLog.
 */
package com.quavivex.app.material.activity;

import com.quavivex.app.material.model.Material;
import com.quavivex.app.material.model.MaterialAndCategoryParameter;
import com.quavivex.app.material.model.MaterialStockOutLog;
import com.quavivex.app.material.model.MaterialStockOutLogItem;
import com.quavivex.app.material.request.MaterialStockOutLogRequest;

import java.util.ArrayList;

/**
 * 出库登记：同入库登记，只列有库存的物资，保存为出库单
 */
public class MaterialStockOutActivity extends MaterialStockInActivity {

	private MaterialStockOutLogRequest materialStockOutLogRequest;

	{
		// Instance initializers run in the constructor after the parent's field initializer has
		// set 入库, so every method called on the object sees 出库.
		kind = "出库";
	}

	@Override
	public void initData() {
		super.initData();
		// super.initData also builds the in-log request; save below uses only this one.
		materialStockOutLogRequest = new MaterialStockOutLogRequest(this);
		materialStockOutLogRequest.addResponseListener(this);
	}

	@Override
	protected void getListByCategory(MaterialAndCategoryParameter p) {
		materialRequest.getMaterialOutListByCategory(p);
	}

	@Override
	protected void save() {
		ArrayList<MaterialStockOutLogItem> list = new ArrayList<MaterialStockOutLogItem>();
		for (Material m : chosen) {
			MaterialStockOutLogItem item = new MaterialStockOutLogItem();
			item.of(m);
			list.add(item);
		}
		MaterialStockOutLog log = new MaterialStockOutLog();
		log.setItems(list);
		materialStockOutLogRequest.getMaterialStockOutLogSave(log);
	}
}
