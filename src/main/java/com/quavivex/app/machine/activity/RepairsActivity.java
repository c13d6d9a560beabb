/*
 * Lists repair logs page by page, with pull-to-refresh and load-more. A tap on a row opens
 * RepairsDetailActivity, and the add button opens RepairsAddActivity. items is the list handed to
 * RepairsAdapter, and only OnMessageResponse changes it, followed by notifyDataSetChanged. Every
 * request goes out through getRepairsList with currentPage, whose index is set just before the
 * call. Because the reply carries no page number, the index as it stands when the reply arrives
 * decides whether old rows are cleared.
 */
package com.quavivex.app.machine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quavivex.app.machine.adapter.RepairsAdapter;
import com.quavivex.app.machine.model.MachineLog;
import com.quavivex.app.machine.request.MachineLogRequest;
import com.quavivex.base.AppConst;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;
import com.quavivex.common.widget.xlistview.XListView;
import com.quavivex.community.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Title: 维修记录
 */
@ContentView(R.layout.activity_app_repairs_list)
public class RepairsActivity extends QuaviVexActivity implements XListView.IXListViewListener {
	private ArrayList<MachineLog> items = new ArrayList<MachineLog>();
	private RepairsAdapter adapter;
	@ViewInject(R.id.xListView)
	private XListView xlistView;
	private MachineLogRequest machineRequest;
	private Page currentPage = new Page();
	/**
	 * Last page that actually returned content; it stays 0 until the first reply, so a load-more
	 * before then asks for page 1.
	 */
	private int loadedPageIndex = 0;

	@Override
	public void initWidget() {
		setWindowTitle("维修记录");
		setWindowOperateType(2);
		super.initWidget();
	}

	@Override
	public void onAdd(Object mAddListener) {
		Intent intent = new Intent(getApplicationContext(), RepairsAddActivity.class);
		startActivity(intent);
	}

	@Override
	public void initData() {
		machineRequest = new MachineLogRequest(this);
		machineRequest.addResponseListener(this);
		adapter = new RepairsAdapter(this, items);
		// With no empty view set, an empty list shows no rows and nothing in their place.
		xlistView.setEmptyView(null);
		xlistView.setPullLoadEnable(true);
		xlistView.setXListViewListener(this, 1);
		xlistView.setAdapter(adapter);
		xlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (xlistView.getAdapter() != null) {
					// The row is read back through the list view's own adapter at the clicked
					// position; a null row starts nothing.
					MachineLog item = (MachineLog) xlistView.getAdapter().getItem(position);
					if (item != null) {
						Intent classIntent = new Intent(RepairsActivity.this.getApplicationContext(),
								RepairsDetailActivity.class);
						Bundle bundle = new Bundle();
						// The id goes through its text form into the long "id" extra that
						// RepairsDetailActivity reads.
						bundle.putLong("id", Long.valueOf("" + item.getId()));
						classIntent.putExtras(bundle);
						startActivity(classIntent);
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

	@SuppressWarnings("unchecked")
	@Override
	public void OnMessageResponse(String url, Object jsonObject) {
		super.OnMessageResponse(url, jsonObject);
		if (url.endsWith("app/express/open/v1/machineagent/listRepairs.do")) {
			JsonResponse<ArrayList<MachineLog>> reponse = (JsonResponse<ArrayList<MachineLog>>) jsonObject;
			// No content, or fewer than AppConst.PAGE_COUNT rows, is taken as the last page and
			// switches load-more off; a full page turns it back on.
			if (reponse.getContent() == null || (reponse.getContent() != null && reponse.getContent().size() < AppConst.PAGE_COUNT)) {
				// 加载完了，不在有数据提供调用
				xlistView.setPullLoadEnable(false);
			} else {
				xlistView.setPullLoadEnable(true);
			}
			// Index 1 means refresh, resume or reload after delete, so old rows are dropped first.
			// After page 1, onLoadMore sets index 2, and that reply is appended below the first
			// page.
			if (currentPage.getCurrentPageIndex() == 1) {
				items.clear();
			}
			if (reponse.getContent() != null) {
				// Advanced only when content arrived, so after a null reply the next load-more
				// asks for the same page again.
				loadedPageIndex = currentPage.getCurrentPageIndex();
				for (MachineLog item : reponse.getContent()) {
					items.add(item);
				}
			}
			adapter.notifyDataSetChanged();
		}
		if (url.endsWith("app/express/open/v1/machineagent/removelog.do")) {
			JsonResponse<MachineLog> reponse = (JsonResponse<MachineLog>) jsonObject;
			// Reloads from page 1 only when the removal reply has content.
			if (reponse.getContent() != null) {
				org.kymjs.kjframe.ui.ViewInject.toast("删除计划成功");
				currentPage.setCurrentPageIndex(1);
				machineRequest.getRepairsList(currentPage);
			}
		}
	}

	@Override
	public void onRefresh(int id) {
		currentPage.setCurrentPageIndex(1);
		machineRequest.getRepairsList(currentPage);
	}

	@Override
	public void onLoadMore(int id) {
		// Asks for the page after the last one that arrived. For example, after page 2, page 3.
		currentPage.setCurrentPageIndex(loadedPageIndex + 1);
		machineRequest.getRepairsList(currentPage);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 请求网络数据
		currentPage.setCurrentPageIndex(1);
		machineRequest.getRepairsList(currentPage);
	}
}
