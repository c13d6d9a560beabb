/*
 * Lists transfer logs page by page, with pull-to-refresh and load-more. A tap on a row opens
 * TransfersRecordsDetailActivity, and the add button opens TransfersRecordsAddActivity. items
 * backs TransfersRecordsAdapter and is changed only in OnMessageResponse, which then notifies the
 * adapter. getTransfersRecordsList is always called with currentPage after its index is set. The
 * reply does not name its page, so the index current at arrival decides whether to clear or to
 * append.
 */
package com.quavivex.app.machine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quavivex.app.machine.adapter.TransfersRecordsAdapter;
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
 * Title: 调拨记录
 */
@ContentView(R.layout.activity_app_transfersrecords_list)
public class TransfersRecordsActivity extends QuaviVexActivity implements XListView.IXListViewListener {
	private ArrayList<MachineLog> items = new ArrayList<MachineLog>();
	private TransfersRecordsAdapter adapter;
	@ViewInject(R.id.xListView)
	private XListView xlistView;
	private MachineLogRequest machineRequest;
	private Page currentPage = new Page();
	/**
	 * Page number of the newest reply that brought content; it starts at 0, so an early load-more
	 * requests page 1.
	 */
	private int loadedPageIndex = 0;

	@Override
	public void initWidget() {
		setWindowTitle("调拨记录");
		setWindowOperateType(2);
		super.initWidget();
	}

	@Override
	public void onAdd(Object mAddListener) {
		Intent intent = new Intent(getApplicationContext(), TransfersRecordsAddActivity.class);
		startActivity(intent);
	}

	@Override
	public void initData() {
		machineRequest = new MachineLogRequest(this);
		machineRequest.addResponseListener(this);
		adapter = new TransfersRecordsAdapter(this, items);
		// No empty view is set, so an empty list simply shows no rows.
		xlistView.setEmptyView(null);
		xlistView.setPullLoadEnable(true);
		xlistView.setXListViewListener(this, 1);
		xlistView.setAdapter(adapter);
		xlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (xlistView.getAdapter() != null) {
					// The clicked row is fetched from the list view's adapter at that position; a
					// null row opens nothing.
					MachineLog item = (MachineLog) xlistView.getAdapter().getItem(position);
					if (item != null) {
						Intent classIntent = new Intent(TransfersRecordsActivity.this.getApplicationContext(),
								TransfersRecordsDetailActivity.class);
						Bundle bundle = new Bundle();
						// The id is turned into a long through its text form and sent as the "id"
						// extra.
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
		if (url.endsWith("app/express/open/v1/machineagent/listTransfersRecords.do")) {
			JsonResponse<ArrayList<MachineLog>> reponse = (JsonResponse<ArrayList<MachineLog>>) jsonObject;
			// A missing list, or fewer rows than AppConst.PAGE_COUNT, counts as the end and
			// disables load-more; a full page enables it again.
			if (reponse.getContent() == null || (reponse.getContent() != null && reponse.getContent().size() < AppConst.PAGE_COUNT)) {
				// 加载完了，不在有数据提供调用
				xlistView.setPullLoadEnable(false);
			} else {
				xlistView.setPullLoadEnable(true);
			}
			// Index 1 comes from refresh, resume or a reload after delete, and it wipes the old
			// rows. A load-more after page 2 sets index 3, and that reply is appended to the rows
			// already shown.
			if (currentPage.getCurrentPageIndex() == 1) {
				items.clear();
			}
			if (reponse.getContent() != null) {
				// Moves only when content arrived, so after a null reply the next load-more
				// repeats the same page number.
				loadedPageIndex = currentPage.getCurrentPageIndex();
				for (MachineLog item : reponse.getContent()) {
					items.add(item);
				}
			}
			adapter.notifyDataSetChanged();
		}
		if (url.endsWith("app/express/open/v1/machineagent/removelog.do")) {
			JsonResponse<MachineLog> reponse = (JsonResponse<MachineLog>) jsonObject;
			// The list is reloaded from page 1 only if the removal reply carries content.
			if (reponse.getContent() != null) {
				org.kymjs.kjframe.ui.ViewInject.toast("删除计划成功");
				currentPage.setCurrentPageIndex(1);
				machineRequest.getTransfersRecordsList(currentPage);
			}
		}
	}

	@Override
	public void onRefresh(int id) {
		currentPage.setCurrentPageIndex(1);
		machineRequest.getTransfersRecordsList(currentPage);
	}

	@Override
	public void onLoadMore(int id) {
		// Asks for the page after the last one that arrived. For example, after page 3, page 4.
		currentPage.setCurrentPageIndex(loadedPageIndex + 1);
		machineRequest.getTransfersRecordsList(currentPage);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 请求网络数据
		currentPage.setCurrentPageIndex(1);
		machineRequest.getTransfersRecordsList(currentPage);
	}
}
