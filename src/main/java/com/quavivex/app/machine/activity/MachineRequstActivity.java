/*
 * Lists machine requests page by page in a pull-to-refresh XListView. A tapped row opens
 * MachineRequstDetailActivity with the row's id in the long "id" extra. Resume, refresh and
 * load-more set the page index on the shared currentPage and call MachineRequstRequest.
 * OnMessageResponse clears items for page 1, appends the returned rows and notifies the adapter.
 * loadedPageIndex records the last page that returned content, and the next load-more asks for the
 * page after it.
 */
package com.quavivex.app.machine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quavivex.app.machine.adapter.MachineRequstAdapter;
import com.quavivex.app.machine.model.MachineRequst;
import com.quavivex.app.machine.request.MachineRequstRequest;
import com.quavivex.base.AppConst;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;
import com.quavivex.common.widget.xlistview.XListView;
import com.quavivex.community.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_machinerequst_list)
public class MachineRequstActivity extends QuaviVexActivity implements
		XListView.IXListViewListener {

	@ViewInject(R.id.xListView)
	private XListView xlistView;

	private MachineRequstAdapter adapter;

	private MachineRequstRequest machineRequest;

	/**
	 * Handed to the adapter in initData. The reply handler changes it in place before calling
	 * notifyDataSetChanged.
	 */
	private ArrayList<MachineRequst> items = new ArrayList<MachineRequst>();

	private Page currentPage = new Page();
	/**
	 * Stays 0 until a list reply with content arrives, so an early load-more asks for page 1.
	 */
	private int loadedPageIndex = 0;

	

	@Override
	public void initWidget() {
		setWindowTitle("机械申请");
		setWindowOperateType(2);
		super.initWidget();
	}
	
	@Override
	public void onAdd(Object result) {
		// Opens the add screen. The new request shows up here because onResume reloads page 1.
		Intent intent = new Intent(getApplicationContext(), MachineRequstAddActivity.class);
         startActivity(intent);
	}

	@Override
	public void initData() {
		machineRequest = new MachineRequstRequest(this);
		// Registers this activity so that list and removal replies reach OnMessageResponse.
		machineRequest.addResponseListener(this);

		adapter = new MachineRequstAdapter(this, items);
		xlistView.setEmptyView(null);

		xlistView.setPullLoadEnable(true);
		xlistView.setXListViewListener(this, 1);
		xlistView.setAdapter(adapter);
		xlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				if (xlistView.getAdapter() != null) {
					MachineRequst machine = (MachineRequst) xlistView
							.getAdapter().getItem(position);
					if (null != machine) {
						Intent intent = new Intent(getApplicationContext(), MachineRequstDetailActivity.class);
						Bundle bundle = new Bundle();
						// The id is converted to text and parsed back into a long, which the
						// detail screen reads under the key "id".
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
		if (url.endsWith("app/express/open/v1/machineagent/listrequst.do")) {

			JsonResponse<ArrayList<MachineRequst>> reponse = (JsonResponse<ArrayList<MachineRequst>>) result;

			// A null reply, or one with fewer than PAGE_COUNT rows, ends paging. For example, with
			// PAGE_COUNT 10, a reply of 4 rows hides load-more, while 10 rows keeps it.
			if (reponse.getContent() == null
					|| (reponse.getContent() != null && reponse.getContent()
					.size() < AppConst.PAGE_COUNT)) {
				xlistView.setPullLoadEnable(false);
			} else {
				xlistView.setPullLoadEnable(true);
			}

			// Page 1 means a resume, a refresh or a reload after removal, so the earlier rows are
			// discarded before the new ones are added.
			if (currentPage.getCurrentPageIndex() == 1) {
				items.clear();
			}
			// The index advances only when content arrives, so a failed load-more retries the same
			// page next time.
			if (reponse.getContent() != null) {
				loadedPageIndex = currentPage.getCurrentPageIndex();
				for (MachineRequst machine : reponse.getContent()) {
					items.add(machine);
				}
			}
			adapter.notifyDataSetChanged();
		}
		// When the removal reply has content, a toast is shown and the list restarts from page 1.
		if(url.endsWith("app/express/open/v1/machineagent/removerequst.do")){
			JsonResponse<MachineRequst> reponse = (JsonResponse<MachineRequst>) result;
			if(reponse.getContent()!=null){
				org.kymjs.kjframe.ui.ViewInject.toast("删除成功");
				currentPage.setCurrentPageIndex(1);
	        	machineRequest.getMachineRequstList(currentPage);
			}
		}
	}


	@Override
	public void onRefresh(int id) {
		currentPage.setCurrentPageIndex(1);
		machineRequest.getMachineRequstList(currentPage);
	}

	@Override
	public void onLoadMore(int id) {
		// Example: with pages 1 to 3 loaded, loadedPageIndex is 3 and page 4 is requested.
		currentPage.setCurrentPageIndex(loadedPageIndex + 1);
		machineRequest.getMachineRequstList(currentPage);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every resume restarts from page 1, which also covers returning from the add and detail
		// screens.
		currentPage.setCurrentPageIndex(1);
		machineRequest.getMachineRequstList(currentPage);
	}


}
