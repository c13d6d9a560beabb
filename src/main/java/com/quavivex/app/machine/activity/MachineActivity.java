/*
 * Lists machines page by page in a pull-to-refresh list, opens a machine's detail screen on tap,
 * and opens the add screen. MachineRequest sends the page requests, and OnMessageResponse either
 * replaces the items list for page 1 or appends later pages to it before the adapter is told to
 * redraw. currentPage carries the requested index, and loadedPageIndex carries the last page that
 * arrived with content. Refresh, resume and the post-delete reload all start over at page 1, while
 * load-more continues after loadedPageIndex.
 */
package com.quavivex.app.machine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quavivex.app.machine.adapter.MachineAdapter;
import com.quavivex.app.machine.model.Machine;
import com.quavivex.app.machine.request.MachineRequest;
import com.quavivex.base.AppConst;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;
import com.quavivex.common.widget.xlistview.XListView;
import com.quavivex.community.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_machine_list)
public class MachineActivity extends QuaviVexActivity implements XListView.IXListViewListener {
	@ViewInject(R.id.xListView)
	private XListView xlistView;
	private MachineAdapter pAdapter;
	/**
	 * Given to MachineAdapter in initData and afterwards only cleared or appended in place, each
	 * time followed by notifyDataSetChanged.
	 */
	private ArrayList<Machine> items = new ArrayList<Machine>();
	private MachineRequest machineRequest;

	private Page currentPage = new Page();
	/**
	 * Zero until the first page arrives with content, so an early load-more requests page 1.
	 */
	private int loadedPageIndex = 0;

	@Override
	public void initWidget() {
		setWindowTitle("机械管理");
		setWindowOperateType(2);
		super.initWidget();
	}

	@Override
	public void onAdd(Object result) {
		Intent intent = new Intent(getApplicationContext(), MachineAddActivity.class);
		startActivity(intent);
	}

	@Override
	public void initData() {
		machineRequest = new MachineRequest(this);
		machineRequest.addResponseListener(this);

		pAdapter = new MachineAdapter(this, items);
		xlistView.setEmptyView(null);
		// Load-more starts enabled. A response with fewer than 10 items switches it off, and
		// a full page turns it back on.
		xlistView.setPullLoadEnable(true);
		xlistView.setXListViewListener(this, 1);
		xlistView.setAdapter(pAdapter);

		xlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				if (xlistView.getAdapter() != null) {
					Machine machine = (Machine) xlistView.getAdapter().getItem(position);
					if (machine != null) {
						Intent intent = new Intent(getApplicationContext(), MachineDetailActivity.class);

						Bundle bundle = new Bundle();
						// The id is converted to text and parsed back into the long "id" extra
						// that MachineDetailActivity reads; if its text is not a whole number,
						// Long.valueOf throws NumberFormatException.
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

		// Replies are routed only by URL suffix, since every request from this screen reports to
		// this one method.
		if (url.endsWith("app/express/open/v1/machineagent/list.do")) {
			JsonResponse<ArrayList<Machine>> reponse = (JsonResponse<ArrayList<Machine>>) jo;
			// a short page means there is nothing more to load
			if (reponse.getContent() == null || (reponse.getContent() != null && reponse.getContent().size() < AppConst.PAGE_COUNT)) {
				xlistView.setPullLoadEnable(false);
			} else {
				xlistView.setPullLoadEnable(true);
			}
			// The index is checked when the reply arrives, so it is the one from the latest
			// request: page 1 discards the old rows and any higher page keeps them.
			if (currentPage.getCurrentPageIndex() == 1) {
				items.clear();
			}

			if (reponse.getContent() != null) {
				// Only a reply with content advances this index. For example, if page 2 returns
				// nothing, it stays 1 and load-more is already off.
				loadedPageIndex = currentPage.getCurrentPageIndex();
				for (Machine user : reponse.getContent()) {
					items.add(user);
				}
			}

			pAdapter.notifyDataSetChanged();
		}

		// A delete reply that has content shows a toast and reloads page 1, so the list no longer
		// shows the removed machine.
		if (url.endsWith("app/express/open/v1/machineagent/remove.do")) {
			JsonResponse<Machine> reponse = (JsonResponse<Machine>) jo;
			if (reponse.getContent() != null) {
				 org.kymjs.kjframe.ui.ViewInject.toast( "删除计划成功");
				    // reload from the first page
					currentPage.setCurrentPageIndex(1);
					machineRequest.getMachineList(currentPage);
			}

		}
	}

	@Override
	public void onRefresh(int id) {
		// A pull to refresh always asks for page 1, so the reply replaces the whole list.
		currentPage.setCurrentPageIndex(1);
		machineRequest.getMachineList(currentPage);
	}

	@Override
	public void onLoadMore(int id) {
		// The index advances from the last page that arrived. For example, after page 2 this asks
		// for page 3.
		currentPage.setCurrentPageIndex(loadedPageIndex + 1);
		machineRequest.getMachineList(currentPage);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each return to the foreground reloads page 1, so a machine added or deleted on another
		// screen is reflected here; machineRequest must already exist from initData.
		currentPage.setCurrentPageIndex(1);
		machineRequest.getMachineList(currentPage);
	}

}
