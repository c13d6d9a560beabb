/*
 * Fetches a list from the server through CostPlanRequest and shows it in an XListView. initData
 * makes this activity the request's response listener, binds an adapter over the shared string
 * list and sends the first request. OnMessageResponse then rebuilds that list from each reply and
 * notifies the adapter. Load-more starts enabled and is only ever switched off here.
 */
package com.quavivex.app.schedule.activity;

import com.quavivex.app.schedule.adapter.CostPlanAdapter;
import com.quavivex.app.schedule.model.CostPlan;
import com.quavivex.app.schedule.request.CostPlanRequest;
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
public class CostPlanActivity extends QuaviVexActivity implements XListView.IXListViewListener {

    @ViewInject(R.id.xListView)
    private XListView xlistView;
    private CostPlanAdapter mAdapter;
    /**
     * Rows live in this one list instance. Replies clear and refill it in place, and the adapter
     * is notified afterwards.
     */
    private ArrayList<String> items = new ArrayList<String>();
    private CostPlanRequest costPlanRequest;

    @Override
    public void initData() {
        // The listener is added before getAdvertList runs at the end of initData, so this activity
        // is already listening when the first request goes out.
        costPlanRequest = new CostPlanRequest(this);
        costPlanRequest.addResponseListener(this);
        mAdapter = new CostPlanAdapter(this, items);
        xlistView.setPullLoadEnable(true);
        xlistView.setXListViewListener(this, 1);
        xlistView.setAdapter(mAdapter);
        costPlanRequest.getAdvertList();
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
        // The url is not checked, so every reply routed here is read as a list of CostPlan.
        JsonResponse<ArrayList<CostPlan>> reponse = (JsonResponse<ArrayList<CostPlan>>) result;
        // Null content, or fewer entries than AppConst.PAGE_COUNT, turns load-more off. Nothing in
        // this class turns it back on.
        if (reponse.getContent() == null
                || (reponse.getContent() != null && reponse.getContent().size() < AppConst.PAGE_COUNT)) {
            xlistView.setPullLoadEnable(false);
        }
        // The entries' names replace the rows.
        items.clear();
        if (reponse.getContent() != null) {
            for (CostPlan ad : reponse.getContent()) {
                items.add(ad.getName());
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(int id) {
        // Sends the same parameterless request as on opening, and its reply replaces all rows.
        costPlanRequest.getAdvertList();
    }

    @Override
    public void onLoadMore(int id) {

    }

}
