/*
 * Lists material tender records page by page and opens the detail screen for a tapped row.
 * initData sets up the request, adapter and list view, asks for the first page and installs the
 * click handler. onRefresh and onLoadMore change the shared currentPage index and request again.
 * OnMessageResponse merges each reply into items: index 1 replaces the rows, later pages append,
 * and a short or null page stops further loading.
 */
package com.quavivex.app.material.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quavivex.app.material.adapter.MaterialTenderAdapter;
import com.quavivex.app.material.model.MaterialTender;
import com.quavivex.app.material.request.MaterialTenderRequest;
import com.quavivex.base.AppConst;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;
import com.quavivex.common.widget.xlistview.XListView;
import com.quavivex.community.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_materialtender_list)
public class MaterialTenderActivity extends QuaviVexActivity implements XListView.IXListViewListener {
	private MaterialTenderRequest materialTenderRequest;
	@ViewInject(R.id.xListView)
	private XListView xlistView;
	
	/**
	 * Shared with the adapter, so it is only cleared and appended to, never replaced.
	 */
	private ArrayList<MaterialTender> items = new ArrayList<MaterialTender>();
	private MaterialTenderAdapter mAdapter;
	private Page currentPage = new Page();
	/**
	 * The last page that returned content; onLoadMore asks for the one after it.
	 */
	private int loadedPageIndex = 0;
	
	@Override
	public void initWidget() {
		setWindowTitle("物资招标记录");
		super.initWidget();
	}

	@Override
	public void initData() {
		materialTenderRequest = new MaterialTenderRequest(this);
		materialTenderRequest.addResponseListener(this);
		mAdapter = new MaterialTenderAdapter(this, items);
		xlistView.setEmptyView(null);
		xlistView.setPullLoadEnable(true);
		xlistView.setXListViewListener(this, 1);
		xlistView.setAdapter(mAdapter);
		
		// The first request uses currentPage as it stands before any refresh or load-more.
		materialTenderRequest.getMaterialTenderList(currentPage);
		
		xlistView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				if (xlistView.getAdapter() != null) {
					// Reads the row through the list view's own adapter at the clicked position; a
					// null item opens nothing.
					MaterialTender materialTender = (MaterialTender) xlistView.getAdapter().getItem(arg2);
					if(materialTender != null) {
						Intent intent = new Intent(getApplicationContext(), MaterialTenderDetailActivity.class);
						Bundle extras = new Bundle();
						// The id is turned into text and parsed back into a long, so it must print
						// as a plain integer. The key must match the one
						// MaterialTenderDetailActivity reads.
						extras.putLong("materialTenderId", Long.valueOf(materialTender.getId()+""));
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
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);
		if (url.endsWith("app/express/open/v1/materialagent/listMaterialTender.do")) {
			JsonResponse<ArrayList<MaterialTender>> reponse = (JsonResponse<ArrayList<MaterialTender>>) result;
			// A null reply or fewer rows than a full page ends paging until the next refresh.
			if (reponse.getContent() == null || (reponse.getContent() != null && reponse.getContent().size() < AppConst.PAGE_COUNT)) {
				xlistView.setPullLoadEnable(false);
			}
			// On page 1 the old rows are cleared even when the reply has no content.
			if (currentPage.getCurrentPageIndex() == 1) {
				items.clear();
			}
			if (reponse.getContent() != null) {
				// Recorded only when rows arrive, so a failed page is asked for again on the next
				// load-more.
				loadedPageIndex = currentPage.getCurrentPageIndex();
				for(MaterialTender m : reponse.getContent()) {
					items.add(m);
				}
			}
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onRefresh(int id) {
		currentPage.setCurrentPageIndex(1);
		// Pull-to-load is re-enabled because a previous short page may have disabled it.
		xlistView.setPullLoadEnable(true);
		materialTenderRequest.getMaterialTenderList(currentPage);
	}

	@Override
	public void onLoadMore(int id) {
		// Example: with pages 1 and 2 loaded, this requests page 3.
		currentPage.setCurrentPageIndex(loadedPageIndex+1);
		materialTenderRequest.getMaterialTenderList(currentPage);
	}

}
