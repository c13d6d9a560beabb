/*
 * Shows a paged, pull-to-refresh list of food purchases and opens the detail and add screens.
 * onResume, onRefresh and onLoadMore set the shared currentPage index and call
 * BuyFoodRequest.getBuyFoodList. The reply comes back through OnMessageResponse, which replaces
 * the items on page 1 or appends them on later pages, enables load-more only after a full page,
 * and notifies the adapter built on the same items list. Tapping a row opens BuyFoodDetailActivity
 * with the row's id, and the add action opens BuyFoodAddActivity. Coming back triggers onResume,
 * which reloads from page 1.
 */
package com.quavivex.app.logistics.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quavivex.app.logistics.adapter.BuyFoodAdapter;
import com.quavivex.app.logistics.model.BuyFood;
import com.quavivex.app.logistics.request.BuyFoodRequest;
import com.quavivex.base.AppConst;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;
import com.quavivex.common.widget.xlistview.XListView;
import com.quavivex.community.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_buyfood_list)
public class BuyFoodActivity extends QuaviVexActivity implements XListView.IXListViewListener {
	@ViewInject(R.id.xListView)
	private XListView xlistView;
	private BuyFoodAdapter pAdapter;
	/**
	 * Sends the list requests. It is registered with this activity as response listener in
	 * initData, which must run before onResume uses it.
	 */
	private BuyFoodRequest cameraRequest;
	/**
	 * The adapter holds this same list, so it is changed in place; assigning a new list would
	 * leave the adapter showing the old one.
	 */
	private ArrayList<BuyFood> items = new ArrayList<BuyFood>();
	/**
	 * 1-based page number sent with every list request.
	 */
	private Page currentPage = new Page();
	@Override
	public void initData() {
		cameraRequest = new BuyFoodRequest(this);
		cameraRequest.addResponseListener(this);
		
		pAdapter = new BuyFoodAdapter(this, items);
		xlistView.setEmptyView(null);
		xlistView.setPullLoadEnable(true);
		// The listener id 1 comes back in onRefresh and onLoadMore, where it is not checked.
		xlistView.setXListViewListener(this, 1);
		xlistView.setAdapter(pAdapter);
		xlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				if (xlistView.getAdapter() != null) {
					BuyFood camera = (BuyFood) xlistView.getAdapter()
							.getItem(arg2);
					if(camera!=null){
						Intent intent = new Intent(getApplicationContext(), BuyFoodDetailActivity.class);
						Bundle b = new Bundle();  
				        // The id travels as a long extra under "id", which the detail screen reads
				        // with a default of 0.
				        b.putLong("id", Long.valueOf(camera.getId()+""));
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
		setWindowTitle("购菜清单");
		setWindowOperateType(2);
		super.initWidget();
	}
	@Override
	public void onAdd(Object result) {
		Intent intent = new Intent(getApplicationContext(), BuyFoodAddActivity.class);
		startActivity(intent);
	}
	@Override
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);
		if (url.endsWith("app/express/open/v1/logisticsagent/listBuy.do")) {
			JsonResponse<ArrayList<BuyFood>> reponse = (JsonResponse<ArrayList<BuyFood>>) result;

			// Load-more stays on only after a full page. If AppConst.PAGE_COUNT were 10 and 7 rows
			// arrived, there is no further page to ask for. A null content also turns it off.
			if (reponse.getContent() == null
					|| (reponse.getContent() != null && reponse.getContent()
							.size() < AppConst.PAGE_COUNT)) {
				xlistView.setPullLoadEnable(false);
			} else {
				xlistView.setPullLoadEnable(true);
			}
			// Page 1 means a refresh or reload, so old rows are dropped first. Later pages are
			// appended.
			if (currentPage.getCurrentPageIndex() == 1) {
				items.clear();
			}
			if (reponse.getContent() != null) {
				for (BuyFood camera : reponse.getContent()) {
					items.add(camera);
				}
			}
			pAdapter.notifyDataSetChanged();
		}
	}
	@Override
	public void onRefresh(int id) {
		currentPage.setCurrentPageIndex(1);
		cameraRequest.getBuyFoodList(currentPage);
	}
	@Override
	public void onLoadMore(int id) {
		// Moves to the next page before requesting it. A reply for page 3 is then appended after
		// pages 1 and 2.
		currentPage.setCurrentPageIndex(currentPage.getCurrentPageIndex()+1);
		cameraRequest.getBuyFoodList(currentPage);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Every return to this screen starts again from page 1, so rows added or edited on other
		// screens show up.
		currentPage.setCurrentPageIndex(1);
		cameraRequest.getBuyFoodList(currentPage);
	}
}
