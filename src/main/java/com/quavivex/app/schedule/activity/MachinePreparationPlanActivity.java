/*
 * Loads a list through MachinePreparationPlanRequest and shows each entry's name in an XListView.
 * The activity registers itself as the request's listener, hands the adapter a string list it
 * owns, and sends the first request from initData. Every reply arrives in OnMessageResponse, which
 * refills that list and notifies the adapter. Refresh sends the same request again, and load-more
 * starts enabled but can only be turned off.
 */
package com.quavivex.app.schedule.activity;

import com.quavivex.app.schedule.adapter.MachinePreparationPlanAdapter;
import com.quavivex.app.schedule.model.MachinePreparationPlan;
import com.quavivex.app.schedule.request.MachinePreparationPlanRequest;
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
public class MachinePreparationPlanActivity extends QuaviVexActivity implements XListView.IXListViewListener {

    @ViewInject(R.id.xListView)
    private XListView xlistView;
    private MachinePreparationPlanAdapter mAdapter;
    /**
     * The same list object stays bound to the adapter for the activity's life. It is never
     * reassigned, only cleared and refilled.
     */
    private ArrayList<String> items = new ArrayList<String>();
    private MachinePreparationPlanRequest machinePreparationPlanRequest;

    @Override
    public void initData() {
        // The request object is built and given its listener before the first getAdvertList call
        // below.
        machinePreparationPlanRequest = new MachinePreparationPlanRequest(this);
        machinePreparationPlanRequest.addResponseListener(this);
        mAdapter = new MachinePreparationPlanAdapter(this, items);
        xlistView.setPullLoadEnable(true);
        xlistView.setXListViewListener(this, 1);
        xlistView.setAdapter(mAdapter);
        machinePreparationPlanRequest.getAdvertList();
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
        // Every reply is cast to a list of MachinePreparationPlan, whatever its url.
        JsonResponse<ArrayList<MachinePreparationPlan>> reponse = (JsonResponse<ArrayList<MachinePreparationPlan>>) result;
        // A short reply disables load-more. For example, if the reply has one entry fewer than
        // AppConst.PAGE_COUNT, the list stops offering to load more.
        if (reponse.getContent() == null
                || (reponse.getContent() != null && reponse.getContent().size() < AppConst.PAGE_COUNT)) {
            xlistView.setPullLoadEnable(false);
        }
        // The entries' names replace the rows.
        items.clear();
        // With null content the rows stay empty after the clear above.
        if (reponse.getContent() != null) {
            for (MachinePreparationPlan ad : reponse.getContent()) {
                items.add(ad.getName());
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(int id) {
        // No page index is kept, so refreshing fetches the whole list again and replaces the rows.
        machinePreparationPlanRequest.getAdvertList();
    }

    @Override
    public void onLoadMore(int id) {

    }

}
