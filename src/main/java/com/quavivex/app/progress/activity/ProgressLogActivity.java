/*
 * Lists progress logs page by page in an XListView, with pull to refresh, load more, an add action
 * and a tap that opens a log's detail. items is shared with ProgressLogAdapter, and
 * OnMessageResponse fills it from list responses. currentPage is the page sent with each request,
 * and loadedPageIndex is the last page that came back with content. Refresh, resume and a delete
 * reset to page 1, while load more asks for the page after loadedPageIndex.
 */
package com.quavivex.app.progress.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quavivex.app.progress.adapter.ProgressLogAdapter;
import com.quavivex.app.progress.model.ProgressLog;
import com.quavivex.app.progress.request.ProgressLogRequest;
import com.quavivex.base.AppConst;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;
import com.quavivex.common.widget.xlistview.XListView;
import com.quavivex.community.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_progresslog_list)
public class ProgressLogActivity extends QuaviVexActivity implements
		XListView.IXListViewListener {

	@ViewInject(R.id.xListView)
	private XListView xlistView;

	private ProgressLogAdapter pAdapter;

	private ArrayList<ProgressLog> items = new ArrayList<ProgressLog>();

	private Page currentPage = new Page();
	private int loadedPageIndex = 0;
	
	private ProgressLogRequest progresslogRequest;

	@Override
	public void initWidget() {
		setWindowTitle("工班组");
		setWindowOperateType(2);
		super.initWidget();

	}
	
	@Override
	public void onAdd(Object t) {
		Intent intent = new Intent(getApplicationContext(),ProgressLogAddActivity.class);
		startActivity(intent);
	}
	
	

	@Override
	public void initData() {

		progresslogRequest = new ProgressLogRequest(this);
		progresslogRequest.addResponseListener(this);

		pAdapter = new ProgressLogAdapter(this, items);

		xlistView.setEmptyView(null);
		xlistView.setPullLoadEnable(true);
		// onRefresh and onLoadMore ignore the tag given here.
		xlistView.setXListViewListener(this, 1);
		xlistView.setAdapter(pAdapter);

		xlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (xlistView.getAdapter() != null) {
					ProgressLog pl = (ProgressLog) xlistView.getAdapter()
							.getItem(position);
					if (pl != null) {
						Intent intent = new Intent(getApplicationContext(),
								ProgressLogDetailActivity.class);
						Bundle b = new Bundle();
						// The id is passed as a Long under the key "id", which
						// ProgressLogDetailActivity reads to fetch the log.
						b.putLong("id", Long.valueOf(pl.getId().toString()));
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
	public void OnMessageResponse(String url, Object t) {
		super.OnMessageResponse(url, t);
		if(url.endsWith("app/express/open/v1/progressLogagent/list.do")){
			@SuppressWarnings("unchecked")
			JsonResponse<ArrayList<ProgressLog>> reponse = (JsonResponse<ArrayList<ProgressLog>>) t;
			// A missing or short page means no more data, so load more is turned off until a full
			// page arrives.
			if (reponse.getContent() == null
					|| (reponse.getContent() != null && reponse.getContent().size() < AppConst.PAGE_COUNT)) {
				xlistView.setPullLoadEnable(false);
			} else {
				xlistView.setPullLoadEnable(true);
			}
			// Page 1 replaces the list; later pages append.
			if (currentPage.getCurrentPageIndex() == 1)
				items.clear();
			if (reponse.getContent() != null) {
				// Example: with pages 1 and 2 loaded, loadedPageIndex is 2 and load more sends 3;
				// if page 3 comes back with null content, the index stays 2 and the next pull asks
				// for 3 again.
				loadedPageIndex = currentPage.getCurrentPageIndex();
				for (ProgressLog cost : reponse.getContent()) {
					items.add(cost);
				}
			}
			pAdapter.notifyDataSetChanged();
		}
		if(url.endsWith("app/express/open/v1/progressLogagent/remove.do")){
			@SuppressWarnings("unchecked")
			JsonResponse<ProgressLog> reponse = (JsonResponse<ProgressLog>) t;
			// Here a non-null content counts as a successful delete, after which page 1 is fetched
			// again.
			if(reponse.getContent() != null){
				org.kymjs.kjframe.ui.ViewInject.toast("删除成功");
				currentPage.setCurrentPageIndex(1);
				progresslogRequest.getProgressLogList(currentPage);
			}
			
		}
	}

	@Override
	public void onRefresh(int tag) {
		currentPage.setCurrentPageIndex(1);
		progresslogRequest.getProgressLogList(currentPage);
	}

	@Override
	public void onLoadMore(int tag) {
		// The page index is set to the page after the last one loaded before the request is sent,
		// so the response is appended after the existing items.
		currentPage.setCurrentPageIndex(loadedPageIndex + 1);
		progresslogRequest.getProgressLogList(currentPage);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each time the screen is shown, page 1 is reloaded from the start, replacing the items.
		currentPage.setCurrentPageIndex(1);
		progresslogRequest.getProgressLogList(currentPage);
	}

}
