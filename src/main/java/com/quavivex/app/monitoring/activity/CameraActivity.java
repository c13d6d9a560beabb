/*
 * Shows a paged, pull-to-refresh list of cameras. One Page object is shared state: onResume and
 * onRefresh reset it to index 1, onLoadMore advances it, and each then asks CameraRequest for that
 * page. Replies arrive in OnMessageResponse, which clears the items for page 1, appends the
 * received cameras, enables load-more only when a full page came back, and refreshes the adapter.
 * Tapping a row opens CameraDetailActivity with the camera's id, and onAdd opens
 * CameraAddActivity.
 */
package com.quavivex.app.monitoring.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quavivex.app.monitoring.adapter.CameraAdapter;
import com.quavivex.app.monitoring.model.Camera;
import com.quavivex.app.monitoring.request.CameraRequest;
import com.quavivex.base.AppConst;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;
import com.quavivex.common.widget.xlistview.XListView;
import com.quavivex.community.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_camera_list)
public class CameraActivity extends QuaviVexActivity implements
		XListView.IXListViewListener {

	@ViewInject(R.id.xListView)
	private XListView xlistView;

	private CameraAdapter pAdapter;
	/**
	 * The same list object is given to the adapter, so changes here followed by
	 * notifyDataSetChanged are what the list shows.
	 */
	private ArrayList<Camera> items = new ArrayList<Camera>();
	private CameraRequest cameraRequest;
	private Page currentPage = new Page();

	@Override
	public void initData() {
		// The activity registers as listener so that replies to getCameraList reach
		// OnMessageResponse below.
		cameraRequest = new CameraRequest(this);
		// 注册请求事件
		cameraRequest.addResponseListener(this);
		pAdapter = new CameraAdapter(this, items);
		xlistView.setEmptyView(null);
		xlistView.setPullLoadEnable(true);
		// The id argument that onRefresh and onLoadMore receive is not used in this class.
		xlistView.setXListViewListener(CameraActivity.this, 1);
		xlistView.setAdapter(pAdapter);
		xlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				if (xlistView.getAdapter() != null) {
					Camera camera = (Camera) xlistView.getAdapter().getItem(
							arg2);
					// A null item opens nothing.
					if (camera != null) {
						Intent intent = new Intent(getApplicationContext(),
								CameraDetailActivity.class);
						Bundle extras = new Bundle();
						// The id is turned into a decimal string and parsed back, so id 42 becomes
						// "42" and then 42L; CameraDetailActivity reads it with getLong("id").
						extras.putLong("id", Long.valueOf("" + camera.getId()));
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
	public void initWidget() {
		super.setWindowTitle("监控");
		super.setWindowOperateType(2);
		super.initWidget();
	}

	@Override
	public void onAdd(Object result) {
		Intent intent = new Intent(getApplicationContext(),
				CameraAddActivity.class);
		startActivity(intent);
	}

	@Override
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);
		if (url
				.endsWith("app/express/open/v1/cameraagent/list.do")) {
			JsonResponse<ArrayList<Camera>> reponse = (JsonResponse<ArrayList<Camera>>) result;
			// A reply with no content, or fewer than PAGE_COUNT cameras, is taken as the last
			// page. A full page keeps load-more on, even if the next page then turns out to be
			// empty.
			if (reponse.getContent() == null
					|| (reponse.getContent() != null && reponse.getContent()
							.size() < AppConst.PAGE_COUNT)) {
				xlistView.setPullLoadEnable(false);
			} else {
				xlistView.setPullLoadEnable(true);
			}
			// Clearing only on page 1 makes refresh replace the list while later pages append to
			// it.
			if (currentPage.getCurrentPageIndex() == 1) {
				items.clear();
			}
			if (reponse.getContent() != null) {
				for (Camera u : reponse.getContent()) {
					items.add(u);
				}
			}
			pAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onRefresh(int id) {
		currentPage.setCurrentPageIndex(1);
		cameraRequest.getCameraList(currentPage);
	}

	@Override
	public void onLoadMore(int id) {
		currentPage.setCurrentPageIndex(currentPage.getCurrentPageIndex() + 1);
		cameraRequest.getCameraList(currentPage);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume keeps the list current after returning from the add, detail or
		// update screens.
		currentPage.setCurrentPageIndex(1);
		cameraRequest.getCameraList(currentPage);
	}

}
