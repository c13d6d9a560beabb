/*
 * Lists stock-out logs page by page, and a tapped log opens its detail screen. onItem opens the
 * detail instead of calling showMenu, so this list shows no edit/delete menu. The first page loads
 * once, in initData.
 */
package com.quavivex.app.material.activity;

import android.content.Intent;

import com.quavivex.app.material.adapter.MaterialStockOutLogAdapter;
import com.quavivex.app.material.model.MaterialStockOutLog;
import com.quavivex.app.material.request.MaterialStockOutLogRequest;
import com.quavivex.base.ApiConst;
import com.quavivex.base.adapter.QuaviVexAdapter;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;
import com.quavivex.community.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;

/**
 * 出库记录：出库单分页列表，点一行看明细
 */
@ContentView(R.layout.activity_app_material_xlist)
public class MaterialStockOutLogActivity extends MaterialListActivity<MaterialStockOutLog> {

	private MaterialStockOutLogRequest materialStockOutLogRequest;

	@Override
	public void initWidget() {
		setWindowTitle("出库记录");
		super.initWidget();
	}

	@Override
	public void initData() {
		super.initData();
		materialStockOutLogRequest = new MaterialStockOutLogRequest(this);
		materialStockOutLogRequest.addResponseListener(this);
		onRefresh(1);
	}

	@Override
	protected QuaviVexAdapter createAdapter() {
		return new MaterialStockOutLogAdapter(this, items);
	}

	@Override
	protected void getList(Page page) {
		materialStockOutLogRequest.getMaterialStockOutLogList(page);
	}

	@Override
	protected void onItem(MaterialStockOutLog item) {
		Intent intent = new Intent(getApplicationContext(), MaterialStockOutLogDetailActivity.class);
		// Passed as a Long under materialStockOutLogId, converted through the id's string form.
		intent.putExtra("materialStockOutLogId", Long.valueOf(item.getId() + ""));
		startActivity(intent);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);
		if (url.endsWith(ApiConst.MATERIAL_STOCKOUTLOG_LIST)) {
			// Only the list reply is handled; onPage uses the page index to decide between
			// replacing and appending.
			onPage(((JsonResponse<ArrayList<MaterialStockOutLog>>) result).getContent());
		}
	}
}
