/*
 * Shows a paged list of engineering valuation records fetched from the server. Pull-to-refresh and
 * load-more are supported, a tapped row opens the detail screen, and the base class's onAdd
 * callback opens the add screen. Requests go through EngineeringValuationRequest with this
 * activity as listener, and list replies arrive in OnMessageResponse. That handler clears the
 * shared items list only when currentPage is on page 1, and appends otherwise. currentPage is the
 * one page cursor shared by refresh, load-more and onResume, so each sets its index before calling
 * getEngineeringValuationList.
 */
package com.quavivex.app.engineeringValuation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quavivex.app.engineeringValuation.adapter.EngineeringValuationAdapter;
import com.quavivex.app.engineeringValuation.model.EngineeringValuation;
import com.quavivex.app.engineeringValuation.request.EngineeringValuationRequest;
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
 * 工程计价列表
 *
 */
@ContentView(R.layout.activity_app_engineeringvaluation_list)
public class EngineeringValuationActivity extends QuaviVexActivity implements XListView.IXListViewListener {

    @ViewInject(R.id.xListView)
    private XListView xlistView;
    /**
     * Backing list handed to the adapter by reference; OnMessageResponse changes it in place and
     * then notifies the adapter.
     */
    private ArrayList<EngineeringValuation> items = new ArrayList<EngineeringValuation>();
    private EngineeringValuationAdapter mAdapter;
    private EngineeringValuationRequest engineeringValuationRequest;
    /**
     * Page cursor sent with every list request; index 1 means a fresh load that replaces items
     * rather than adding to them.
     */
    private Page currentPage = new Page();

    @Override
    public void initData() {

        engineeringValuationRequest = new EngineeringValuationRequest(this);
        engineeringValuationRequest.addResponseListener(this);

        mAdapter = new EngineeringValuationAdapter(this, items);
        xlistView.setEmptyView(null);
        xlistView.setPullLoadEnable(true);
        xlistView.setXListViewListener(this, 1);
        xlistView.setAdapter(mAdapter);

        // The first fetch uses the Page exactly as constructed.
        engineeringValuationRequest.getEngineeringValuationList(currentPage);
        xlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int arg2, long arg3) {
                if (xlistView.getAdapter() != null) {
                    // The row is looked up through the adapter the list view reports, using the
                    // clicked position as is.
                    EngineeringValuation engineeringValuation = (EngineeringValuation) xlistView.getAdapter().getItem(arg2);

                    if (engineeringValuation != null) {
                        Intent intent = new Intent(getApplicationContext(), EngineeringValuationDetailActivity.class);
                        Bundle bundle = new Bundle();
                        // The detail screen reads this extra under the same key,
                        // engineeringValuationId.
                        bundle.putLong("engineeringValuationId", Long.valueOf(engineeringValuation.getId() + ""));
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
    public void initWidget() {
        setWindowTitle("计价");
        setWindowOperateType(2);
        super.initWidget();
    }

    @Override
    public void OnMessageResponse(String url, Object result) {
        super.OnMessageResponse(url, result);

        // The listener receives replies for every call made on the request object, so the list
        // endpoint is picked out by URL suffix.
        if (url.endsWith("app/express/open/v1/engineeringValuationagent/list.do")) {
            JsonResponse<ArrayList<EngineeringValuation>> reponse = (JsonResponse<ArrayList<EngineeringValuation>>) result;

            // A null or short reply means there is no further page, so load-more is switched off.
            // For example, if PAGE_COUNT were 10, a reply of 7 rows disables it, while a reply of
            // exactly 10 leaves it on.
            if (reponse.getContent() == null || ((reponse.getContent() != null) && reponse.getContent().size() < AppConst.PAGE_COUNT)) {
                xlistView.setPullLoadEnable(false);
            }

            // Page 1 replaces the rows and later pages append, so refresh and onResume drop stale
            // rows while load-more keeps them.
            if (currentPage.getCurrentPageIndex() == 1) {
                items.clear();
            }
            if (reponse.getContent() != null) {
                for (EngineeringValuation en : reponse.getContent()) {

                    items.add(en);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh(int id) {
        // Goes back to page 1 and re-enables load-more, since an earlier short page may have
        // turned it off.
        currentPage.setCurrentPageIndex(1);
        xlistView.setPullLoadEnable(true);
        engineeringValuationRequest.getEngineeringValuationList(currentPage);
    }

    @Override
    public void onLoadMore(int id) {
        // Advances the shared cursor before requesting, so the reply handler sees a page above 1
        // and appends.
        currentPage.setCurrentPageIndex(currentPage.getCurrentPageIndex() + 1);
        engineeringValuationRequest.getEngineeringValuationList(currentPage);
    }


    /**
     * Reloads page 1 each time the screen returns to the foreground, so records added, edited or
     * deleted on the other screens appear in the list.
     */
    @Override
    protected void onResume() {

        super.onResume();
        //刷新已更改
        currentPage.setCurrentPageIndex(1);
        engineeringValuationRequest.getEngineeringValuationList(currentPage);
        xlistView.setPullLoadEnable(true);

    }


    @Override
    public void onAdd(Object result) {
        // Opens the add screen; the new record shows up through the page-1 reload in onResume on
        // return.
        startActivity(EngineeringValuationAddActivity.class);
    }


}
