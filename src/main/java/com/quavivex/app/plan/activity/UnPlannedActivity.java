/*
 * Shows a paged list of plans of type 1 or 2, picked by two tabs, and opens PlanDetailActivity
 * with the id of a tapped plan. Every request sends the shared currentPage together with the
 * current type. When a response arrives, an index of 1 replaces the list and any other index
 * appends to it. A page shorter than AppConst.PAGE_COUNT turns off pull-to-load. Because
 * currentPage is changed before each request and read again when its response arrives, its index
 * at that moment decides between clearing and appending.
 */
package com.quavivex.app.plan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.quavivex.app.plan.adapter.UnPlannedAdapter;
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

/**
 * 未开始计划
 */
@ContentView(R.layout.activity_app_unplanned_list)
public class UnPlannedActivity extends QuaviVexActivity implements XListView.IXListViewListener {
    @ViewInject(R.id.xListView)
    private XListView xlistView;
    @ViewInject(R.id.tab_group)
    private RadioGroup group;
    @ViewInject(R.id.tab_one)
    private RadioButton tab_one;
    @ViewInject(R.id.tab_two)
    private RadioButton tab_two;
    private PlanRequest planRequest;
    private ArrayList<Plan> items = new ArrayList<Plan>();
    private UnPlannedAdapter cAdapter;
    /**
     * Shared by every request and by the response handler, which reads its index to choose between
     * clearing and appending.
     */
    private Page currentPage = new Page();
    /**
     * Index of the last page that returned content; it is 0 until the first such response.
     */
    private int loadedPageIndex = 0;
    /**
     * 0 until initData sets 1; the tabs switch it between 1 and 2, and refresh, load-more and
     * resume reuse it.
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
        setWindowTitle("未开始计划");
        super.initWidget();
    }

    @Override
    public void initData() {
        planRequest = new PlanRequest(this);
        planRequest.addResponseListener(this);
        cAdapter = new UnPlannedAdapter(UnPlannedActivity.this, items);
        xlistView.setEmptyView(null);
        xlistView.setPullLoadEnable(true);
        xlistView.setXListViewListener(this, 1);
        xlistView.setAdapter(cAdapter);
        xlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (xlistView.getAdapter() != null) {
                    Plan plan = (Plan) xlistView.getAdapter().getItem(position);
                    if (plan != null) {
                        Intent intent = new Intent(getApplicationContext(), PlanDetailActivity.class);
                        Bundle bundle = new Bundle();
                        // The id goes through its string form, so getId() must be non-null for
                        // Long.valueOf to parse it.
                        bundle.putLong("id", Long.valueOf(plan.getId() + ""));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            }
        });
        // The first load shows type 1, matching the first tab.
        setType(1);
        PageTypeParameter pageTypeParameter = new PageTypeParameter();
        pageTypeParameter.setPage(currentPage);
        pageTypeParameter.setTypeInt(1);
        planRequest.getUnPlannedList(pageTypeParameter);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (tab_one.getId() == checkedId) {
                    setType(1);
                    // Resetting to page 1 makes the response clear the old tab's items instead of
                    // appending to them.
                    currentPage.setCurrentPageIndex(1);
                    PageTypeParameter pageTypeParameter = new PageTypeParameter();
                    pageTypeParameter.setPage(currentPage);
                    pageTypeParameter.setTypeInt(1);
                    planRequest.getUnPlannedList(pageTypeParameter);
                } else if (tab_two.getId() == checkedId) {
                    setType(2);
                    currentPage.setCurrentPageIndex(1);
                    PageTypeParameter pageTypeParameter = new PageTypeParameter();
                    pageTypeParameter.setPage(currentPage);
                    pageTypeParameter.setTypeInt(2);
                    planRequest.getUnPlannedList(pageTypeParameter);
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
        if (url.endsWith("app/express/open/v1/planagent/listUnPlanned.do")) {
            JsonResponse<ArrayList<Plan>> reponse = (JsonResponse<ArrayList<Plan>>) result;
            // Pull-to-load stays on only for a full page. With a PAGE_COUNT of 10, for example, a
            // response with 10 plans keeps it on and one with 7 turns it off.
            if (reponse.getContent() == null) {
                xlistView.setPullLoadEnable(false);
            } else if (reponse.getContent() != null && reponse.getContent().size() < AppConst.PAGE_COUNT) {
                xlistView.setPullLoadEnable(false);
            } else {
                xlistView.setPullLoadEnable(true);
            }
            // This clear runs even when the content is null, so a page-1 response with no content
            // empties the list.
            if (currentPage.getCurrentPageIndex() == 1) {
                items.clear();
            }
            if (reponse.getContent() != null) {
                // The index advances only when content came back. After page 2 has loaded, a
                // load-more that asks for page 3 and gets null leaves this at 2, so the next
                // load-more asks for page 3 again.
                loadedPageIndex = currentPage.getCurrentPageIndex();
                for (Plan data : reponse.getContent()) {
                    items.add(data);
                }
            }
            cAdapter.notifyDataSetChanged();
            return;
        }
    }

    @Override
    public void onRefresh(int id) {
        // Refresh keeps the current tab's type and starts again from page 1.
        currentPage.setCurrentPageIndex(1);
        PageTypeParameter pageTypeParameter = new PageTypeParameter();
        pageTypeParameter.setPage(currentPage);
        pageTypeParameter.setTypeInt(getType());
        planRequest.getUnPlannedList(pageTypeParameter);
    }

    @Override
    public void onLoadMore(int id) {
        // The index is set past the last loaded page before the request, so the response appends
        // rather than clears.
        currentPage.setCurrentPageIndex(loadedPageIndex + 1);
        PageTypeParameter pageTypeParameter = new PageTypeParameter();
        pageTypeParameter.setPage(currentPage);
        pageTypeParameter.setTypeInt(getType());
        planRequest.getUnPlannedList(pageTypeParameter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 each time the screen returns to the front, so changes made on the detail
        // screens show up in the list.
        currentPage.setCurrentPageIndex(1);
        PageTypeParameter pageTypeParameter = new PageTypeParameter();
        pageTypeParameter.setPage(currentPage);
        pageTypeParameter.setTypeInt(getType());
        planRequest.getUnPlannedList(pageTypeParameter);
    }
}
