/*
 * Shows a paged list of stock-in records and opens a record's detail screen when a row is tapped.
 * initData builds the request and adapter, asks for the first page with currentPage, and installs
 * the click handler. Each reply arrives in OnMessageResponse, which fills the items list the
 * adapter renders. Refresh resets currentPage to page 1, and load-more asks for the page after
 * loadedPageIndex, so both depend on the reply handler keeping that index current.
 */
package com.quavivex.app.material.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quavivex.app.material.adapter.MaterialStockInLogAdapter;
import com.quavivex.app.material.model.MaterialStockInLog;
import com.quavivex.app.material.request.MaterialStockInLogRequest;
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
 * <p>
 * Title:MaterialStockInLogActivity.java
 * </p>
 * <p>
 * Description:入库记录
 * </p>
 */
@ContentView(R.layout.activity_app_materialstockinlog_list)
public class MaterialStockInLogActivity extends QuaviVexActivity implements
        XListView.IXListViewListener {
    @ViewInject(R.id.xListView)
    private XListView xlistView;

    private MaterialStockInLogRequest materialStockInLogRequest;
    private MaterialStockInLogAdapter mAdapter;
    /**
     * Shared with the adapter, which renders it; it is changed only in OnMessageResponse, and the
     * adapter is notified afterwards.
     */
    private ArrayList<MaterialStockInLog> items = new ArrayList<MaterialStockInLog>();

    private Page currentPage = new Page();
    /**
     * Last page index that actually returned content. Load-more requests this plus one, so a page
     * whose reply had no content is asked for again rather than skipped.
     */
    private int loadedPageIndex = 0;

    @Override
    public void initWidget() {
        setWindowTitle("入库记录");
        super.initWidget();
    }

    @Override
    public void initData() {
        materialStockInLogRequest = new MaterialStockInLogRequest(this);
        materialStockInLogRequest.addResponseListener(this);
        mAdapter = new MaterialStockInLogAdapter(this, items);
        xlistView.setEmptyView(null);
        xlistView.setPullLoadEnable(true);
        xlistView.setXListViewListener(this, 1);
        xlistView.setAdapter(mAdapter);

        // 载入数据
        materialStockInLogRequest.getMaterialStockInLogList(currentPage);

        // listview的item点击事件
        xlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                if (xlistView.getAdapter() != null) {
                    MaterialStockInLog materialStockInLog = (MaterialStockInLog) xlistView
                            .getAdapter().getItem(arg2);
                    // The row comes from the list view's own adapter at the clicked position; a
                    // null result opens nothing.
                    if (materialStockInLog != null) {
                        Intent intent = new Intent(getApplicationContext(),
                                MaterialStockInLogDetailActivity.class);
                        Bundle mBundle = new Bundle();
                        // The record id travels as the long extra "materialStockInLogId", the key
                        // the detail screen reads back.
                        mBundle.putLong("materialStockInLogId", Long
                                .valueOf(""+materialStockInLog.getId()));
                        intent.putExtras(mBundle);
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

    @SuppressWarnings("unchecked")
    @Override
    public void OnMessageResponse(String url, Object result) {
        super.OnMessageResponse(url, result);
        // Replies are told apart by the end of their URL; any other reply is handled only by the
        // base class call above.
        if (url.endsWith("app/express/open/v1/materialagent/listMaterialStockInLog.do")) {
            JsonResponse<ArrayList<MaterialStockInLog>> reponse = (JsonResponse<ArrayList<MaterialStockInLog>>) result;
            // A missing page, or one shorter than AppConst.PAGE_COUNT, is taken as the last, so
            // load-more stays off until onRefresh turns it on again.
            if (reponse.getContent() == null
                    || (reponse.getContent() != null && reponse.getContent()
                    .size() < AppConst.PAGE_COUNT)) {
                xlistView.setPullLoadEnable(false);
            }
            // Page 1 replaces the rows instead of appending, so a refresh does not duplicate them;
            // later pages are added at the end.
            if (currentPage.getCurrentPageIndex() == 1) {
                items.clear();
            }
            if (reponse.getContent() != null) {
                // Set only when content came back, so a null reply leaves the next load-more
                // target unchanged.
                loadedPageIndex = currentPage.getCurrentPageIndex();
                for (MaterialStockInLog m : reponse.getContent()) {
                    items.add(m);
                }
            }
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onRefresh(int id) {
        currentPage.setCurrentPageIndex(1);
        xlistView.setPullLoadEnable(true);
        materialStockInLogRequest.getMaterialStockInLogList(currentPage);
    }

    @Override
    public void onLoadMore(int id) {
        // Example: with pages 1 and 2 loaded, loadedPageIndex is 2 and this asks for page 3.
        currentPage.setCurrentPageIndex(loadedPageIndex + 1);
        materialStockInLogRequest.getMaterialStockInLogList(currentPage);
    }

}
