/*
 * Paged list of maintenance records on a pull-to-refresh list. Refresh and resume request page 1.
 * Load-more requests the page after the last one that returned content. A page-1 response first
 * clears the accumulated items, and every non-null page is then appended. A page shorter than
 * AppConst.PAGE_COUNT switches load-more off. Tapping a row opens the record's detail with its id,
 * and the add action opens the create screen. A removal response with content reloads the list
 * from page 1.
 */
package com.quavivex.app.machine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quavivex.app.machine.adapter.MaintenanceRecordAdapter;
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

@ContentView(R.layout.activity_app_maintenancerecord_list)
public class MaintenanceRecordActivity extends QuaviVexActivity implements
		XListView.IXListViewListener {

	@ViewInject(R.id.xListView)
	private XListView xlistView;

	private MachineLogRequest machineRequest;
	// 保存已读取的项目列表
	private ArrayList<MachineLog> items = new ArrayList<MachineLog>();
	private MaintenanceRecordAdapter adapter;

	/**
	 * Shared page object. Its index is the page most recently requested, and it is read again when
	 * a response arrives to decide whether to clear the list.
	 */
	private Page currentPage = new Page();
	/**
	 * Index of the last page that returned content. It is 0 before any page has loaded.
	 */
	private int loadedPageIndex = 0;

	@Override
	public void initWidget() {
		setWindowTitle("保养记录");
		setWindowOperateType(2);
		super.initWidget();
	}

	@Override
	public void onAdd(Object result) {
		Intent intent = new Intent(getApplicationContext(),
				MaintenanceRecordAddActivity.class);
		startActivity(intent);
	}

	@Override
	public void initData() {
		machineRequest = new MachineLogRequest(this);
		machineRequest.addResponseListener(this);
		// The adapter is built on the same items list that responses append to, so
		// notifyDataSetChanged is enough to show new rows.
		adapter = new MaintenanceRecordAdapter(this, items);
		xlistView.setEmptyView(null);
		// Load-more starts on. A short page turns it off, and a later full page turns it
		// back on.
		xlistView.setPullLoadEnable(true);
		xlistView.setXListViewListener(this, 1);
		xlistView.setAdapter(adapter);

		xlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (xlistView.getAdapter() != null) {

					// The item is read through the list's own adapter, so the position is resolved
					// the way the list counts it, not as a direct index into items.
					MachineLog machine = (MachineLog) xlistView.getAdapter()
							.getItem(position);
					if (machine != null) {
						Intent intent = new Intent(getApplicationContext(),
								MaintenanceRecordDetailActivity.class);
						Bundle bundle = new Bundle();
						// The record's id is passed as a long under the "id" extra.
						bundle.putLong("id", Long.valueOf(machine.getId() + ""));
						intent.putExtras(bundle);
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

		if (url.endsWith("app/express/open/v1/machineagent/listMaintenanceRecord.do")) {
			JsonResponse<ArrayList<MachineLog>> reponse = (JsonResponse<ArrayList<MachineLog>>) result;
			// No content, or fewer rows than PAGE_COUNT, means no further page is offered. A full
			// page leaves load-more on even if it happens to be the last one.
			if (reponse.getContent() == null
					|| (reponse.getContent() != null && reponse.getContent()
							.size() < AppConst.PAGE_COUNT)) {
				xlistView.setPullLoadEnable(false);
			} else {
				xlistView.setPullLoadEnable(true);
			}
			// Clearing depends on the index last requested, so a page-1 response after a refresh,
			// resume or removal replaces the list instead of adding to it.
			if (currentPage.getCurrentPageIndex() == 1) {
				items.clear();
			}
			if (reponse.getContent() != null) {
				// This advances only when content arrives. For example, after pages 1 and 2 load
				// it is 2, and the next load-more asks for 3. A null page leaves it unchanged.
				loadedPageIndex = currentPage.getCurrentPageIndex();
				for (MachineLog machine : reponse.getContent()) {
					items.add(machine);
				}
			}
			adapter.notifyDataSetChanged();
		}

		if (url.endsWith("app/express/open/v1/machineagent/removelog.do")) {
			JsonResponse<MachineLog> reponse = (JsonResponse<MachineLog>) result;
			// The list is reloaded only when the removal response carries content. It starts again
			// from page 1 so the rows are rebuilt.
			if (reponse.getContent() != null) {
				org.kymjs.kjframe.ui.ViewInject.toast("删除成功");
				currentPage.setCurrentPageIndex(1);
				machineRequest.getMaintenanceRecordList(currentPage);
			}
		}
	}

	@Override
	public void onRefresh(int id) {
		currentPage.setCurrentPageIndex(1);
		machineRequest.getMaintenanceRecordList(currentPage);
	}

	@Override
	public void onLoadMore(int id) {
		// The index is set before the request is sent, to the page after the last one that
		// arrived, so a failed load-more asks for the same page again.
		currentPage.setCurrentPageIndex(loadedPageIndex + 1);
		machineRequest.getMaintenanceRecordList(currentPage);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page 1 is reloaded on every resume, including the first appearance and the return from
		// the add screen. This relies on initData having already set machineRequest.
		currentPage.setCurrentPageIndex(1);
		machineRequest.getMaintenanceRecordList(currentPage);
	}
}
