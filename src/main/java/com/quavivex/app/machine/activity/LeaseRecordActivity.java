/*
 * Lists lease records page by page in a pull-to-refresh list, and opens the detail screen or the
 * add screen. Page requests go out through MachineLogRequest, and the list response comes back to
 * OnMessageResponse, which either replaces or extends the items list the adapter shows.
 * currentPage holds the index of the page most recently requested, and loadedPageIndex holds the
 * last page that arrived with content. onResume, onRefresh and the post-delete reload all restart
 * at page 1, while onLoadMore continues from loadedPageIndex. initData must run before any of
 * these because it creates machineRequest.
 */
package com.quavivex.app.machine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quavivex.app.machine.adapter.LeaseRecordAdapter;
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

@ContentView(R.layout.activity_app_leaserecord_list)
public class LeaseRecordActivity extends QuaviVexActivity implements XListView.IXListViewListener {
	@ViewInject(R.id.xListView)
	private XListView xlistView;
	private LeaseRecordAdapter adapter;
	/**
	 * Handed to the adapter in initData and afterwards only changed in place: it is cleared for
	 * page 1 and appended for later pages, and each change is followed by notifyDataSetChanged.
	 */
	private ArrayList<MachineLog> items = new ArrayList<MachineLog>();
	private MachineLogRequest machineRequest;

	private Page currentPage = new Page();
	/**
	 * Stays 0 until a page arrives with content, so a load-more before that asks for page 1.
	 */
	private int loadedPageIndex = 0;

	@Override
	public void initWidget() {
		setWindowTitle("租赁记录");
		setWindowOperateType(2);
		super.initWidget();
	}

	@Override
	public void onAdd(Object result) {
		Intent intent = new Intent(getApplicationContext(), LeaseRecordAddActivity.class);
		startActivity(intent);
	}

	@Override
	public void initData() {
		machineRequest = new MachineLogRequest(this);
		machineRequest.addResponseListener(this);

		adapter= new LeaseRecordAdapter(this,items);
		xlistView.setEmptyView(null);
		// Load-more starts enabled here. A response with fewer than 10 items switches it off, and
		// a full page switches it back on.
		xlistView.setPullLoadEnable(true);
		xlistView.setXListViewListener(this, 1);
		xlistView.setAdapter(adapter);

		xlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				if (xlistView.getAdapter() != null) {
					MachineLog machine = (MachineLog) xlistView.getAdapter().getItem(position);
					if (machine != null) {
						Intent intent = new Intent(getApplicationContext(), LeaseRecordDetailActivity.class);
						Bundle bundle = new Bundle();
						
						// The id is turned into text and parsed back into the long "id" extra that
						// LeaseRecordDetailActivity reads; text that is not a whole number makes
						// Long.valueOf throw NumberFormatException.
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

	@SuppressWarnings("unchecked")
	@Override
	public void OnMessageResponse(String url, Object jo) {
		super.OnMessageResponse(url, jo);

		// Responses are told apart only by URL suffix, so this one method serves every request
		// this screen sends.
		if (url.endsWith("app/express/open/v1/machineagent/listLeaseRecord.do")) {
			JsonResponse<ArrayList<MachineLog>> reponse = (JsonResponse<ArrayList<MachineLog>>) jo;
			// a short page means there is nothing more to load
			if (reponse.getContent() == null || (reponse.getContent() != null && reponse.getContent().size() < AppConst.PAGE_COUNT)) {
				xlistView.setPullLoadEnable(false);
			} else {
				xlistView.setPullLoadEnable(true);
			}
			// The index is read when the response arrives, so it belongs to the latest request:
			// page 1 replaces the list and any later page appends to it.
			if (currentPage.getCurrentPageIndex() == 1) {
				items.clear();
			}

			if (reponse.getContent() != null) {
				// Updated only when content exists. For example, if page 3 comes back without
				// content, loadedPageIndex stays 2 and load-more has already been switched off
				// above.
				loadedPageIndex = currentPage.getCurrentPageIndex();
				for (MachineLog machineLog : reponse.getContent()) {
					items.add(machineLog);
				}
			}

			adapter.notifyDataSetChanged();
		}
		
		// A delete reply that has content shows a toast and reloads from page 1, so the removed
		// record drops out of the list.
		if (url.endsWith("app/express/open/v1/machineagent/removelog.do")) {
			JsonResponse<MachineLog> reponse = (JsonResponse<MachineLog>) jo;
			if (reponse.getContent() != null) {
				 org.kymjs.kjframe.ui.ViewInject.toast( "删除计划成功");
				    // reload from the first page
					currentPage.setCurrentPageIndex(1);
					machineRequest.getLeaseRecordList(currentPage);
			}

		}
	}

	@Override
	public void onRefresh(int id) {
		// Refresh always restarts at page 1, so the response clears items before adding to them.
		currentPage.setCurrentPageIndex(1);
		machineRequest.getLeaseRecordList(currentPage);
	}

	@Override
	public void onLoadMore(int id) {
		// The next page number comes from the last page that arrived, not from the number of items
		// loaded. For example, after page 2 this asks for page 3.
		currentPage.setCurrentPageIndex(loadedPageIndex + 1);
		machineRequest.getLeaseRecordList(currentPage);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads page 1 each time the screen returns to the foreground, so records added on the
		// add screen or removed on the detail screen show up on return; this relies on initData
		// having created machineRequest.
		currentPage.setCurrentPageIndex(1);
		machineRequest.getLeaseRecordList(currentPage);
	}

}
