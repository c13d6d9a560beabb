/*
 * Shows a paged, pull-to-refresh list of quality check records, opens the detail screen for a
 * tapped row and starts the add screen from the window's add action. Every load goes through
 * QualityLogRequest using the shared currentPage object. The reply arrives in OnMessageResponse,
 * matched by URL suffix, and its records are added to items, the list backing the adapter. A
 * page-1 load (from refresh, resume or a delete reply) clears items first, while load-more asks
 * for the page after loadedPageIndex. The size of each returned page decides whether pull-up
 * loading stays enabled.
 */
package com.quavivex.app.quality.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quavivex.app.quality.adapter.QualityLogAdapter;
import com.quavivex.app.quality.model.QualityLog;
import com.quavivex.app.quality.request.QualityLogRequest;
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
 * 质量检查
 */
@ContentView(R.layout.activity_app_qualitylog_list)
public class QualityLogActivity extends QuaviVexActivity implements
		XListView.IXListViewListener {

	@ViewInject(R.id.xListView)
	private XListView xlistView;

	private QualityLogAdapter pAdapter;
	/**
	 * Backing list handed to the adapter and changed in place, so each change must be followed by
	 * notifyDataSetChanged.
	 */
	private ArrayList<QualityLog> items = new ArrayList<QualityLog>();
	private QualityLogRequest qualityLogRequest;
	private Page currentPage = new Page();
	/**
	 * Index of the last page whose reply had non-null content; a reply without content leaves it
	 * unchanged, so the next load-more asks for the same page again.
	 */
	private int loadedPageIndex = 0;

	@Override
	public void initData() {
		qualityLogRequest = new QualityLogRequest(this);
		qualityLogRequest.addResponseListener(this);
		pAdapter = new QualityLogAdapter(this, items);
		xlistView.setEmptyView(null);
		xlistView.setPullLoadEnable(true);
		xlistView.setXListViewListener(this, 1);
		xlistView.setAdapter(pAdapter);
		xlistView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						if (xlistView.getAdapter() == null) {
							return;
						}
						// The row is read through the list view's own adapter using the clicked
						// position, and a null item is ignored.
						QualityLog qualityLog = (QualityLog) xlistView
								.getAdapter().getItem(arg2);
						if (qualityLog != null) {
							Intent intent = new Intent(getApplicationContext(),QualityLogDetailActivity.class);
							Bundle bundle = new Bundle();
							// The id is converted to a long through its string form and passed as
							// the "id" extra, which the detail screen reads.
							bundle.putLong("id", Long.valueOf(qualityLog.getId().toString()));
							intent.putExtras(bundle);
							startActivity(intent);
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
		super.setWindowTitle("质量管理");
		super.setWindowOperateType(2);
		super.initWidget();
	}

	@Override
	public void onAdd(Object result) {
		// When this screen comes back to the front, onResume reloads page 1, so a newly added
		// record appears without a manual refresh.
		Intent intent = new Intent(getApplicationContext(),QualityLogAddActivity.class);
		startActivity(intent);
	}

	@Override
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);
		if (url.endsWith("app/express/open/v1/qualityagent/listlog.do")) {//质量检查列表
			JsonResponse<ArrayList<QualityLog>> reponse = (JsonResponse<ArrayList<QualityLog>>) result;
			// No content, or fewer than AppConst.PAGE_COUNT records, means the last page was
			// reached, so pull-up loading is switched off; a full page keeps it on.
			if ((reponse.getContent() == null)
					|| (reponse.getContent() != null && reponse.getContent().size() < AppConst.PAGE_COUNT)) {
				xlistView.setPullLoadEnable(false);
			} else {
				xlistView.setPullLoadEnable(true);
			}
			// A page-1 reply replaces the list rather than appending to it, which keeps a refresh
			// from duplicating rows.
			if (currentPage.getCurrentPageIndex() == 1) {
				items.clear();
			}
			if (reponse.getContent() != null) {
				loadedPageIndex = currentPage.getCurrentPageIndex();
				for (QualityLog user : reponse.getContent()) {
					items.add(user);
				}
			}
			pAdapter.notifyDataSetChanged();
		}
		if(url.endsWith("app/express/open/v1/qualityagent/removelog.do")){//质量检查删除
			JsonResponse<QualityLog> reponse = (JsonResponse<QualityLog>) result;
			// For this list, a delete counts as successful when the reply content is non-null; the
			// list is then reloaded from page 1.
			if(reponse.getContent() !=null){
				org.kymjs.kjframe.ui.ViewInject.toast("删除计划成功");
				currentPage.setCurrentPageIndex(1);
				qualityLogRequest.getQualityLogList(currentPage);
			}
		}
	}

	@Override
	public void onRefresh(int id) {
		currentPage.setCurrentPageIndex(1);
		qualityLogRequest.getQualityLogList(currentPage);
	}

	@Override
	public void onLoadMore(int id) {
		// The index is set from the last page loaded before the request. For example, after page 2
		// has loaded, the next call asks for page 3.
		currentPage.setCurrentPageIndex(loadedPageIndex + 1);
		qualityLogRequest.getQualityLogList(currentPage);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading page 1 on every resume also picks up records added, edited or removed on the
		// screens started from here.
		currentPage.setCurrentPageIndex(1);
		qualityLogRequest.getQualityLogList(currentPage);
	}
}
