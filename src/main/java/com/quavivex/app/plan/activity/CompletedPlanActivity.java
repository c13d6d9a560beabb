/*
 * Shows completed plans in a pull-to-refresh list split into two tabs, and opens the detail screen
 * for a tapped plan. Every load calls PlanRequest.getCompletedPlanList with the shared page object
 * and the current tab type, 1 or 2. The reply returns through OnMessageResponse, which this
 * activity receives because it registers itself as a response listener. Page 1 replaces the rows
 * and later pages append to them. Load-more is turned off once a page brings fewer than
 * AppConst.PAGE_COUNT plans.
 */
package com.quavivex.app.plan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.quavivex.app.plan.adapter.CompletedPlanAdapter;
import com.quavivex.app.plan.model.Plan;
import com.quavivex.app.plan.request.PlanRequest;
import com.quavivex.base.AppConst;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;
import com.quavivex.base.model.PageTypeParameter;
import com.quavivex.common.widget.xlistview.XListView;
import com.quavivex.community.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/*****
 * 计划列表
 *
 */
@ContentView(R.layout.activity_app_unplanned_list)
public class CompletedPlanActivity extends QuaviVexActivity implements XListView.IXListViewListener {

	@ViewInject(R.id.xListView)
	private XListView xlistView;
	
	@ViewInject(R.id.tab_group)
	private RadioGroup group;
	
	@ViewInject(R.id.tab_one)
	private RadioButton tab_one;
	
	@ViewInject(R.id.tab_two)
	private RadioButton tab_two;

	/**
	 * This is the backing list given to the adapter; it is cleared and refilled in place, so the
	 * adapter keeps the same reference.
	 */
	private ArrayList<Plan> items = new ArrayList<Plan>();
	private CompletedPlanAdapter cAdapter;
	private PlanRequest planRequest;

	/**
	 * One page object is shared by every request. Refresh, tab switch and resume reset it to page
	 * 1, and load-more sets it to the page after the last one loaded.
	 */
	private Page currentPage = new Page();
	/**
	 * Stays 0 until a reply with content arrives; an empty reply leaves it unchanged, so a later
	 * load-more asks for the same next page again.
	 */
	private int loadedPageIndex = 0;
	
	/**
	 * Tab filter sent as typeInt: 1 for the first tab and 2 for the second; it is 0 until setType
	 * is called.
	 */
	private int type;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public void initWidget() {
		setWindowTitle("已完成计划");
		super.initWidget();
	}

	@Override
	public void initData() {
		
		planRequest = new PlanRequest(this);
		planRequest.addResponseListener(this);
		
		cAdapter = new CompletedPlanAdapter(this, items);
		xlistView.setEmptyView(null);
		xlistView.setPullLoadEnable(true);
		// The 1 passed here is the id handed back to onRefresh and onLoadMore, neither of which
		// reads it.
		xlistView.setXListViewListener(this, 1);
		xlistView.setAdapter(cAdapter);
		xlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				if (xlistView.getAdapter() != null) {
					// The item is read through the list's adapter rather than from items directly,
					// and a null item starts nothing.
					Plan plan = (Plan) xlistView.getAdapter().getItem(
							position);
					if (plan != null) {
						Intent intent = new Intent(getApplicationContext(), CompletedPlanDetailActivity.class);
						Bundle bundle = new Bundle();
						// The id is converted through its string form into a Long; the detail
						// screen reads it back with getLong under the same "id" key.
						bundle.putLong("id", Long.valueOf("" + plan.getId()));
						intent.putExtras(bundle);
						startActivity(intent);
					}
				}
			}
		});
		
		setType(1);
		
		PageTypeParameter pageTypeParameter = new PageTypeParameter();
		pageTypeParameter.setPage(currentPage);
		pageTypeParameter.setTypeInt(1);
		planRequest.getCompletedPlanList(pageTypeParameter);
		
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()  
        {  
            @Override  
            public void onCheckedChanged(RadioGroup group, int checkedId)  
            {  
                if(tab_one.getId() == checkedId)  
                {  
                	setType(1);
                	// Switching tabs restarts at page 1, so the reply replaces the old tab's rows
                	// instead of appending to them.
                	currentPage.setCurrentPageIndex(1);
                	PageTypeParameter pageTypeParameter = new PageTypeParameter();
            		pageTypeParameter.setPage(currentPage);
            		pageTypeParameter.setTypeInt(1);
            		planRequest.getCompletedPlanList(pageTypeParameter);
                }  
                else if(tab_two.getId() == checkedId)  
                {  
                	setType(2);
                	currentPage.setCurrentPageIndex(1);
                	PageTypeParameter pageTypeParameter = new PageTypeParameter();
            		pageTypeParameter.setPage(currentPage);
            		pageTypeParameter.setTypeInt(2);
            		planRequest.getCompletedPlanList(pageTypeParameter); 
                }  
            }  
        });  
	}

	@Override
	public void initDataFromThread() {
		super.initDataFromThread();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void threadDataInited() {
		super.threadDataInited();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);
		
		 if (url.endsWith("app/express/open/v1/planagent/listCompletedPlan.do")) {
			JsonResponse<ArrayList<Plan>> reponse = (JsonResponse<ArrayList<Plan>>) result;
			// No content, or fewer than AppConst.PAGE_COUNT plans, marks the last page. For
			// example, if the constant were 10 and 7 plans arrived, pull-to-load would be
			// disabled.
			if (reponse.getContent() == null ||
					(reponse.getContent() != null && reponse.getContent().size() < AppConst.PAGE_COUNT)) {
				xlistView.setPullLoadEnable(false);
			} else {
				xlistView.setPullLoadEnable(true);
			}
			// Index 1 means a refresh, tab switch or resume, so the old rows are dropped before
			// the new ones are added.
			if (currentPage.getCurrentPageIndex() == 1) {
				items.clear();
			}
			if (reponse.getContent() != null) {
				// The index is recorded only when content exists, so an empty reply does not move
				// load-more forward.
				loadedPageIndex = currentPage.getCurrentPageIndex();
				for (Plan plan : reponse.getContent()) {
					items.add(plan);
				}
			}
			cAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onRefresh(int id) {
		currentPage.setCurrentPageIndex(1);
		PageTypeParameter pageTypeParameter = new PageTypeParameter();
		pageTypeParameter.setPage(currentPage);
		pageTypeParameter.setTypeInt(getType());
		planRequest.getCompletedPlanList(pageTypeParameter);
	}

	@Override
	public void onLoadMore(int id) {
		// The index is set to the page after the last one loaded before the request, so the
		// response handler sees the new page number.
		currentPage.setCurrentPageIndex(loadedPageIndex + 1);
		PageTypeParameter pageTypeParameter = new PageTypeParameter();
		pageTypeParameter.setPage(currentPage);
		pageTypeParameter.setTypeInt(getType());
		planRequest.getCompletedPlanList(pageTypeParameter);
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Returning to the screen reloads page 1 for the current tab, so the list is fetched again
		// after another screen closes.
		currentPage.setCurrentPageIndex(1);
		PageTypeParameter pageTypeParameter = new PageTypeParameter();
		pageTypeParameter.setPage(currentPage);
		pageTypeParameter.setTypeInt(getType());
		planRequest.getCompletedPlanList(pageTypeParameter);
	}
}
