/*
 * Lists support-team progress records page by page in a pull-to-refresh XListView, and tapping a
 * row opens its detail screen. Rows pile up in items, which the adapter shares. currentPage holds
 * the index being requested, and loadedPageIndex holds the last page that actually returned
 * content. Resume, refresh and a successful delete all restart from page 1, whose reply clears the
 * old rows, while load-more asks for the page after loadedPageIndex. OnMessageResponse appends
 * each listSupportRecord.do reply and turns load-more off once a page comes back shorter than
 * AppConst.PAGE_COUNT.
 */
package com.quavivex.app.progress.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quavivex.app.progress.adapter.SupportRecordAdapter;
import com.quavivex.app.progress.model.ProgressLog;
import com.quavivex.app.progress.request.ProgressLogRequest;
import com.quavivex.base.AppConst;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;
import com.quavivex.common.widget.xlistview.XListView;
import com.quavivex.community.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**项目支护班进度记录列表**/
@ContentView(R.layout.activity_app_supportrecord_list)
public class SupportRecordActivity extends QuaviVexActivity implements XListView.IXListViewListener {
    private ProgressLogRequest progresslogRequest;
    @ViewInject(R.id.xListView)
    private XListView xlistView;
    private SupportRecordAdapter pAdapter;
    /**
     * The adapter holds this same list, so it is changed in place with clear and add, never
     * reassigned, and each change is followed by notifyDataSetChanged.
     */
    private ArrayList<ProgressLog> items=new ArrayList<ProgressLog>();

    /**
     * A single mutable page cursor shared by every list request; its index is set just before each
     * call and read again when the reply arrives.
     */
    private Page currentPage=new Page();
    /**
     * Stays 0 until the first page with content arrives, then tracks the last such page; a reply
     * with null content does not move it.
     */
    private int loadedPageIndex = 0;

    @Override
    public void initWidget() {
        this.setWindowTitle("支护班进度记录");
        this.setWindowOperateType(2);
        super.initWidget();
    }
    @Override
    public void onAdd(Object sender) {
        Intent intent = new Intent(getApplicationContext(), ProgressLogAddActivity.class);
        startActivity(intent);
    }

    @Override
    public void initData() {
        //初始化数据
        progresslogRequest =new ProgressLogRequest(this);
        progresslogRequest.addResponseListener(this);
        pAdapter =new SupportRecordAdapter(this, items);

        xlistView.setEmptyView(null);
        // Load-more starts enabled and is then switched on or off by each list reply.
        xlistView.setPullLoadEnable(true);
        xlistView.setXListViewListener(this, 1);
        xlistView.setAdapter(pAdapter);
        xlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                if (xlistView.getAdapter() != null) {
                    // Reads through the ListView's own adapter rather than pAdapter, so the
                    // position is resolved against whatever wrapper the list installed; a null
                    // item opens nothing.
                    ProgressLog progressLog = (ProgressLog)xlistView.getAdapter().getItem(arg2);
                    if (progressLog != null) {
                        Intent intent = new Intent(getApplicationContext(), SupportRecordDetailActivity.class);
                        Bundle bundle = new Bundle();
                        // The id goes through toString and is parsed back to a long, so a record
                        // reaching this point must carry a non-null numeric id.
                        bundle.putLong("id", Long.valueOf(progressLog.getId().toString()));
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
    public void OnMessageResponse(String url, Object obj) {
        super.OnMessageResponse(url, obj);
        if (url.endsWith("app/express/open/v1/progressLogagent/listSupportRecord.do")) {
            JsonResponse<ArrayList<ProgressLog>> reponse = (JsonResponse<ArrayList<ProgressLog>>) obj;
            // A full page of PAGE_COUNT rows keeps load-more on; any shorter page, including an
            // empty one, or a null content turns it off.
            if (reponse.getContent() == null ||
                    (reponse.getContent() != null && reponse.getContent().size()<AppConst.PAGE_COUNT)) {
                xlistView.setPullLoadEnable(false);
            } else {
                xlistView.setPullLoadEnable(true);
            }

            // Clearing happens when the reply arrives rather than when the request is sent, so the
            // old rows stay visible until page 1 actually returns.
            if (currentPage.getCurrentPageIndex() == 1)
                items.clear();

            if (reponse.getContent() != null) {
                // Recorded only when content is present, so a page with null content leaves the
                // next load-more aiming at the same page number.
                loadedPageIndex = currentPage.getCurrentPageIndex();
                for (ProgressLog costExpenditure : reponse.getContent()) {
                    items.add(costExpenditure);
                }
            }

            // Notified even when nothing was added, so a page-1 reply with null content still
            // shows the now-empty list.
            pAdapter.notifyDataSetChanged();
        }

        if (url.endsWith("app/express/open/v1/progressLogagent/remove.do")) {
            JsonResponse<ProgressLog> reponse = (JsonResponse<ProgressLog>) obj;
            // On this screen a non-null remove content is taken as success, and the list is
            // reloaded from page 1.
            if(reponse.getContent()!=null){
                org.kymjs.kjframe.ui.ViewInject.toast("删除成功");
                currentPage.setCurrentPageIndex(1);
                progresslogRequest.getSupportRecordList(currentPage);
            }
        }
    }

    @Override
    public void onRefresh(int topPosition) {
        // Pull-down reload; because the index is 1, its reply replaces all rows.
        currentPage.setCurrentPageIndex(1);
        progresslogRequest.getSupportRecordList(currentPage);
    }

    /**
     * Sets the index before asking, e.g. to 3 once page 2 has loaded, so each pull requests the
     * page after the last one shown.
     */
    @Override
    public void onLoadMore(int bottomPosition) {
        currentPage.setCurrentPageIndex(loadedPageIndex + 1);
        progresslogRequest.getSupportRecordList(currentPage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initData sends no list request, so this is where loading starts; running on every resume
        // also brings in rows added or changed on the add, detail and update screens.
        currentPage.setCurrentPageIndex(1);
        progresslogRequest.getSupportRecordList(currentPage);
    }
}
