/*
 * Shows inventory stock-in and stock-out logs on two tabs, each with its own XListView, adapter,
 * backing list, Page and last-loaded page index. The type field records the active tab (1 for in,
 * 2 for out) and sends pull-to-refresh and load-more to the matching list request. initData starts
 * on type 1 and asks for the in-log list. Replies arrive in OnMessageResponse, keyed by URL
 * suffix: page 1 replaces the list, later pages append, and a short page turns off load-more.
 * Tapping a row opens the matching detail activity with the log id as a long extra.
 */
package com.quavivex.app.material.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.quavivex.app.material.adapter.MaterialStockInLogAdapter;
import com.quavivex.app.material.adapter.MaterialStockOutLogAdapter;
import com.quavivex.app.material.model.MaterialStockInLog;
import com.quavivex.app.material.model.MaterialStockOutLog;
import com.quavivex.app.material.request.MaterialStockInventoryLogRequest;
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
 * 盘点物资记录
 */
@ContentView(R.layout.activity_app_materialstockinventorylog_list)
public class MaterialStockInventoryLogActivity extends QuaviVexActivity implements XListView.IXListViewListener {

	@ViewInject(R.id.xListView1)
	private XListView xlistView1;
	private MaterialStockInLogAdapter mAdapter1;
	@ViewInject(R.id.xListView2)
	private XListView xlistView2;
	private MaterialStockOutLogAdapter mAdapter2;
	
	@ViewInject(R.id.tab_group)
	private RadioGroup group;
	@ViewInject(R.id.tab_one)
	private RadioButton tab_one;
	@ViewInject(R.id.tab_two)
	private RadioButton tab_two;
	
	private ArrayList<MaterialStockInLog> items1 = new ArrayList<MaterialStockInLog>();
	private ArrayList<MaterialStockOutLog> items2 = new ArrayList<MaterialStockOutLog>();
	
	/**
	 * The Page objects carry the index being requested, while the loadedPageIndex fields keep the
	 * last page whose content actually arrived, so load-more asks for loaded+1; after page 2
	 * loads, the next request is for page 3.
	 */
	private Page currentPage1= new Page();
	private Page currentPage2= new Page();
	private int loadedPageIndex1 = 0;
	private int loadedPageIndex2 = 0;

	private MaterialStockInventoryLogRequest materialStockInventoryLogRequest;
	
	/**
	 * 1 selects the stock-in tab and 2 the stock-out tab; refresh and load-more branch on this
	 * value.
	 */
	private int type;
	
	@Override
	public void initWidget() {
		setWindowTitle("盘点记录");
		super.initWidget();
	}

	@Override
	public void initData() {
		
		materialStockInventoryLogRequest = new MaterialStockInventoryLogRequest(this);
		materialStockInventoryLogRequest.addResponseListener(this);
		
		mAdapter1 = new MaterialStockInLogAdapter(this, items1);
		xlistView1.setEmptyView(null);
		xlistView1.setPullLoadEnable(true);
		// Both lists register with id 1, so the callbacks cannot tell them apart by id and rely on
		// type instead.
		xlistView1.setXListViewListener(this, 1);
		xlistView1.setAdapter(mAdapter1);

		mAdapter2 = new MaterialStockOutLogAdapter(this, items2);
		xlistView2.setEmptyView(null);
		xlistView2.setPullLoadEnable(true);
		xlistView2.setXListViewListener(this, 1);
		xlistView2.setAdapter(mAdapter2);
		
		// The out-log list is not fetched until tab two is selected.
		setType(1);
		materialStockInventoryLogRequest.getInventoryStockInLogList(currentPage1);
		xlistView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				if (xlistView1.getAdapter() == null) {
					return;
				}
				// 点击 Item 跳转到入库记录详情页面
				final MaterialStockInLog materialStockInLog = (MaterialStockInLog) xlistView1.getAdapter().getItem(arg2);
				// The item is null-checked before its id is read, so such a row opens nothing.
				if (materialStockInLog != null) {
					Intent intent = new Intent(getApplicationContext(),
							MaterialStockInLogDetailActivity.class);
					Bundle extras = new Bundle();
					// The id is turned into a long through its string form, so it must print as a
					// plain number.
					extras.putLong("materialStockInLogId",
							Long.valueOf("" + materialStockInLog.getId()));
					intent.putExtras(extras);
					startActivity(intent);
				}
			}
		});
		
		xlistView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				if (xlistView2.getAdapter() == null) {
					return;
				}
				// 点击 Item 跳转到出库记录详情页面
				final MaterialStockOutLog materialStockOutLog = (MaterialStockOutLog) xlistView2.getAdapter().getItem(arg2);
				if (materialStockOutLog != null) {
					Intent intent = new Intent(getApplicationContext(),
							MaterialStockOutLogDetailActivity.class);
					Bundle extras = new Bundle();
					extras.putLong("materialStockOutLogId",
							Long.valueOf("" + materialStockOutLog.getId()));
					intent.putExtras(extras);
					startActivity(intent);
				}
			}
		});
		
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Switching tabs refetches that tab from page 1, which replaces its list.
				if(tab_one.getId() == checkedId){
					setType(1);
					currentPage1.setCurrentPageIndex(1);
					materialStockInventoryLogRequest.getInventoryStockInLogList(currentPage1);
					// Only the active tab's list stays visible; the other is set to GONE.
					xlistView1.setVisibility(View.VISIBLE);
					xlistView2.setVisibility(View.GONE);
				}else if(tab_two.getId() == checkedId){
					setType(2);
					currentPage2.setCurrentPageIndex(1);
					materialStockInventoryLogRequest.getInventoryStockOutLogList(currentPage2);
					xlistView2.setVisibility(View.VISIBLE);
					xlistView1.setVisibility(View.GONE);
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
		if(url.endsWith("app/express/open/v1/materialagent/listInventoryStockInLog.do")){
			JsonResponse<ArrayList<MaterialStockInLog>> reponse = (JsonResponse<ArrayList<MaterialStockInLog>>)result;
			// && binds tighter than ||, so this reads "content is null, or it has fewer than
			// PAGE_COUNT entries"; either case disables load-more because no further page is
			// expected.
			if(reponse.getContent()==null || reponse.getContent()!=null
					&& reponse.getContent().size()<AppConst.PAGE_COUNT){
				xlistView1.setPullLoadEnable(false);
			}else{
				xlistView1.setPullLoadEnable(true);
			}
            // The clear depends on the requested index, not on the reply, so a page-1 reply with
            // null content still empties the list.
            if(currentPage1.getCurrentPageIndex()==1){
				items1.clear();
			}
			if(reponse.getContent()!=null){
				// The loaded index advances only when content arrives, so a failed page is
				// requested again on the next load-more.
				loadedPageIndex1 = currentPage1.getCurrentPageIndex();
				for (MaterialStockInLog m : reponse.getContent()) {
					items1.add(m);
				}
			}
			
			mAdapter1.notifyDataSetChanged();
		}
		if(url.endsWith("app/express/open/v1/materialagent/listInventoryStockOutLog.do")){
			JsonResponse<ArrayList<MaterialStockOutLog>> reponse = (JsonResponse<ArrayList<MaterialStockOutLog>>)result;
			// Same paging rules as the stock-in branch, applied to the out tab's list and
			// counters.
			if(reponse.getContent()==null || reponse.getContent()!=null
					&& reponse.getContent().size()<AppConst.PAGE_COUNT){
				xlistView2.setPullLoadEnable(false);
			}else{
				xlistView2.setPullLoadEnable(true);
			}
            if(currentPage2.getCurrentPageIndex()==1){
				items2.clear();
			}
			if(reponse.getContent()!=null){
				loadedPageIndex2 = currentPage2.getCurrentPageIndex();
				for (MaterialStockOutLog m : reponse.getContent()) {
					items2.add(m);
				}
			}
			
			mAdapter2.notifyDataSetChanged();
		}
	}

	@Override
	public void onRefresh(int id) {
		// Refresh always restarts the active tab at page 1, and its reply replaces that tab's
		// list.
		if(getType() == 1){
			currentPage1.setCurrentPageIndex(1);
			materialStockInventoryLogRequest.getInventoryStockInLogList(currentPage1);
		}else if(getType() == 2){
			currentPage2.setCurrentPageIndex(1);
			materialStockInventoryLogRequest.getInventoryStockOutLogList(currentPage2);
		}
	}

	@Override
	public void onLoadMore(int id) {
		if(getType() == 1){
			// Continues from the last page that returned content rather than from the last page
			// requested.
			currentPage1.setCurrentPageIndex(loadedPageIndex1+1);
			materialStockInventoryLogRequest.getInventoryStockInLogList(currentPage1);
		}else if(getType() == 2){
			currentPage2.setCurrentPageIndex(loadedPageIndex2+1);
			materialStockInventoryLogRequest.getInventoryStockOutLogList(currentPage2);
		}
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
