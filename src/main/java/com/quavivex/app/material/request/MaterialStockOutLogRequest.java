/*
 * Stock-out log calls: a paged list of logs, one log's info, and saving a log. Each posts JSON and
 * declares its reply type with an anonymous Reply.
 */
package com.quavivex.app.material.request;

import android.content.Context;

import com.quavivex.app.material.model.MaterialStockOutLog;
import com.quavivex.base.ApiConst;
import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;

import java.util.ArrayList;

/**
 * 出库单：列表、信息、保存
 */
public class MaterialStockOutLogRequest extends BaseRequest {

	public MaterialStockOutLogRequest(Context ctx) {
		super(ctx);
	}

	public void getMaterialStockOutLogList(Page page) {
		post(ApiConst.MATERIAL_STOCKOUTLOG_LIST, page.toJson(), new Reply<JsonResponse<ArrayList<MaterialStockOutLog>>>() {});
	}

	public void getMaterialStockOutLogInfo(MaterialStockOutLog log) {
		// Info and save send the whole log, items included when set, and each expects one log
		// back.
		post(ApiConst.MATERIAL_STOCKOUTLOG_INFO, log.toJson(), new Reply<JsonResponse<MaterialStockOutLog>>() {});
	}

	public void getMaterialStockOutLogSave(MaterialStockOutLog log) {
		post(ApiConst.MATERIAL_STOCKOUTLOG_SAVE, log.toJson(), new Reply<JsonResponse<MaterialStockOutLog>>() {});
	}
}
