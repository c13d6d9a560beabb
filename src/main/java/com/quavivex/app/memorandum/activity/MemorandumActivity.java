/*
 * Shows a paged list of memoranda fetched through MemorandumRequest, with pull-to-refresh and
 * load-more driven by the XListView listener callbacks. onResume, onRefresh and onLoadMore set the
 * page index in the shared currentPage and then request that page. OnMessageResponse gets the list
 * reply, clears items when the index is 1, appends the results and notifies the adapter. Tapping a
 * row opens the detail screen with that item's id, and the add action opens the add screen;
 * because onResume reloads page 1, the list is fetched again on returning from either.
 */
package com.quavivex.app.memorandum.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quavivex.app.memorandum.adapter.MemorandumAdapter;
import com.quavivex.app.memorandum.model.Memorandum;
import com.quavivex.app.memorandum.request.MemorandumRequest;
import com.quavivex.base.AppConst;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;
import com.quavivex.common.widget.xlistview.XListView;
import com.quavivex.community.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_memorandum_list)
public class MemorandumActivity extends QuaviVexActivity implements
		XListView.IXListViewListener {
	private MemorandumAdapter mAdapter;
	@ViewInject(R.id.xListView)
	private XListView xlistView;
	/**
	 * The adapter was given this list, so replies change it in place rather than replace it.
	 */
	private ArrayList<Memorandum> items = new ArrayList<Memorandum>();
	
	/**
	 * One page index shared by every request; the reply handler reads it to decide between
	 * replacing and appending.
	 */
	private Page currentPage = new Page();
	
	private MemorandumRequest memorandumRequest;
	
	@Override
	public void initData() {
		memorandumRequest = new MemorandumRequest(this);
		// Registers this activity so that replies to requests made here reach OnMessageResponse.
		memorandumRequest.addResponseListener(this);
		
		mAdapter = new MemorandumAdapter(this, items);
		
		xlistView.setEmptyView(null);
		xlistView.setPullLoadEnable(true);
		xlistView.setXListViewListener(this, 1);
		xlistView.setAdapter(mAdapter);	
		xlistView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent,
					View view, int position, long id) {
				if(MemorandumActivity.this.xlistView.getAdapter()!=null){
					Memorandum memorandum =(Memorandum)MemorandumActivity.this.xlistView.getAdapter().getItem(position);
					if (memorandum!=null) {
						Intent intent = new Intent(getApplicationContext(),MemorandumDetailActivity.class);
						Bundle extras = new Bundle();
						// Passed under "memorandumId", the key the detail screen reads.
						extras.putLong("memorandumId", Long.valueOf("" + memorandum.getId()));
						intent.putExtras(extras);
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
	public void initWidget() {
		setWindowTitle("工程记要");
		setWindowOperateType(2);
		super.initWidget();
	}
	@Override
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);
		if (url.endsWith("app/express/open/v1/memorandumagent/listMemorandum.do")) {
			JsonResponse<ArrayList<Memorandum>> reponse = (JsonResponse<ArrayList<Memorandum>>) result;
			// A missing page, or one shorter than AppConst.PAGE_COUNT, means there are no more
			// pages, so load-more is turned off. For example, with a page size of 10, a reply of 7
			// items stops paging.
			if (reponse.getContent()==null || (reponse.getContent()!=null && reponse.getContent().size() < AppConst.PAGE_COUNT)) {
				xlistView.setPullLoadEnable(false);
			}
			// Page 1 replaces the shown list; any later page is appended to it.
			if (currentPage.getCurrentPageIndex() == 1) {
				items.clear();
			}
			if (reponse.getContent() != null) {
				for (Memorandum m : reponse.getContent()) {
					items.add(m);
				}
			}
			mAdapter.notifyDataSetChanged();
		}
	}
	@Override
	public void onRefresh(int id) {
		// Resets to the first page and turns load-more back on, since an earlier short page may
		// have turned it off.
		currentPage.setCurrentPageIndex(1);
		xlistView.setPullLoadEnable(true);
		memorandumRequest.getMemorandumList(currentPage);
		
	}
	@Override
	public void onLoadMore(int id) {
		// The index is raised before the request, so when the reply arrives it is not 1 and the
		// results are appended.
		currentPage.setCurrentPageIndex(currentPage.getCurrentPageIndex()+1);
		memorandumRequest.getMemorandumList(currentPage);
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Runs each time the screen comes back into view, so the first page is reloaded and
		// load-more is turned back on.
		currentPage.setCurrentPageIndex(1);
		memorandumRequest.getMemorandumList(currentPage); 
		xlistView.setPullLoadEnable(true);
	}

	@Override
	public void onAdd(Object result) {
		Intent intent = new Intent(getApplicationContext(), MemorandumAddActivity.class);
		startActivity(intent);
	}
}
