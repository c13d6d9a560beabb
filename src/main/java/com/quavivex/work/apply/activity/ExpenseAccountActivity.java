/*
 * Shows a paged list of applications under two tabs, where the first tab asks for type 1 and the
 * second for type 2, and tapping a row opens its detail screen. Each load builds a
 * PageTypeParameter from the shared currentPage and the current type and sends it through
 * ExpenseAccountRequest. The list reply comes back in OnMessageResponse, matched by URL suffix.
 * There, page 1 replaces items and any other page is appended, and a short or empty page turns off
 * load-more. onResume and the listeners use the request object that initData creates, so initData
 * must run before any of them.
 */
package com.quavivex.work.apply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.quavivex.base.AppConst;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;
import com.quavivex.base.model.PageTypeParameter;
import com.quavivex.common.widget.xlistview.XListView;
import com.quavivex.community.R;
import com.quavivex.work.apply.adapter.ExpenseAccountAdapter;
import com.quavivex.work.apply.model.ExpenseAccount;
import com.quavivex.work.apply.request.ExpenseAccountRequest;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 
 * 申请流程列表
 */
@ContentView(R.layout.activity_work_apply_list)
public class ExpenseAccountActivity extends QuaviVexActivity implements XListView.IXListViewListener {
    @ViewInject(R.id.xListView)
    private XListView xlistView;

    @ViewInject(R.id.tab_one)
    private RadioButton tab_one;

    @ViewInject(R.id.tab_two)
    private RadioButton tab_two;

    @ViewInject(R.id.tab_group)
    private RadioGroup group;

    /**
     * Same list instance the adapter was built over, so the adapter shows whatever
     * OnMessageResponse puts here once notifyDataSetChanged is called.
     */
    private ArrayList<ExpenseAccount> items = new ArrayList<ExpenseAccount>();

    private ExpenseAccountRequest expenseAccountRequest;

    private ExpenseAccountAdapter mAdapter;

    /**
     * One Page object shared by every request; its index is set just before a request and read
     * again in OnMessageResponse to choose between replacing and appending.
     */
    private Page currentPage = new Page();
    /**
     * Index of the last page whose reply had content; onLoadMore asks for the one after it, e.g.
     * after pages 1 and 2 it is 2 and the next request is page 3.
     */
    private int loadedPageIndex = 0;
    /**
     * 1 for the first tab and 2 for the second; sent as typeInt on refresh, load-more and resume,
     * and 0 until initData sets it.
     */
    private int type;

    @Override
    public void initData() {
        // Registering this activity as listener routes the request results into OnMessageResponse.
        expenseAccountRequest = new ExpenseAccountRequest(this);
        expenseAccountRequest.addResponseListener(this);

        mAdapter = new ExpenseAccountAdapter(this, items);
        xlistView.setEmptyView(null);
        xlistView.setPullLoadEnable(true);
        xlistView.setXListViewListener(this, 1);
        xlistView.setAdapter(mAdapter);

        xlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                if (xlistView.getAdapter() != null) {
                    // The row is read through the list's own adapter rather than from items; a
                    // null item opens nothing.
                    ExpenseAccount expenseAccount = (ExpenseAccount) xlistView.getAdapter().getItem(arg2);
                    if (expenseAccount != null) {
                        Intent intent = new Intent(getApplicationContext(), ExpenseAccountDetailActivity.class);
                        Bundle bundle = new Bundle();
                        // The key "expenseAccountId" must match the one
                        // ExpenseAccountDetailActivity reads in initData and onResume.
                        bundle.putLong("expenseAccountId", Long.valueOf("" + expenseAccount.getId()));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            }
        });
        // Starts on the first tab; the page index sent is whatever currentPage holds at this
        // point.
        setType(1);
        PageTypeParameter pageTypeParameter = new PageTypeParameter();
        pageTypeParameter.setPage(currentPage);
        pageTypeParameter.setTypeInt(1);
        expenseAccountRequest.getExpenseAccountList(pageTypeParameter);

        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Load-more is switched back on because the previous tab's last short page may
                // have turned it off, and the index is reset to 1 so the reply replaces the old
                // tab's rows.
                xlistView.setPullLoadEnable(true);
                if (tab_one.getId() == checkedId) {
                    ExpenseAccountActivity.this.setType(1);
                    currentPage.setCurrentPageIndex(1);
                    PageTypeParameter pageTypeParameter = new PageTypeParameter();
                    pageTypeParameter.setPage(currentPage);
                    pageTypeParameter.setTypeInt(1);
                    expenseAccountRequest.getExpenseAccountList(pageTypeParameter);
                } else if (tab_two.getId() == checkedId) {
                    ExpenseAccountActivity.this.setType(2);
                    currentPage.setCurrentPageIndex(1);
                    PageTypeParameter pageTypeParameter = new PageTypeParameter();
                    pageTypeParameter.setPage(currentPage);
                    pageTypeParameter.setTypeInt(2);
                    expenseAccountRequest.getExpenseAccountList(pageTypeParameter);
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
        setWindowTitle("通用申请");
        setWindowOperateType(2);
        super.initWidget();
    }

    @Override
    public void OnMessageResponse(String url, Object result) {
        super.OnMessageResponse(url, result);
        if (url.endsWith("app/express/open/v1/applyagent/listExpenseAccount.do")) {
            @SuppressWarnings("unchecked")
            JsonResponse<ArrayList<ExpenseAccount>> reponse = (JsonResponse<ArrayList<ExpenseAccount>>) result;
            // A reply with no content, or fewer rows than AppConst.PAGE_COUNT, is taken as the
            // last page; e.g. with a page size of 10, a reply of 7 rows disables pull-to-load.
            if (reponse.getContent() == null || (reponse.getContent() != null && reponse.getContent().size() < AppConst.PAGE_COUNT)) {
                xlistView.setPullLoadEnable(false);
            }
            // Page 1 clears the list even when the reply has no content, so an empty first page
            // leaves the list empty.
            if (currentPage.getCurrentPageIndex() == 1) {
                items.clear();
            }
            if (reponse.getContent() != null) {
                // loadedPageIndex only advances when rows arrive, so a failed or empty load-more
                // is asked for again next time.
                loadedPageIndex = currentPage.getCurrentPageIndex();
                for (ExpenseAccount ea : reponse.getContent()) {
                    items.add(ea);
                }
            }
            mAdapter.notifyDataSetChanged();
        }

    }

    // 下拉刷新
    @Override
    public void onRefresh(int id) {
        // Refresh goes back to page 1 of the current type and re-enables load-more.
        currentPage.setCurrentPageIndex(1);
        xlistView.setPullLoadEnable(true);
        PageTypeParameter pageTypeParameter = new PageTypeParameter();
        pageTypeParameter.setPage(currentPage);
        pageTypeParameter.setTypeInt(this.getType());
        expenseAccountRequest.getExpenseAccountList(pageTypeParameter);
    }

    // 上拉加载
    @Override
    public void onLoadMore(int id) {
        // The index is set to the page after the last one loaded before the request, so the
        // matching response is not page 1 and gets appended.
        currentPage.setCurrentPageIndex(loadedPageIndex + 1);
        PageTypeParameter pageTypeParameter = new PageTypeParameter();
        pageTypeParameter.setPage(currentPage);
        pageTypeParameter.setTypeInt(this.getType());
        expenseAccountRequest.getExpenseAccountList(pageTypeParameter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 each time the screen returns, so additions, deletions and approvals made
        // in the add or detail screens show up.
        currentPage.setCurrentPageIndex(1);
        PageTypeParameter pageTypeParameter = new PageTypeParameter();
        pageTypeParameter.setPage(currentPage);
        pageTypeParameter.setTypeInt(this.getType());
        expenseAccountRequest.getExpenseAccountList(pageTypeParameter);
        xlistView.setPullLoadEnable(true);
    }

    @Override
    public void onAdd(Object result) {
        // The new record appears when this screen resumes and reloads page 1.
        startActivity(ExpenseAccountAddActivity.class);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
