/*
 * Requests a list through ProgressPlanRequest and displays the name of each returned ProgressPlan
 * in an XListView. initData connects the request, the adapter and the list, then sends the first
 * request. OnMessageResponse turns each reply into a fresh set of names on the list shared with
 * the adapter. Refresh repeats the request, and no page index is tracked.
 */
package com.quavivex.app.schedule.activity;

import com.quavivex.app.schedule.adapter.ProgressPlanAdapter;
import com.quavivex.app.schedule.model.ProgressPlan;
import com.quavivex.app.schedule.request.ProgressPlanRequest;
import com.quavivex.base.AppConst;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.widget.xlistview.XListView;
import com.quavivex.community.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Shares the generic list layout. Lists the names of the server's entries, asked for on opening
 * and on pull-to-refresh.
 */
@ContentView(R.layout.activity_app_worksetting_list)
public class ProgressPlanActivity extends QuaviVexActivity implements XListView.IXListViewListener {

    @ViewInject(R.id.xListView)
    private XListView xlistView;
    private ProgressPlanAdapter mAdapter;
    /**
     * The adapter was given this instance, so updates mutate it in place and then call
     * notifyDataSetChanged.
     */
    private ArrayList<String> items = new ArrayList<String>();
    private ProgressPlanRequest progressPlanRequest;

    @Override
    public void initData() {
        // The listener is set up before the first getAdvertList call so the reply comes back to
        // OnMessageResponse.
        progressPlanRequest = new ProgressPlanRequest(this);
        progressPlanRequest.addResponseListener(this);
        mAdapter = new ProgressPlanAdapter(this, items);
        xlistView.setPullLoadEnable(true);
        xlistView.setXListViewListener(this, 1);
        xlistView.setAdapter(mAdapter);
        progressPlanRequest.getAdvertList();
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
        super.initWidget();
    }

    @Override
    public void OnMessageResponse(String url, Object result) {
        super.OnMessageResponse(url, result);
        // No url filter is applied, so every reply here is treated as a list of ProgressPlan.
        JsonResponse<ArrayList<ProgressPlan>> reponse = (JsonResponse<ArrayList<ProgressPlan>>) result;
        // Fewer entries than AppConst.PAGE_COUNT, or no content at all, switches load-more off for
        // the rest of the activity's life.
        if (reponse.getContent() == null
                || (reponse.getContent() != null && reponse.getContent().size() < AppConst.PAGE_COUNT)) {
            xlistView.setPullLoadEnable(false);
        }
        // The entries' names replace the rows.
        items.clear();
        if (reponse.getContent() != null) {
            for (ProgressPlan ad : reponse.getContent()) {
                items.add(ad.getName());
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(int id) {
        // Refresh sends the request again, and its reply replaces all rows.
        progressPlanRequest.getAdvertList();
    }

    @Override
    public void onLoadMore(int id) {

    }

}
