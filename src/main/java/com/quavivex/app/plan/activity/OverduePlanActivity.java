/*
 * Shows a paged list of overdue plans under two tabs and opens a plan's details when a row is
 * tapped. Opening, tab switches, pull-to-refresh and resume each send page 1, and load-more sends
 * the page after the last one that returned content. All of them pass the shared currentPage and
 * the tab's type to getOverduePlanList. OnMessageResponse then uses currentPage's index at reply
 * time to decide whether to clear items or extend them, so every request path sets that index
 * before it sends.
 */
package com.quavivex.app.plan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.quavivex.app.plan.adapter.OverduePlanAdapter;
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

@ContentView(R.layout.activity_app_overdueplan_list)
public class OverduePlanActivity extends QuaviVexActivity implements XListView.IXListViewListener {
    @ViewInject(R.id.xListView)
    private XListView xlistView;
    private OverduePlanAdapter cAdapter; // 数据的适配器

    /**
     * A single Page instance shared by every request. Its current index, read when the reply
     * arrives, decides whether the rows are replaced or extended.
     */
    private Page currentPage; // 分页参数在此作为全局变量
    /**
     * The page number of the last reply that carried content. Starting at 0 means a load-more
     * before any content asks for page 1, which clears the list.
     */
    private int loadedPageIndex = 0;

    @ViewInject(R.id.tab_group)
    private RadioGroup group;
    @ViewInject(R.id.tab_one)
    private RadioButton tab_one;
    @ViewInject(R.id.tab_two)
    private RadioButton tab_two;

    private ArrayList<Plan> items;

    private PlanRequest planRequest;

    /**
     * The selected tab's type, 1 or 2 as assigned here. Refresh, load-more and resume reuse it so
     * they fetch the same tab.
     */
    private int type;

    public OverduePlanActivity() {
        super();
        items = new ArrayList<Plan>();
        this.currentPage = new Page();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void initWidget() {
        // 设置头部标题
        setWindowTitle("已超期计划");
        super.initWidget();
    }


    @Override
    public void initData() {
        planRequest = new PlanRequest(this);
        planRequest.addResponseListener(this);

        cAdapter = new OverduePlanAdapter(this, items);

        xlistView.setEmptyView(null);

        //实现一键加载更多
        xlistView.setPullLoadEnable(true);
        xlistView.setXListViewListener(this, 1);
        xlistView.setAdapter(cAdapter);

        //查看单个已超期计划详情
        xlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                if (xlistView.getAdapter() != null) {
                    // Resolves the clicked position through the list's adapter rather than items,
                    // which keeps it consistent with what the list displays.
                    Plan selectItem = (Plan) xlistView.getAdapter().getItem(position);
                    if (selectItem != null) {
                        Intent intent = new Intent(getApplicationContext(), PlanDetailActivity.class);
                        Bundle bundle = new Bundle();
                        // Sends the plan id as the long extra "id", the key that detail screens
                        // read.
                        bundle.putLong("id", (Long.valueOf(selectItem.getId() + "")));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            }
        });

        //默认第一次打开页面加载第一个标签
        setType(1);
        // The opening request uses the page as constructed, with no index reset, and type 1 for
        // the default tab.
        PageTypeParameter pageTypeParameter = new PageTypeParameter();
        pageTypeParameter.setPage(this.currentPage);
        pageTypeParameter.setTypeInt(1);
        planRequest.getOverduePlanList(pageTypeParameter);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Both tabs set the index back to 1 so that their reply replaces the rows left by
                // the previous tab.
                if (tab_one.getId() == checkedId) {
                    setType(1);
                    currentPage.setCurrentPageIndex(1);
                    PageTypeParameter pageTypeParameter = new PageTypeParameter();
                    pageTypeParameter.setPage(currentPage);
                    pageTypeParameter.setTypeInt(1);
                    planRequest.getOverduePlanList(pageTypeParameter);
                } else if (tab_two.getId() == checkedId) {
                    setType(2);
                    currentPage.setCurrentPageIndex(1);
                    PageTypeParameter pageTypeParameter = new PageTypeParameter();
                    pageTypeParameter.setPage(currentPage);
                    pageTypeParameter.setTypeInt(2);
                    planRequest.getOverduePlanList(pageTypeParameter);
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
    public void OnMessageResponse(String url, Object ajaxResult) {
        super.OnMessageResponse(url, ajaxResult);
        if (url.endsWith("app/express/open/v1/planagent/listOverduePlan.do")) {
            @SuppressWarnings("unchecked")
            JsonResponse<ArrayList<Plan>> reponse = (JsonResponse<ArrayList<Plan>>) ajaxResult;

            // Load-more is enabled only after a full page. For example, if PAGE_COUNT were 10, ten
            // items leave it on, but fewer items or null content switch it off until a later full
            // reply.
            if (reponse.getContent() == null || (reponse.getContent() != null && reponse.getContent().size() < AppConst.PAGE_COUNT)) {
                xlistView.setPullLoadEnable(false);
            } else {
                xlistView.setPullLoadEnable(true);
            }

            // Page 1 replies wipe the existing rows first, so reloads never duplicate them.
            if (this.currentPage.getCurrentPageIndex() == 1) {
                items.clear();
            }
            // 添加集合
            if (reponse.getContent() != null) {
                // The loaded index changes only when content arrives, so a null reply makes the
                // next load-more repeat the same page number.
                loadedPageIndex = this.currentPage.getCurrentPageIndex();
                for (Plan groupItem : reponse.getContent()) {
                    items.add(groupItem);
                }
            }

            cAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh(int id) {
        // Pull-to-refresh restarts from page 1 for the current type, and the reply replaces the
        // list.
        this.currentPage.setCurrentPageIndex(1);
        PageTypeParameter pageTypeParameter = new PageTypeParameter();
        pageTypeParameter.setPage(this.currentPage);
        pageTypeParameter.setTypeInt(getType());
        this.planRequest.getOverduePlanList(pageTypeParameter);
    }

    @Override
    public void onLoadMore(int id) {
        // Sets the shared page to the one after the last loaded, for example 2 after 1. The reply
        // is appended because the index is no longer 1.
        this.currentPage.setCurrentPageIndex(loadedPageIndex + 1);
        PageTypeParameter pageTypeParameter = new PageTypeParameter();
        pageTypeParameter.setPage(this.currentPage);
        pageTypeParameter.setTypeInt(getType());
        this.planRequest.getOverduePlanList(pageTypeParameter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 each time the screen returns to the foreground, keeping the current tab's
        // type.
        this.currentPage.setCurrentPageIndex(1);
        PageTypeParameter pageTypeParameter = new PageTypeParameter();
        pageTypeParameter.setPage(this.currentPage);
        pageTypeParameter.setTypeInt(getType());
        this.planRequest.getOverduePlanList(pageTypeParameter);
    }
}
