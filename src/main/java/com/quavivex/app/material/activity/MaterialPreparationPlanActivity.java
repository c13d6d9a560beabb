/*
 * Shows a paged, pull-to-refresh list of material preparation plans and opens a plan's detail
 * screen on tap. initData creates the request and the adapter, then asks for the first page using
 * currentPage. Refresh resets currentPage to page 1, and load-more moves it to one past
 * loadedPageIndex. Each reply lands in OnMessageResponse, which clears or extends the shared items
 * list and turns load-more on or off by the size of the page.
 */
package com.quavivex.app.material.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quavivex.app.material.adapter.MaterialPreparationPlanAdapter;
import com.quavivex.app.material.model.MaterialPreparationPlan;
import com.quavivex.app.material.request.MaterialPreparationPlanRequest;
import com.quavivex.base.AppConst;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;
import com.quavivex.common.widget.xlistview.XListView;
import com.quavivex.community.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_materialpreparationplan_list)
public class MaterialPreparationPlanActivity extends QuaviVexActivity implements
		XListView.IXListViewListener {
	
	private MaterialPreparationPlanRequest materialPreparationPlanRequest;

	private MaterialPreparationPlanAdapter mAdapter;
	@ViewInject(R.id.xListView)
	private XListView xlistView;
	/**
	 * The adapter holds this same list. Responses fill it and then notifyDataSetChanged
	 * redraws.
	 */
	private ArrayList<MaterialPreparationPlan> items = new ArrayList<MaterialPreparationPlan>();
	/**
	 * One Page object is reused for every request. Its index at reply time decides whether items
	 * is cleared.
	 */
	private Page currentPage = new Page();
	/**
	 * Index of the last page whose reply had content. Load-more asks for the page after it, so a
	 * reply with null content leaves the next load-more on the same page.
	 */
	private int loadedPageIndex = 0;

	@Override
	public void initData() {
		materialPreparationPlanRequest = new MaterialPreparationPlanRequest(this);
		materialPreparationPlanRequest.addResponseListener(this);

		mAdapter = new MaterialPreparationPlanAdapter(this,items);
		xlistView.setEmptyView(null);
		xlistView.setPullLoadEnable(true);// false禁止加载更多 ;true设置可以加载更多

		// Registers this activity for refresh and load-more under id 1. onRefresh and onLoadMore
		// ignore that id.
		xlistView.setXListViewListener(this,1);
		xlistView.setAdapter(mAdapter);
		// The first request uses the Page as constructed, before any refresh has set an index.
		materialPreparationPlanRequest.getMaterialPreparationPlanList(currentPage);
		xlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Looks the row up through the list's own adapter, so the raw click position is
				// resolved by the same adapter that produced the row.
				if(xlistView.getAdapter()!=null){
					MaterialPreparationPlan m = (MaterialPreparationPlan) xlistView.getAdapter().getItem(arg2);
					if (m != null) {
						Intent intent = new Intent(getApplicationContext(),
								MaterialPreparationPlanDetailActivity.class);
						Bundle b = new Bundle();
						// The id goes through its string form to become a long. The detail screen
						// reads it back under this key, with 0 as the default.
						b.putLong("materialPreparationPlanId",  Long.valueOf(m.getId()+""));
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

		if (url.endsWith("app/express/open/v1/materialagent/listMaterialPreparationPlan.do")) {
			JsonResponse<ArrayList<MaterialPreparationPlan>> reponse = (JsonResponse<ArrayList<MaterialPreparationPlan>>) result;
			// Page 1 replaces the list, later pages append; a short page ends load-more.
			if (currentPage.getCurrentPageIndex() == 1) {
				items.clear();
			}
			// A reply of exactly PAGE_COUNT items keeps load-more on. PAGE_COUNT minus one items,
			// or null content, turns it off.
			xlistView.setPullLoadEnable(reponse.getContent() != null && reponse.getContent().size() >= AppConst.PAGE_COUNT);
			if (reponse.getContent() != null) {
				loadedPageIndex = currentPage.getCurrentPageIndex();
				for (MaterialPreparationPlan m : reponse.getContent()) {
					items.add(m);
				}
			}
			// Runs even when nothing was added, so a page-1 reply with null content shows an
			// emptied list.
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onRefresh(int id) {
		currentPage.setCurrentPageIndex(1);
		materialPreparationPlanRequest.getMaterialPreparationPlanList(currentPage);
	}

	@Override
	public void onLoadMore(int id) {
		// After pages 1 and 2 have loaded, loadedPageIndex is 2 and this asks for page 3.
		currentPage.setCurrentPageIndex(loadedPageIndex + 1);
		materialPreparationPlanRequest.getMaterialPreparationPlanList(currentPage);
	}
}
