/*
 * Posts the stock-in and stock-out calls of an inventory check: paged lists of the logs it
 * produced, and saves built from item parameters. The saves post a list of lines, not a whole log,
 * but each expects a log back.
 */
package com.quavivex.app.material.request;

import android.content.Context;

import com.quavivex.app.material.model.MaterialStcokInLogItemParameter;
import com.quavivex.app.material.model.MaterialStcokOutLogItemParameter;
import com.quavivex.app.material.model.MaterialStockInLog;
import com.quavivex.app.material.model.MaterialStockOutLog;
import com.quavivex.base.ApiConst;
import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;

import java.util.ArrayList;

/**
 * 盘点：盘点后的入库、出库登记及其记录
 */
public class MaterialStockInventoryLogRequest extends BaseRequest {

	public MaterialStockInventoryLogRequest(Context ctx) {
		super(ctx);
	}

	public void getInventoryStockInLogList(Page page) {
		// Uses the same log types as the ordinary stock lists but different paths, so the two
		// kinds of logs come back to listeners as different URLs.
		post(ApiConst.MATERIAL_INVENTORY_STOCKINLOG_LIST, page.toJson(), new Reply<JsonResponse<ArrayList<MaterialStockInLog>>>() {});
	}

	public void getInventoryStockOutLogList(Page page) {
		post(ApiConst.MATERIAL_INVENTORY_STOCKOUTLOG_LIST, page.toJson(), new Reply<JsonResponse<ArrayList<MaterialStockOutLog>>>() {});
	}

	public void getInventoryStockInLogSave(MaterialStcokInLogItemParameter p) {
		// The body is the item parameter, which carries the lines and the page; the reply is
		// declared as one stock-in log.
		post(ApiConst.MATERIAL_INVENTORY_STOCKINLOG_SAVE, p.toJson(), new Reply<JsonResponse<MaterialStockInLog>>() {});
	}

	public void getInventoryStockOutLogSave(MaterialStcokOutLogItemParameter p) {
		// Same pattern for stock-out lines; the reply is declared as one stock-out log.
		post(ApiConst.MATERIAL_INVENTORY_STOCKOUTLOG_SAVE, p.toJson(), new Reply<JsonResponse<MaterialStockOutLog>>() {});
	}
}
