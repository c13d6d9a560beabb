/*
 * Shows safety-check records in a pull-to-refresh, load-more list, requesting pages through
 * SafetyLogRequest and adding each reply to the adapter's backing list. currentPage is the shared
 * cursor: onRefresh resets it to 1, onLoadMore advances it, and OnMessageResponse clears the list
 * only while the cursor is at page 1. onResume triggers a refresh, so the first load and every
 * return from the detail screen both start at page 1.
 */
package com.quavivex.app.safety.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quavivex.app.safety.adapter.SafetyLogAdapter;
import com.quavivex.app.safety.model.SafetyLog;
import com.quavivex.app.safety.request.SafetyLogRequest;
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
 * 安全检查列表：分页，点一行打开详情（"id"）
 */
@ContentView(R.layout.activity_app_safetylog_list)
public class SafetyLogActivity extends QuaviVexActivity implements XListView.IXListViewListener {

	@ViewInject(R.id.xListView)
	private XListView xlistView;

	private SafetyLogAdapter adapter;
	/**
	 * The adapter is given this same instance, so the list must be changed in place with clear and
	 * addAll and never reassigned.
	 */
	private ArrayList<SafetyLog> items = new ArrayList<SafetyLog>();
	private SafetyLogRequest safetyLogRequest;
	private Page currentPage = new Page();

	@Override
	public void initData() {
		safetyLogRequest = new SafetyLogRequest(this);
		// Registers this activity so replies arrive in OnMessageResponse.
		safetyLogRequest.addResponseListener(this);
		adapter = new SafetyLogAdapter(this, items);
		xlistView.setXListViewListener(this, 1);
		xlistView.setAdapter(adapter);
		xlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				SafetyLog log = (SafetyLog) xlistView.getAdapter().getItem(position);
				if (log != null) {
					// Only the record id is passed, as a long under the key "id".
					startActivity(new Intent(getApplicationContext(), SafetyLogDetailActivity.class)
							.putExtra("id", log.getId().longValue()));
				}
			}
		});
	}

	@Override
	public void initWidget() {
		setWindowTitle("安全检查");
		super.initWidget();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);
		// Replies are routed by URL suffix, and any other URL gets only the superclass handling.
		if (url.endsWith("app/express/open/v1/safetyLogagent/list.do")) {
			ArrayList<SafetyLog> list = ((JsonResponse<ArrayList<SafetyLog>>) result).getContent();
			// fewer than 10 rows is the last page
			xlistView.setPullLoadEnable(list != null && list.size() == AppConst.PAGE_COUNT);
			// Page 1 replaces the list and later pages append, so a refresh drops rows that were
			// loaded earlier.
			if (currentPage.getCurrentPageIndex() == 1) {
				items.clear();
			}
			if (list != null) {
				items.addAll(list);
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onRefresh(int id) {
		currentPage.setCurrentPageIndex(1);
		safetyLogRequest.getSafetyLogList(currentPage);
	}

	@Override
	public void onLoadMore(int id) {
		// The index is advanced before posting because the request sends the page as it stands at
		// call time; for example, after page 2 has loaded, the next call asks for page 3.
		currentPage.setCurrentPageIndex(currentPage.getCurrentPageIndex() + 1);
		safetyLogRequest.getSafetyLogList(currentPage);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// back from the detail: page 1 again
		onRefresh(1);
	}
}
