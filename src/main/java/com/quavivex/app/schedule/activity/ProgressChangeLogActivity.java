/*
 * Shows progress change log entries a page at a time and opens the detail screen for a tapped row.
 * One Page object is shared by every request. Refresh sets its index to 1 and load-more advances
 * it by one. OnMessageResponse reads that index again when the list reply arrives: at index 1 the
 * rows are replaced, and at any other index the new entries are appended. The id of a tapped entry
 * travels to ProgressChangeLogDetailActivity under the extra key "progressChangeLogId", which that
 * activity reads back.
 */
package com.quavivex.app.schedule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quavivex.app.schedule.adapter.ProgressChangeLogAdapter;
import com.quavivex.app.schedule.model.ProgressChangeLog;
import com.quavivex.app.schedule.request.ProgressChangeLogRequest;
import com.quavivex.base.AppConst;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;
import com.quavivex.common.widget.xlistview.XListView;
import com.quavivex.community.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_schedule_progresschangelog_list)
public class ProgressChangeLogActivity extends QuaviVexActivity implements XListView.IXListViewListener {

    @ViewInject(R.id.xListView)
    private XListView xlistView;
    private ProgressChangeLogAdapter mAdapter;
    /**
     * Holds the entries themselves, not their names. The click handler reads them back from the
     * adapter.
     */
    private ArrayList<ProgressChangeLog> items = new ArrayList<ProgressChangeLog>();
    private ProgressChangeLogRequest progressChangeLogRequest;
    /**
     * Sent with every request and consulted when each reply arrives. The first request in initData
     * uses it as constructed, without setting an index.
     */
    private Page currentPage = new Page();

    @Override
    public void initData() {
        progressChangeLogRequest = new ProgressChangeLogRequest(this);
        progressChangeLogRequest.addResponseListener(this);
        mAdapter = new ProgressChangeLogAdapter(this, items);
        // No empty-state view is attached to the list.
        xlistView.setEmptyView(null);
        xlistView.setPullLoadEnable(true);
        xlistView.setXListViewListener(this, 1);
        xlistView.setAdapter(mAdapter);
        progressChangeLogRequest.getProgressChangeLogList(currentPage);

        xlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Looks up the clicked item through the list's own adapter by position. A null
                // adapter or a null item does nothing.
                if (xlistView.getAdapter() != null) {
                    ProgressChangeLog progressChangeLog = (ProgressChangeLog) xlistView.getAdapter()
                            .getItem(arg2);
                    if (progressChangeLog != null) {
                        Intent intent = new Intent(getApplicationContext(),
                                ProgressChangeLogDetailActivity.class);
                        Bundle extras = new Bundle();
                        // The id passes through its string form, so it must print as a decimal
                        // integer for Long.valueOf to parse it.
                        extras.putLong("progressChangeLogId", Long.valueOf("" + progressChangeLog.getId()));
                        intent.putExtras(extras);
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
        setWindowTitle("进度变更跟踪");
        super.initWidget();
    }

    @Override
    public void OnMessageResponse(String url, Object result) {
        super.OnMessageResponse(url, result);
        // Only replies whose url ends with the list endpoint are handled. Other replies get the
        // base handling alone.
        if (url.endsWith("app/express/open/v1/scheduleagent/listProgressChangeLog.do")) {
            JsonResponse<ArrayList<ProgressChangeLog>> reponse = (JsonResponse<ArrayList<ProgressChangeLog>>) result;
            // Fewer than 10 entries marks the last page and disables load-more; a full page turns
            // it back on.
            if (reponse.getContent() == null
                    || (reponse.getContent() != null && reponse.getContent().size() < AppConst.PAGE_COUNT)) {
                xlistView.setPullLoadEnable(false);
            } else {
                xlistView.setPullLoadEnable(true);
            }
            // Page 1 replaces the rows and later pages append. For example, a refresh clears the
            // rows and adds page 1; a load-more then moves the index to 2, and its entries follow
            // page 1's rows.
            if (currentPage.getCurrentPageIndex() == 1) {
                items.clear();
            }
            if (reponse.getContent() != null) {
                for (ProgressChangeLog pc : reponse.getContent()) {
                    items.add(pc);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh(int id) {
        currentPage.setCurrentPageIndex(1);
        progressChangeLogRequest.getProgressChangeLogList(currentPage);
    }

    @Override
    public void onLoadMore(int id) {
        // The index is advanced before the request is sent, so the Page object carries the new
        // page number.
        currentPage.setCurrentPageIndex(currentPage.getCurrentPageIndex() + 1);
        progressChangeLogRequest.getProgressChangeLogList(currentPage);
    }

}
