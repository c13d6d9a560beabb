/*
 * Shows a paged list of machine log records in a pull-to-refresh XListView and opens the detail
 * screen for a tapped row. onResume, onRefresh and onLoadMore each set the page index on the
 * shared currentPage and ask MachineLogRequest for the list. The reply arrives in
 * OnMessageResponse, which replaces items for page 1, appends rows for later pages and notifies
 * the adapter. loadedPageIndex remembers the last page that returned content, so load-more asks
 * for the page after it.
 */
package com.quavivex.app.machine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quavivex.app.machine.adapter.MachineLogAdapter;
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

@ContentView(R.layout.activity_app_machinelog_list)
public class MachineLogActivity extends QuaviVexActivity implements
		XListView.IXListViewListener {

	@ViewInject(R.id.xListView)
	private XListView xlistView;

	private MachineLogAdapter pAdapter;

	private MachineLogRequest machineRequest;

	/**
	 * Handed to the adapter in initData. OnMessageResponse changes it in place and then calls
	 * notifyDataSetChanged.
	 */
	private ArrayList<MachineLog> items = new ArrayList<MachineLog>();

	private Page currentPage = new Page();
	/**
	 * Stays 0 until the first list reply with content, so a load-more before then requests page 1.
	 */
	private int loadedPageIndex = 0;

	@Override
	public void initWidget() {
		setWindowTitle("台帐记录");
		setWindowOperateType(2);
		super.initWidget();
	}

	@Override
	public void onAdd(Object result) {
		Intent intent = new Intent(getApplicationContext(), MachineLogAddActivity.class);
		startActivity(intent);
	}

	@Override
	public void initData() {
		machineRequest = new MachineLogRequest(this);
		// Registers this activity so that request results come back through OnMessageResponse.
		machineRequest.addResponseListener(this);

		pAdapter = new MachineLogAdapter(this, items);
		xlistView.setEmptyView(null);

		xlistView.setPullLoadEnable(true);
		xlistView.setXListViewListener(this, 1);
		xlistView.setAdapter(pAdapter);
		xlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				if (xlistView.getAdapter() != null) {
					MachineLog machine = (MachineLog) xlistView
							.getAdapter().getItem(position);
					if (null != machine) {
						Intent intent = new Intent(getApplicationContext(), MachineLogDetailActivity.class);
						Bundle bundle = new Bundle();
						// The id is turned into text and parsed back into a long for the "id"
						// extra. The detail screen reads that extra with a default of 0.
						bundle.putLong("id", Long.valueOf("" + machine.getId()));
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
		// Only the URL suffix is compared, so any request URL ending in the list path is handled
		// here.
		if (url.endsWith("app/express/open/v1/machineagent/listlog.do")) {

			JsonResponse<ArrayList<MachineLog>> reponse = (JsonResponse<ArrayList<MachineLog>>) result;

			// A null or short page means there is no more data. With PAGE_COUNT at, say, 10, a
			// reply of 7 rows turns load-more off. Exactly 10 rows keeps it on, even if the next
			// page turns out to be empty.
			if (reponse.getContent() == null
					|| (reponse.getContent() != null && reponse.getContent()
					.size() < AppConst.PAGE_COUNT)) {
				xlistView.setPullLoadEnable(false);
			} else {
				xlistView.setPullLoadEnable(true);
			}

			// Page 1 comes from a refresh, a resume or the reload after a delete, so the old rows
			// are dropped before the new ones are added.
			if (currentPage.getCurrentPageIndex() == 1) {
				items.clear();
			}
			// loadedPageIndex moves only on a non-null reply, so after a failed load-more the next
			// attempt asks for the same page again.
			if (reponse.getContent() != null) {
				loadedPageIndex = currentPage.getCurrentPageIndex();
				for (MachineLog machine : reponse.getContent()) {
					items.add(machine);
				}
			}
			pAdapter.notifyDataSetChanged();
		}
		// When the removal reply has content, a toast is shown and the list is reloaded from page
		// 1.
		if(url.endsWith("app/express/open/v1/machineagent/removelog.do")){
			JsonResponse<MachineLog> reponse = (JsonResponse<MachineLog>) result;
			if(reponse.getContent()!=null){
				org.kymjs.kjframe.ui.ViewInject.toast("删除成功");
				currentPage.setCurrentPageIndex(1);
	        	machineRequest.getMachineLogList(currentPage);
			}
		}
	}


	@Override
	public void onRefresh(int id) {
		currentPage.setCurrentPageIndex(1);
		machineRequest.getMachineLogList(currentPage);
	}

	@Override
	public void onLoadMore(int id) {
		// Example: after pages 1 and 2 have loaded, loadedPageIndex is 2 and this requests page 3.
		currentPage.setCurrentPageIndex(loadedPageIndex + 1);
		machineRequest.getMachineLogList(currentPage);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading from page 1 on every resume shows records that were added, edited or removed
		// in the screens this activity opens.
		currentPage.setCurrentPageIndex(1);
		machineRequest.getMachineLogList(currentPage);
	}


}
