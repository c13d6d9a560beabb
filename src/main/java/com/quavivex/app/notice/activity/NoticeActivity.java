/*
 * Shows company notices as a paged, pull-to-refresh list and opens the detail or add screen from
 * it. Refresh, load-more and onResume set the page index in currentPage and ask NoticeRequest for
 * that page. The list response comes back through OnMessageResponse, which clears items when the
 * index is 1 and then appends the rows. Because the adapter wraps the same items list, a
 * notifyDataSetChanged call is enough to redraw. A tapped row passes its id to
 * NoticeDetailActivity as the long extra "noticeId".
 */
package com.quavivex.app.notice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quavivex.app.notice.adapter.NoticeAdapter;
import com.quavivex.app.notice.model.Notice;
import com.quavivex.app.notice.request.NoticeRequest;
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
 * 
 * 文件名称: NoticeActivity.java
 * 类描述:公司公告
 */
@ContentView(R.layout.activity_app_notice_list)
public class NoticeActivity extends QuaviVexActivity implements XListView.IXListViewListener {
	@ViewInject(R.id.xListView)
	private XListView xlistView;
	private NoticeRequest noticeRequest;
	private NoticeAdapter mAdapter;
	/**
	 * The adapter holds this same list, so it is changed in place and never reassigned.
	 */
	private ArrayList<Notice> items = new ArrayList<Notice>();
	/**
	 * Every request sends this object, and the response handler reads its index back. After
	 * load-more moves from page 1 to page 2, the reply is appended rather than cleared.
	 */
	private Page currentPage = new Page();
	
	@Override
	public void initData() {
		noticeRequest = new NoticeRequest(this);
		noticeRequest.addResponseListener(this);
		
		mAdapter = new NoticeAdapter(this, items);
		xlistView.setEmptyView(null);
		xlistView.setPullLoadEnable(true);
		xlistView.setXListViewListener(this, 1);
		xlistView.setAdapter(mAdapter);
		//监听items点击
		xlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
				if (xlistView.getAdapter() == null) {
					return;
				}
				// The row object comes from the list's own adapter rather than from items, so the
				// adapter decides which object a position maps to.
				Notice n = (Notice)xlistView.getAdapter().getItem(position);
					
				if(n != null){
					Intent intent =new Intent(getApplicationContext(), NoticeDetailActivity.class);
					Bundle extras = new Bundle();
					// The id is turned into text and parsed again, so getId() must print as a
					// decimal integer or Long.valueOf throws NumberFormatException.
					extras.putLong("noticeId",Long.valueOf(""+n.getId()));
					intent.putExtras(extras);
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
		setWindowTitle("公司公告");
		setWindowOperateType(2);
		super.initWidget();
	}
	
	
    @Override
    public void OnMessageResponse(String url, Object result) {
    	super.OnMessageResponse(url, result);
        // The check matches on the URL suffix, so any base address works; replies from other URLs
        // reach only the superclass.
        if (url.endsWith("app/express/open/v1/noticeagent/list.do")) {
			JsonResponse<ArrayList<Notice>> reponse = (JsonResponse<ArrayList<Notice>>) result;
			// A null list or fewer than 10 entries is treated as the last page, so load-more stays
			// off until a refresh or onResume turns it back on.
			if(reponse.getContent() == null || (reponse.getContent() != null && reponse.getContent().size() < AppConst.PAGE_COUNT)) {
				xlistView.setPullLoadEnable(false);
			}
			// Index 1 means a fresh load, so old rows are dropped before the new ones go in. A
			// refresh of 10 rows shows those 10, not 10 added to the old list.
			if(currentPage.getCurrentPageIndex() == 1) {
				items.clear();
			}
			if (reponse.getContent() != null) {
				for (Notice n : reponse.getContent()) {
					items.add(n);
				}
			}
			mAdapter.notifyDataSetChanged();
		}
    }

	@Override
	public void onRefresh(int id) {
		// Refresh resets to page 1 and turns load-more back on before fetching.
		currentPage.setCurrentPageIndex(1);
		xlistView.setPullLoadEnable(true);
		noticeRequest.getNoticeList(currentPage);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads from page 1 (so rows are replaced, not appended again) and re-enables load-more,
		// which a short page may have switched off.
		currentPage.setCurrentPageIndex(1);
		noticeRequest.getNoticeList(currentPage);
		xlistView.setPullLoadEnable(true);
	}
	
	@Override
	public void onLoadMore(int id) {
		// The index moves forward before the request is sent, and nothing here moves it back if no
		// reply arrives.
		currentPage.setCurrentPageIndex(currentPage.getCurrentPageIndex() + 1);
		noticeRequest.getNoticeList(currentPage);
	}
	
	@Override
	public void onAdd(Object result) {
		// The add action opens the creation form; when the form finishes, onResume here reloads
		// page 1.
		startActivity(NoticeAddActivity.class);
	};

}
