/*
 * Shows a paged, pull-to-refresh list of companies, opens the add screen from the title bar, and
 * opens a company's detail screen on tap. Every load goes through CompanyRequest.getCompanyList
 * with the shared currentPage. Replies come back through OnMessageResponse, which replaces items
 * on page 1, appends on later pages, then refreshes the adapter. onResume reloads page 1 each time
 * the screen returns, which needs companyRequest already created by initData.
 */
package com.quavivex.app.company.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quavivex.app.company.adapter.CompanyAdapter;
import com.quavivex.app.company.model.Company;
import com.quavivex.app.company.request.CompanyRequest;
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
 * 公司检索界面
 * 
 * 
 */
@ContentView(R.layout.activity_app_company_list)
public class CompanyActivity extends QuaviVexActivity implements XListView.IXListViewListener{

	/**
	 * Shared with the adapter and changed in place before notifyDataSetChanged, so this list
	 * object must not be replaced.
	 */
	private ArrayList<Company> items = new ArrayList<Company>();
	private CompanyAdapter cAdapter;

	@ViewInject(R.id.xListView)
	private XListView xlistView;

	private Page currentPage = new Page();
	/**
	 * Index of the last page whose reply had content; load-more asks for the one after it, so a
	 * failed or empty reply leaves it unchanged and the same page is asked for again.
	 */
	private int loadedPageIndex = 0;
	private CompanyRequest companyRequest;

	@Override
	public void initWidget() {
		super.setWindowTitle("公司");	
		super.setWindowOperateType(2);	
		super.initWidget();
	}
	
	/**
	 * 表示用户单击了窗体中添加按钮，用户可以提供相应的添加操作。
	 */
	@Override
	public void onAdd(Object result) {
		Intent intent = new Intent(getApplicationContext(), CompanyAddActivity.class);
		this.startActivity(intent);
	}

	@Override
	public void initData(){
		companyRequest = new CompanyRequest(this);
		companyRequest.addResponseListener(this);
		cAdapter = new CompanyAdapter(this,items);
		xlistView.setEmptyView(null);
		xlistView.setPullLoadEnable(true);
		xlistView.setXListViewListener(this,1);
		xlistView.setAdapter(cAdapter);
		xlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(android.widget.AdapterView<?> arg0,
					View arg1, int arg2, long arg3) {
				if(xlistView.getAdapter()!=null){					
					Company company = (Company)xlistView.getAdapter().getItem(arg2);
					if(company!=null){
						Intent intent = new Intent(getApplicationContext(), CompanyDetailActivity.class);
						Bundle bundle = new Bundle();
						// The id is printed to text and parsed back as a long, so it must print as
						// a plain integer.
						bundle.putLong("companyid", Long.valueOf(""+company.getId()));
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
		if(url.endsWith("app/express/open/v1/companyagent/list.do")){
			JsonResponse<ArrayList<Company>> reponse = (JsonResponse<ArrayList<Company>>)result;
			// Load-more is turned off once a reply carries no list or fewer than
			// AppConst.PAGE_COUNT items, taking a short page as the last one.
			if(reponse.getContent()==null || (reponse.getContent()!=null&&reponse.getContent().size() < AppConst.PAGE_COUNT)){
				xlistView.setPullLoadEnable(false);
			}else{
				xlistView.setPullLoadEnable(true);
			}

			// Page 1 means a fresh load (refresh, resume or after a delete), so the old rows are
			// dropped before adding.
			if(currentPage.getCurrentPageIndex() == 1){
				items.clear();
			}
			if(reponse.getContent()!=null){
				loadedPageIndex = currentPage.getCurrentPageIndex();
				for(Company c:reponse.getContent()){								
					items.add(c);
				}
			}
			cAdapter.notifyDataSetChanged();
		}
		if(url.endsWith("app/express/open/v1/companyagent/remove.do")){
			JsonResponse<Company> reponse = (JsonResponse<Company>)result;
			if(reponse.getContent()!=null){
				org.kymjs.kjframe.ui.ViewInject.toast("删除成功");
				// After a delete the list is reloaded from page 1 rather than removing the row
				// locally.
				currentPage.setCurrentPageIndex(1);
				companyRequest.getCompanyList(currentPage);
			}
		}
	}
	@Override
	public void onRefresh(int id) {
		currentPage.setCurrentPageIndex(1);
		companyRequest.getCompanyList(currentPage);
	}	
	@Override
	public void onLoadMore(int id) {
		// The index is set to the page after the last one loaded before the request is sent, and the
		// response handler relies on it to decide between replacing and appending.
		currentPage.setCurrentPageIndex(loadedPageIndex + 1);
		companyRequest.getCompanyList(currentPage);
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		currentPage.setCurrentPageIndex(1);
		companyRequest.getCompanyList(currentPage);
	}
}
