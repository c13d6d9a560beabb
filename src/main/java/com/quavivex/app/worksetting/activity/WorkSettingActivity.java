/*
 * Shows the attendance settings as a paged pull-to-refresh list, and opens the detail or add
 * screen from it. Each resume or pull-down resets currentPage to page 1 and asks
 * WorkSettingRequest for it, while pull-up asks for the page after loadedPageIndex. Replies arrive
 * in OnMessageResponse, which clears the shared items list for page 1, appends the new rows and
 * refreshes the adapter that reads that same list. A short page turns load-more off until the next
 * reset.
 */
package com.quavivex.app.worksetting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quavivex.app.worksetting.adapter.WorkSettingAdapter;
import com.quavivex.app.worksetting.model.WorkSetting;
import com.quavivex.app.worksetting.request.WorkSettingRequest;
import com.quavivex.base.AppConst;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;
import com.quavivex.common.widget.xlistview.XListView;
import com.quavivex.community.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_worksetting_list)
public class WorkSettingActivity  extends QuaviVexActivity implements XListView.IXListViewListener{
    
    /**
     * 考勤设置列表适配器
     */
    private WorkSettingAdapter mAdapter;
    @ViewInject(R.id.xListView)
    private XListView xlistView;
    /**
     * 考勤设置列表数据
     */
    private ArrayList<WorkSetting> items = new ArrayList<>();
    
    /**
     * 考勤设置数据请求接口类
     */
    private WorkSettingRequest workSettingRequest;
    
    /**
     * Tracks the page index for each list request. Refresh and onResume reset it to 1, and
     * load-more sets it to the page after the last one loaded.
     */
    private Page currentPage = new Page();
    /**
     * Index of the last page whose reply carried content, and 0 until the first one arrives.
     * Example: after pages 1 and 2 load it is 2, so load-more asks for page 3. If page 3 comes
     * back with null content it stays 2, and the next load-more asks for page 3 again.
     */
    private int loadedPageIndex = 0;
    
    /**
     * 初始化数据变量与填充数据
     */
    @Override
    public void initData() {
        workSettingRequest = new WorkSettingRequest(this);
        workSettingRequest.addResponseListener(this);
        
        // The adapter gets the items list itself, so the response handler only changes that list
        // and calls notifyDataSetChanged.
        mAdapter = new WorkSettingAdapter(this, items);
        xlistView.setEmptyView(null);
        xlistView.setPullLoadEnable(true);
        xlistView.setXListViewListener(this, 1);
        xlistView.setAdapter(mAdapter);
        
        xlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(xlistView.getAdapter() != null){
                    // The item is read through the list's own adapter at the clicked position, and
                    // a null item opens nothing.
                    WorkSetting workSetting = (WorkSetting) xlistView.getAdapter().getItem(position);
                    if(workSetting != null){
                        Intent intent = new Intent(getApplicationContext(), WorkSettingDetailActivity.class);
                        Bundle extras = new Bundle();
                        // The id is turned into text and parsed back, so the detail screen gets a
                        // primitive long under the key it reads, workSettingId.
                        extras.putLong("workSettingId", Long.valueOf("" +workSetting.getId()));
                        intent.putExtras(extras);
                        startActivity(intent);
                    }
                }
            }
        });
    }
    
    /**
     * 初始化在子线程中运行的数据(可以用来取得服务器端的数据)
     */
    @Override
    public void initDataFromThread() {
        super.initDataFromThread();
    }
    
    /**
     * 子线程中的数据初始化完毕,清理无用的资源
     */
    @Override
    protected void threadDataInited() {
        super.threadDataInited();
    }
    
    /**
     * 初始化控件, 并且给控件填充数据,这个过程必须在主线中运行完成(与上边的函数不在同一个线程中)
     */
    @Override
    public void initWidget() {
        setWindowTitle("考勤设置");
        setWindowOperateType(2);
        super.initWidget();
    }
    
    /**
     * 服务器端返回数据的回调接口函数
     * @param url  请求的地址,用来区分不同的请求
     * @param result  返回的结果
     */
    @Override
    public void OnMessageResponse(String url, Object result) {
        super.OnMessageResponse(url, result);
        // Only replies from the list endpoint are handled here, after the base class has seen
        // every reply.
        if(url.endsWith("app/express/open/v1/workSettingagent/list.do")){
            @SuppressWarnings("unchecked")
            JsonResponse<ArrayList<WorkSetting>> reponse = (JsonResponse<ArrayList<WorkSetting>>) result;
            // A null page, or one with fewer than AppConst.PAGE_COUNT entries, is taken as the
            // last, so pull-up is turned off until refresh or onResume turn it on again.
            if (reponse.getContent() == null || (reponse.getContent() != null && reponse.getContent().size() < AppConst.PAGE_COUNT)) {
                xlistView.setPullLoadEnable(false);
            }
            // The index is read from currentPage as it stands when the reply arrives, and page 1
            // drops the old rows so a refresh replaces them instead of appending.
            if(currentPage.getCurrentPageIndex() == 1){
                items.clear();
            }
            if (reponse.getContent() != null) {
                // This is recorded only when content is present, so a page that came back empty is
                // asked for again by the next load-more.
                loadedPageIndex = currentPage.getCurrentPageIndex();
                for (WorkSetting con : reponse.getContent()) {
                    items.add(con);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }
    
    /**
     * ListView下拉刷新
     */
    @Override
    public void onRefresh(int id) {
        currentPage.setCurrentPageIndex(1);
        workSettingRequest.getWorkSettingList(currentPage);
        xlistView.setPullLoadEnable(true);
    }
    
    /**
     * ListView上拉加载更多
     */
    @Override
    public void onLoadMore(int id) {
        currentPage.setCurrentPageIndex(loadedPageIndex + 1);
        workSettingRequest.getWorkSettingList(currentPage);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume brings in settings that were added, changed or removed on the
        // screens this list opens.
        currentPage.setCurrentPageIndex(1);
        workSettingRequest.getWorkSettingList(currentPage);
        xlistView.setPullLoadEnable(true);
    }
    
    
    
    /**
     * 点击添加按钮的实现函数
     * @param result  返回的结果
     */
    @Override
    public void onAdd(Object result) {
        this.startActivity(WorkSettingAddActivity.class);
    }

}
