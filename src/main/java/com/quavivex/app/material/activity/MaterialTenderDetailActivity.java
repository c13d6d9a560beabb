/*
 * Lists the detail rows of one tender, identified by the "materialTenderId" extra, and opens
 * MaterialTenderDetailInfoActivity for a tapped row. initData, onRefresh and onLoadMore each put a
 * MaterialTender carrying that id and the shared currentPage into a MaterialTenderParameter and
 * request one page. OnMessageResponse then clears, appends or stops paging by page index and reply
 * size. A click passes the row's id on under "materialTenderDetailId".
 */
package com.quavivex.app.material.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quavivex.app.material.adapter.MaterialTenderDetailAdapter;
import com.quavivex.app.material.model.MaterialTender;
import com.quavivex.app.material.model.MaterialTenderDetail;
import com.quavivex.app.material.model.MaterialTenderParameter;
import com.quavivex.app.material.request.MaterialTenderDetailRequest;
import com.quavivex.base.AppConst;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;
import com.quavivex.common.widget.xlistview.XListView;
import com.quavivex.community.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_materialtenderdetail_list)
public class MaterialTenderDetailActivity extends QuaviVexActivity implements XListView.IXListViewListener {
	private MaterialTenderDetailRequest materialTenderDetailRequest;
	@ViewInject(R.id.xListView)
	private XListView xlistView;
	
	/**
	 * Shared with the adapter, so it is changed in place and followed by notifyDataSetChanged.
	 */
	private ArrayList<MaterialTenderDetail> items = new ArrayList<MaterialTenderDetail>();
	private MaterialTenderDetailAdapter mAdapter;
	private Page currentPage = new Page();
	/**
	 * The last page whose reply held rows; onLoadMore builds on this rather than on currentPage.
	 */
	private int loadedPageIndex = 0;
	
	@Override
	public void initWidget() {
		setWindowTitle("物资招标记录明细");
		super.initWidget();
	}

	@Override
	public void initData() {
		materialTenderDetailRequest = new MaterialTenderDetailRequest(this);
		materialTenderDetailRequest.addResponseListener(this);
		mAdapter = new MaterialTenderDetailAdapter(this, items);
		xlistView.setEmptyView(null);
		xlistView.setPullLoadEnable(true);
		xlistView.setXListViewListener(this, 1);
		xlistView.setAdapter(mAdapter);
		
		// Requires the intent to carry extras; a missing key falls back to id 0.
		long materialTenderId = getIntent().getExtras().getLong("materialTenderId", 0);
		MaterialTender materialTender = new MaterialTender();
		materialTender.setId(materialTenderId);
		MaterialTenderParameter materialTenderParameter = new MaterialTenderParameter();
		materialTenderParameter.setMaterialTender(materialTender);
		materialTenderParameter.setPage(currentPage);
		// The parameter holds currentPage itself, and the reply handler reads that same object's
		// index.
		materialTenderDetailRequest.getMaterialTenderDetailList(materialTenderParameter);
		
		xlistView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				if (xlistView.getAdapter() != null) {
					// A null item at the clicked position opens nothing.
					MaterialTenderDetail materialTenderDetail = (MaterialTenderDetail) xlistView.getAdapter().getItem(arg2);
					if(materialTenderDetail != null) {
						Intent intent = new Intent(getApplicationContext(), MaterialTenderDetailInfoActivity.class);
						Bundle extras = new Bundle();
						// Parsed from the id's text form, so getId must print as an integer; the
						// key must match MaterialTenderDetailInfoActivity.
						extras.putLong("materialTenderDetailId", Long.valueOf(materialTenderDetail.getId()+""));
						intent.putExtras(extras);
						startActivity(intent);
					}
				}
			}
		});
	}

	@Override
	public void initDataFromThread() {
		super.initDataFromThread();
	}

	@Override
	protected void threadDataInited() {
		super.threadDataInited();
	}

	@Override
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);
		if (url.endsWith("app/express/open/v1/materialagent/listMaterialTenderDetail.do")) {
			JsonResponse<ArrayList<MaterialTenderDetail>> reponse = (JsonResponse<ArrayList<MaterialTenderDetail>>) result;
			// Stops pull-to-load when the reply is null or shorter than a full page.
			if (reponse.getContent() == null || (reponse.getContent() != null && reponse.getContent().size() < AppConst.PAGE_COUNT)) {
				xlistView.setPullLoadEnable(false);
			}
			// A page-1 reply replaces the rows; with null content this leaves the list empty.
			if (currentPage.getCurrentPageIndex() == 1) {
				items.clear();
			}
			if (reponse.getContent() != null) {
				// Left unchanged by an empty reply, so the same page is asked for again on the
				// next load-more.
				loadedPageIndex = currentPage.getCurrentPageIndex();
				for(MaterialTenderDetail m : reponse.getContent()) {
					items.add(m);
				}
			}
			// Called for every reply of this endpoint, so clears and appends are both shown.
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onRefresh(int id) {
		currentPage.setCurrentPageIndex(1);
		// Refresh re-enables loading that an earlier short page may have turned off.
		xlistView.setPullLoadEnable(true);
		
		long materialTenderId = getIntent().getExtras().getLong("materialTenderId", 0);
		MaterialTender materialTender = new MaterialTender();
		materialTender.setId(materialTenderId);
		MaterialTenderParameter materialTenderParameter = new MaterialTenderParameter();
		materialTenderParameter.setMaterialTender(materialTender);
		materialTenderParameter.setPage(currentPage);
		// Same parameter shape as initData, now forced to page 1.
		materialTenderDetailRequest.getMaterialTenderDetailList(materialTenderParameter);
	}

	@Override
	public void onLoadMore(int id) {
		// Example: after pages 1 and 2 have loaded, this asks for page 3.
		currentPage.setCurrentPageIndex(loadedPageIndex+1);
		
		long materialTenderId = getIntent().getExtras().getLong("materialTenderId", 0);
		MaterialTender materialTender = new MaterialTender();
		materialTender.setId(materialTenderId);
		MaterialTenderParameter materialTenderParameter = new MaterialTenderParameter();
		materialTenderParameter.setMaterialTender(materialTender);
		materialTenderParameter.setPage(currentPage);
		materialTenderDetailRequest.getMaterialTenderDetailList(materialTenderParameter);
	}

}
