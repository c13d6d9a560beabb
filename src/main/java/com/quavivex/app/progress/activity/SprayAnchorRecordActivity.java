/*
 * Shows a pull-to-refresh, paged list of spray-anchor team progress logs fetched from
 * listSprayAnchorRecord.do and opens the detail screen for a tapped row. Every page request goes
 * through the shared currentPage object. onResume, onRefresh and a successful remove reply ask for
 * page 1, and onLoadMore asks for the page after loadedPageIndex. OnMessageResponse clears the
 * list on a page 1 reply, appends each returned log, and turns load-more off when a page comes
 * back short.
 */
package com.quavivex.app.progress.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quavivex.app.progress.adapter.SprayAnchorRecordAdapter;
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

@ContentView(R.layout.activity_app_sprayanchorrecord_list)
public class SprayAnchorRecordActivity extends QuaviVexActivity implements  XListView.IXListViewListener{
	
	@ViewInject(R.id.xListView)
	private XListView xlistView;
	private SprayAnchorRecordAdapter pAdapter;
	private ArrayList<ProgressLog> items = new ArrayList<ProgressLog>();
	private ProgressLogRequest progresslogRequest;
	private Page currentPage = new Page();
	/**
	 * Index of the last page that returned content. It stays 0 until the first page arrives.
	 */
	private int loadedPageIndex = 0;
	

	@Override
	public void initData() {
		progresslogRequest = new ProgressLogRequest(this);
		progresslogRequest.addResponseListener(this);
		// The adapter wraps this same items list, so appending to items and calling
		// notifyDataSetChanged is enough to redraw.
		pAdapter = new SprayAnchorRecordAdapter(this, items);
		xlistView.setEmptyView(null);
		xlistView.setPullLoadEnable(true);
		xlistView.setXListViewListener(this,1);
		xlistView.setAdapter(pAdapter);
		
		xlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				if(xlistView.getAdapter() == null){
					return;
				}
				ProgressLog progressLog = (ProgressLog) xlistView.getAdapter().getItem(arg2);
				if(progressLog != null){
					Intent intent = new Intent(getApplicationContext(), SprayAnchorRecordDetailActivity.class);
					Bundle bd = new Bundle() ;
					// The id is turned into a string and parsed back into a long, which throws if
					// that string is not numeric.
					bd.putLong("id",Long.valueOf(progressLog.getId().toString()));
					intent.putExtras(bd);
					startActivity(intent);
				}
			}
		});
	}
	
	
	@Override
	public void initWidget() {
		setWindowTitle("喷锚班进度记录");
		setWindowOperateType(2);
		super.initWidget();
	}
	
	@Override
	public void onAdd(Object object) {
		  Intent intent = new Intent(getApplicationContext(), ProgressLogAddActivity.class);
		  startActivity(intent);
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
	public void OnMessageResponse(String url, Object json) {
		super.OnMessageResponse(url, json);
		if (url.endsWith("app/express/open/v1/progressLogagent/listSprayAnchorRecord.do")) {
			JsonResponse<ArrayList<ProgressLog>> reponse = (JsonResponse<ArrayList<ProgressLog>>) json;
			// A null reply, or one holding fewer than AppConst.PAGE_COUNT logs, hides load-more as
			// the last page. A full page keeps it enabled.
			if(reponse.getContent() == null || (reponse.getContent() != null && reponse.getContent().size() < AppConst.PAGE_COUNT)){
				xlistView.setPullLoadEnable(false);
			} else {
				xlistView.setPullLoadEnable(true);
			}
			// The index checked is the one just requested, so a page 1 reply replaces the list and
			// any later page is appended.
			if(currentPage.getCurrentPageIndex() == 1){
				items.clear();
			}
			if(reponse.getContent() != null){
				// Example: a reply for page 3 sets loadedPageIndex to 3, so the next load-more
				// requests page 4.
				loadedPageIndex = currentPage.getCurrentPageIndex();
				for (ProgressLog costExpenditure : reponse.getContent()) {
					items.add(costExpenditure);
				}
			}
			pAdapter.notifyDataSetChanged();
		}
		if (url.endsWith("app/express/open/v1/progressLogagent/remove.do")) {
			JsonResponse<ProgressLog> reponse = (JsonResponse<ProgressLog>) json;
			// Only a remove reply that carries content shows the toast and reloads the list from
			// page 1.
			if(reponse.getContent() != null){
				org.kymjs.kjframe.ui.ViewInject.toast("删除成功");
				currentPage.setCurrentPageIndex(1);
				progresslogRequest.getSprayAnchorRecordList(currentPage);
			}
		}
	}

	@Override
	public void onRefresh(int id) {
		currentPage.setCurrentPageIndex(1);
		progresslogRequest.getSprayAnchorRecordList(currentPage);
		
	}

	@Override
	public void onLoadMore(int id) {
		// Asks for the page after the last one loaded, so a failed load is asked for again.
		currentPage.setCurrentPageIndex(loadedPageIndex+1);
		progresslogRequest.getSprayAnchorRecordList(currentPage);		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The list reloads from page 1 on every resume, so rows changed in the add or detail
		// screens appear on return.
		currentPage.setCurrentPageIndex(1);
		progresslogRequest.getSprayAnchorRecordList(currentPage);
		
	}
		

	
}
