/*
 * Shows the paged detail lines of one preparation plan, chosen by the "materialPreparationPlanId"
 * extra, and opens a line's info screen on tap. initData, onRefresh and onLoadMore each build a
 * MaterialPreparationPlanParameter from an id-only plan and the shared currentPage. The three
 * differ only in the page index they set first. Replies go to OnMessageResponse, which replaces or
 * extends items and turns load-more on or off by page size.
 */
package com.quavivex.app.material.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quavivex.app.material.adapter.MaterialPreparationPlanDetailAdapter;
import com.quavivex.app.material.model.MaterialPreparationPlan;
import com.quavivex.app.material.model.MaterialPreparationPlanDetail;
import com.quavivex.app.material.model.MaterialPreparationPlanParameter;
import com.quavivex.app.material.request.MaterialPreparationPlanDetailRequest;
import com.quavivex.base.AppConst;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;
import com.quavivex.common.widget.xlistview.XListView;
import com.quavivex.community.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_materialpreparationplandetail_list)
public class MaterialPreparationPlanDetailActivity extends QuaviVexActivity implements
		XListView.IXListViewListener {
	
	private MaterialPreparationPlanDetailRequest materialPreparationPlanDetailRequest;

	private MaterialPreparationPlanDetailAdapter mAdapter;
	@ViewInject(R.id.xListView)
	private XListView xlistView;
	/**
	 * The adapter was built with this same list instance. The list is changed in place and never
	 * reassigned, so notifyDataSetChanged is enough to redraw.
	 */
	private ArrayList<MaterialPreparationPlanDetail> items = new ArrayList<MaterialPreparationPlanDetail>();
	private Page currentPage = new Page();
	/**
	 * Records the last page whose reply carried content. A null-content reply does not advance it.
	 */
	private int loadedPageIndex = 0;

	@Override
	public void initData() {
		materialPreparationPlanDetailRequest = new MaterialPreparationPlanDetailRequest(this);
		materialPreparationPlanDetailRequest.addResponseListener(this);

		mAdapter = new MaterialPreparationPlanDetailAdapter(this,items);
		xlistView.setEmptyView(null);
		xlistView.setPullLoadEnable(true);// false禁止加载更多 ;true设置可以加载更多

		xlistView.setXListViewListener(this,1);
		xlistView.setAdapter(mAdapter);
		// getExtras() is read without a null check, so this screen must be started with an extras
		// Bundle, as the plan list does. A missing key falls back to id 0.
		long materialPreparationPlanId = this.getIntent().getExtras().getLong("materialPreparationPlanId",0);
		MaterialPreparationPlan materialPreparationPlan = new MaterialPreparationPlan();
		materialPreparationPlan.setId(materialPreparationPlanId);
		MaterialPreparationPlanParameter materialPreparationPlanParameter = new MaterialPreparationPlanParameter();
		// The plan carries only its id, which picks whose lines are listed; its other fields stay
		// at their defaults.
		materialPreparationPlanParameter.setMaterialPreparationPlan(materialPreparationPlan);
		materialPreparationPlanParameter.setPage(currentPage);
		materialPreparationPlanDetailRequest.getMaterialPreparationPlanDetailList(materialPreparationPlanParameter);
		xlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				if(xlistView.getAdapter()!=null){
					MaterialPreparationPlanDetail m = (MaterialPreparationPlanDetail) xlistView.getAdapter().getItem(arg2);
					if (m != null) {
						Intent intent = new Intent(getApplicationContext(),
								MaterialPreparationPlanDetailInfoActivity.class);
						Bundle b = new Bundle();
						// Passes the line's id under the key that the info screen reads.
						b.putLong("materialPreparationPlanDetailId",  Long.valueOf(m.getId()+""));
						intent.putExtras(b);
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
	public void initWidget() {
		super.initWidget();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);
		
		if (url.endsWith("app/express/open/v1/materialagent/listMaterialPreparationPlanDetail.do")) {
			JsonResponse<ArrayList<MaterialPreparationPlanDetail>> reponse = (JsonResponse<ArrayList<MaterialPreparationPlanDetail>>) result;
			// Page 1 replaces the list, later pages append; a short page ends load-more.
			if (currentPage.getCurrentPageIndex() == 1) {
				items.clear();
			}
			// A full page of PAGE_COUNT lines keeps load-more on. Anything shorter, or null
			// content, turns it off.
			xlistView.setPullLoadEnable(reponse.getContent() != null && reponse.getContent().size() >= AppConst.PAGE_COUNT);
			if (reponse.getContent() != null) {
				// Only a reply with content moves loadedPageIndex, so load-more after a
				// null-content reply asks for the same page again.
				loadedPageIndex = currentPage.getCurrentPageIndex();
				for (MaterialPreparationPlanDetail m : reponse.getContent()) {
					items.add(m);
				}
			}
			// Runs even when nothing was added, so a page-1 clear still shows as an empty list.
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onRefresh(int id) {
		// Setting page 1 first makes the reply clear items. The plan id is read again from the
		// same intent on each call.
		currentPage.setCurrentPageIndex(1);
		long materialPreparationPlanId = this.getIntent().getExtras().getLong("materialPreparationPlanId",0);
		MaterialPreparationPlan materialPreparationPlan = new MaterialPreparationPlan();
		materialPreparationPlan.setId(materialPreparationPlanId);
		MaterialPreparationPlanParameter materialPreparationPlanParameter = new MaterialPreparationPlanParameter();
		materialPreparationPlanParameter.setMaterialPreparationPlan(materialPreparationPlan);
		materialPreparationPlanParameter.setPage(currentPage);
		materialPreparationPlanDetailRequest.getMaterialPreparationPlanDetailList(materialPreparationPlanParameter);
	}

	@Override
	public void onLoadMore(int id) {
		// Requests the page after the last one that returned content; with loadedPageIndex at 1 it
		// asks for page 2.
		currentPage.setCurrentPageIndex(loadedPageIndex + 1);
		long materialPreparationPlanId = this.getIntent().getExtras().getLong("materialPreparationPlanId",0);
		MaterialPreparationPlan materialPreparationPlan = new MaterialPreparationPlan();
		materialPreparationPlan.setId(materialPreparationPlanId);
		MaterialPreparationPlanParameter materialPreparationPlanParameter = new MaterialPreparationPlanParameter();
		materialPreparationPlanParameter.setMaterialPreparationPlan(materialPreparationPlan);
		materialPreparationPlanParameter.setPage(currentPage);
		materialPreparationPlanDetailRequest.getMaterialPreparationPlanDetailList(materialPreparationPlanParameter);
	}
}
