/*
 * Shows a paged list of plans filtered by one of two type codes, 1 or 2, picked with two radio
 * tabs, and opens the detail or add screen. Every list request carries the one shared currentPage
 * object. The list response handler reads that object's index to decide whether to replace the
 * rows (index 1) or append them, and it records loadedPageIndex so load-more can ask for the next
 * page. The type field holds the active tab's code, and refresh, load-more and onResume reuse it.
 * onResume asks for page 1 again, so returning from another plan screen reloads the list.
 */
package com.quavivex.app.plan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.quavivex.app.plan.adapter.PlanAdapter;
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

@ContentView(R.layout.activity_app_plan_list)
public class PlanActivity extends QuaviVexActivity implements XListView.IXListViewListener {

    @ViewInject(R.id.xListView)
    private XListView xlistView;// 列表

    private PlanAdapter cAdapter;// 列表适配器

    private PlanRequest planRequest;// 请求对象

    /**
     * Backing list handed to the adapter in initData. It is cleared and refilled in place, so the
     * adapter keeps the same reference and notifyDataSetChanged is enough to redraw.
     */
    private ArrayList<Plan> items = new ArrayList<Plan>(); // 列表对象

    /**
     * Mutable page state shared by every request and read again when the response arrives. Callers
     * set its index just before each request.
     */
    private Page currentPage = new Page();// 当前页
    /**
     * Index of the last page whose response had content. It starts at 0, so the first load-more
     * after an empty start asks for page 1.
     */
    private int loadedPageIndex = 0;

    @ViewInject(R.id.tab_one)
    private RadioButton tab_one;

    @ViewInject(R.id.tab_two)
    private RadioButton tab_two;

    @ViewInject(R.id.tab_group)
    private RadioGroup group;

    @Override
    public void initWidget() {
        setWindowTitle("计划");
        setWindowOperateType(2);
        super.initWidget();
    }

    // 点击新建时响应的函数
    @Override
    public void onAdd(Object result) {
        Intent intent = new Intent(this.getApplicationContext(), PlanAddActivity.class);
        startActivity(intent);
    }

    @Override
    public void initData() {
        planRequest = new PlanRequest(this);
        planRequest.addResponseListener(this);

        cAdapter = new PlanAdapter(this, items);
        xlistView.setEmptyView(null);// 列表内容为空时，显示
        xlistView.setPullLoadEnable(true);
        // The id 1 given here comes back to onRefresh and onLoadMore, which do not use it.
        xlistView.setXListViewListener(this, 1);
        xlistView.setAdapter(cAdapter);

        // 设置监听事件
        xlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (xlistView.getAdapter() != null) {

                    // The row is read from whatever adapter the list currently holds, not from
                    // items directly.
                    Plan plan = (Plan) xlistView.getAdapter().getItem(position);

                    if (plan != null) {
                        // 查看计划详情跳转
                        Intent intent = new Intent(getApplicationContext(), PlanDetailActivity.class);
                        Bundle bundle = new Bundle();
                        // The id goes into the extras as a long under key "id". PlanDetailActivity
                        // reads it back with a default of 0.
                        bundle.putLong("id", Long.valueOf(plan.getId().toString()));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }

            }
        });
        // The first tab's code, 1, is active at start, and the first request uses the same code so
        // the list matches the tab.
        setType(1);
        PageTypeParameter pageTypeParameter = new PageTypeParameter();
        pageTypeParameter.setPage(currentPage);
        pageTypeParameter.setTypeInt(1);
        planRequest.getPlanList(pageTypeParameter);

        // 判断radioButton是否被选中
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Load-more is switched back on because the tab being left may have reached its
                // last page and turned it off.
                xlistView.setPullLoadEnable(true);

                if (tab_one.getId() == checkedId) {
                    setType(1);
                    // Setting index 1 makes the response clear items, so the new tab's rows
                    // replace the old tab's rows instead of being appended.
                    currentPage.setCurrentPageIndex(1);
                    PageTypeParameter pageTypeParameter = new PageTypeParameter();
                    pageTypeParameter.setPage(currentPage);
                    pageTypeParameter.setTypeInt(1);
                    planRequest.getPlanList(pageTypeParameter);
                }
                else if (tab_two.getId() == checkedId) {
                    setType(2);
                    currentPage.setCurrentPageIndex(1);
                    PageTypeParameter pageTypeParameter = new PageTypeParameter();
                    pageTypeParameter.setPage(currentPage);
                    pageTypeParameter.setTypeInt(2);
                    planRequest.getPlanList(pageTypeParameter);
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

    // 返回值
    @Override
    public void OnMessageResponse(String url, Object result) {
        super.OnMessageResponse(url, result);

        // Only the plan list URL is handled here; every other response goes only to the base class
        // call above.
        if (url.endsWith("app/express/open/v1/planagent/list.do")) {

            // Unchecked cast: the request layer must deliver a JsonResponse whose content is a
            // list of Plan for this URL.
            JsonResponse<ArrayList<Plan>> reponse = (JsonResponse<ArrayList<Plan>>) result;

            // A page with fewer than 10 rows, or none, counts as the last page and turns pull-up
            // loading off. For example, 7 rows stops load-more, while exactly 10 keeps it on.
            // Loading page 1 again turns it back on.
            if (reponse.getContent() == null || (reponse.getContent() != null && reponse.getContent().size() < AppConst.PAGE_COUNT)) {
                xlistView.setPullLoadEnable(false);
            }
            // 如果当前页码为1，则清空列表
            if (currentPage.getCurrentPageIndex() == 1) {
                // The clear happens before the null check, so a page-1 response with no content
                // leaves the list empty.
                items.clear();
            }

            if (reponse.getContent() != null) {
                // The index advances only when content arrives. For example, with pages 1 and 2
                // loaded it holds 2 and load-more asks for 3. If page 3 returns null, it stays 2
                // and the next load-more asks for 3 again.
                loadedPageIndex = currentPage.getCurrentPageIndex();
                for (Plan plan : reponse.getContent()) {
                    items.add(plan);
                }
            }

            // Runs even when nothing was added, so a cleared list is redrawn as empty.
            cAdapter.notifyDataSetChanged();
            return;
        }
    }

    @Override
    public void onRefresh(int id) {
        // The same shared Page object goes into the request, so the response handler sees index 1
        // and replaces the list. Load-more is turned back on because a fresh first page may be full.
        currentPage.setCurrentPageIndex(1);
        xlistView.setPullLoadEnable(true);
        PageTypeParameter pageTypeParameter = new PageTypeParameter();
        pageTypeParameter.setPage(currentPage);
        pageTypeParameter.setTypeInt(getType());
        planRequest.getPlanList(pageTypeParameter);

    }

    @Override
    public void onLoadMore(int id) {
        // The shared page index is set to the page after the last one loaded before the request.
        // The response then sees an index above 1 and appends.
        currentPage.setCurrentPageIndex(loadedPageIndex + 1);
        PageTypeParameter pageTypeParameter = new PageTypeParameter();
        pageTypeParameter.setPage(currentPage);
        pageTypeParameter.setTypeInt(getType());
        planRequest.getPlanList(pageTypeParameter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        currentPage.setCurrentPageIndex(1);// 清楚当前页码
        PageTypeParameter pageTypeParameter = new PageTypeParameter();
        pageTypeParameter.setPage(currentPage);
        pageTypeParameter.setTypeInt(getType());
        planRequest.getPlanList(pageTypeParameter);
        // Load-more is re-enabled for the fresh first page; the response turns it off again if
        // that page holds fewer rows than a full page.
        xlistView.setPullLoadEnable(true);
    }

    /**
     * Type code of the active tab, 1 or 2. It is 0 until initData calls setType(1).
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
