/*
 * Lists vacation requests in a paged pull-to-refresh list with two tabs, whose type values 1 and 2
 * are sent with each list request. currentPage and type are shared by every caller. A tab switch,
 * onRefresh and onResume reset to page 1, onLoadMore moves one page on, and each builds a
 * PageTypeParameter from the shared state. Replies arrive in OnMessageResponse, where page 1
 * replaces the rows and later pages append to them. Tapping a row opens its detail screen, and the
 * add action opens the creation screen.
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
import com.quavivex.work.apply.adapter.VacationAdapter;
import com.quavivex.work.apply.model.Vacation;
import com.quavivex.work.apply.request.VacationRequest;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_work_apply_vacation_list)
public class VacationActivity extends QuaviVexActivity implements XListView.IXListViewListener{
    @ViewInject(R.id.xListView)
    private XListView xlistView;

    @ViewInject(R.id.tab_group)
    private RadioGroup group;

    @ViewInject(R.id.tab_one)
    private RadioButton tab_one;

    @ViewInject(R.id.tab_two)
    private RadioButton tab_two;

    /**
     * Backs mAdapter. It is changed in place, so the adapter shows the new rows once
     * notifyDataSetChanged runs.
     */
    private ArrayList<Vacation> items = new ArrayList<Vacation>();

    /**
     * One Page object is reused for every request. Its index when a reply arrives decides whether
     * the rows are cleared first.
     */
    private Page currentPage = new Page();

    private VacationRequest vacationRequest;

    private VacationAdapter mAdapter;

    /**
     * The tab type sent with refresh, load-more and resume requests. It is set to 1 in initData
     * and changed by the tab listener.
     */
    private int type;

    @Override
    public void initData()
    {
        vacationRequest = new VacationRequest(this);
        vacationRequest.addResponseListener(this);
        mAdapter = new VacationAdapter(this, items);
        xlistView.setEmptyView(null);
        xlistView.setPullLoadEnable(true);
        xlistView.setXListViewListener(this, 1);
        xlistView.setAdapter(mAdapter);

        xlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (xlistView.getAdapter() != null) {
                    // A null item opens nothing. Otherwise the row's id is passed to the detail
                    // screen under vacationId.
                    Vacation vacation = (Vacation) xlistView.getAdapter().getItem(position);
                    if(vacation != null) {
                        Intent intent = new Intent(getApplicationContext(), VacationDetailActivity.class);
                        Bundle extras = new Bundle();
                        // The id goes through its string form into a long, so an id of 42 becomes
                        // 42L.
                        extras.putLong("vacationId", Long.valueOf(vacation.getId() + ""));
                        intent.putExtras(extras);
                        startActivity(intent);
                    }
                }
            }
        });
        // Loads page 1 of the first tab right away. The tab listener is attached only after this
        // request is sent.
        setType(1);
        PageTypeParameter pageTypeParameter = new PageTypeParameter();
        pageTypeParameter.setPage(currentPage);
        pageTypeParameter.setTypeInt(1);
        vacationRequest.getVacationList(pageTypeParameter);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each tab resets to page 1 so that its reply clears the other tab's rows instead
                // of appending to them.
                if (tab_one.getId() == checkedId)
                {
                    setType(1);
                    currentPage.setCurrentPageIndex(1);
                    PageTypeParameter pageTypeParameter = new PageTypeParameter();
                    pageTypeParameter.setPage(currentPage);
                    pageTypeParameter.setTypeInt(1);
                    vacationRequest.getVacationList(pageTypeParameter);
                }else if (tab_two.getId() == checkedId)
                {
                    setType(2);
                    currentPage.setCurrentPageIndex(1);
                    PageTypeParameter pageTypeParameter = new PageTypeParameter();
                    pageTypeParameter.setPage(currentPage);
                    pageTypeParameter.setTypeInt(2);
                    vacationRequest.getVacationList(pageTypeParameter);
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
        setWindowTitle("请假申请");
        setWindowOperateType(2);
        super.initWidget();
    }

    @Override
    public void OnMessageResponse(String url, Object result) {
        super.OnMessageResponse(url, result);
        // Replies for other URLs are left to the base class.
        if (url.endsWith("app/express/open/v1/applyagent/listVacation.do")) {
            JsonResponse<ArrayList<Vacation>> reponse = (JsonResponse<ArrayList<Vacation>>) result;
            // A reply that is null or has fewer than 10 rows switches off pull-to-load-more. For
            // example, 7 rows means no further page is requested. A full reply switches it back on.
            if(reponse.getContent() == null || (reponse.getContent() != null && reponse.getContent().size() < AppConst.PAGE_COUNT))
                xlistView.setPullLoadEnable(false);
            else
                xlistView.setPullLoadEnable(true);
            // Page 1 replaces the list, and any later page is appended after the rows already
            // shown.
            if (currentPage.getCurrentPageIndex() == 1) {
                items.clear();
            }
            // A null reply on page 1 still clears the list, which leaves it empty.
            if (reponse.getContent() != null) {
                for (Vacation con : reponse.getContent()) {
                    items.add(con);
                }
            }
            mAdapter.notifyDataSetChanged();
        }

    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onRefresh(int id) {
        // Pulling down reloads from page 1 and keeps the current tab.
        currentPage.setCurrentPageIndex(1);
        PageTypeParameter pageTypeParameter = new PageTypeParameter();
        pageTypeParameter.setPage(currentPage);
        pageTypeParameter.setTypeInt(getType());
        vacationRequest.getVacationList(pageTypeParameter);
    }

    @Override
    public void onLoadMore(int id) {
        // Moves the shared page index on before requesting, for example from page 2 to page 3. The
        // reply is then appended.
        currentPage.setCurrentPageIndex(currentPage.getCurrentPageIndex() + 1);
        PageTypeParameter pageTypeParameter = new PageTypeParameter();
        pageTypeParameter.setPage(currentPage);
        pageTypeParameter.setTypeInt(getType());
        vacationRequest.getVacationList(pageTypeParameter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on return from the add or detail screen, so page 1 of the current tab is
        // reloaded. Paging is switched back on until the reply turns it off again.
        currentPage.setCurrentPageIndex(1);
        PageTypeParameter pageTypeParameter = new PageTypeParameter();
        pageTypeParameter.setPage(currentPage);
        pageTypeParameter.setTypeInt(getType());
        vacationRequest.getVacationList(pageTypeParameter);
        xlistView.setPullLoadEnable(true);
    }

    @Override
    public void onAdd(Object result) {
        // The new request shows up in the list through the reload in onResume when this screen
        // returns.
        startActivity(VacationAddActivity.class);
    }
}
