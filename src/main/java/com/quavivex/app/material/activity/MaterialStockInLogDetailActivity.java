/*
 * Shows one stock-in record: a header with its date and item count, and below it a paged list of
 * the record's line items. The record id is read from the "materialStockInLogId" intent extra and
 * wrapped in a new MaterialStockInLog that carries only that id. initData sends two requests, one
 * for the record itself and one for the first page of its items. Both reply through
 * OnMessageResponse, which tells them apart by URL. Refresh and load-more rebuild the same
 * parameter and request only the item list again, sharing currentPage and loadedPageIndex with the
 * reply handler.
 */
package com.quavivex.app.material.activity;

import android.widget.TextView;

import com.quavivex.app.material.adapter.MaterialStockInLogDetailAdapter;
import com.quavivex.app.material.model.MaterialStockInLog;
import com.quavivex.app.material.model.MaterialStockInLogItem;
import com.quavivex.app.material.model.MaterialStockInLogParameter;
import com.quavivex.app.material.request.MaterialStockInLogDetailRequest;
import com.quavivex.app.material.request.MaterialStockInLogRequest;
import com.quavivex.base.AppConst;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.common.widget.xlistview.XListView;
import com.quavivex.community.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * <p>
 * Title:MaterialStockInLogDetailActivity.java
 * </p>
 * <p>
 * Description:入库记录明细
 * </p>
 */
@ContentView(R.layout.activity_app_materialstockinlog_detail)
public class MaterialStockInLogDetailActivity extends QuaviVexActivity implements
        XListView.IXListViewListener {
    @ViewInject(R.id.xListView)
    private XListView xlistView;

    @ViewInject(R.id.tvStockInTime)
    private TextView tvStockInTime;
    @ViewInject(R.id.tvNumber)
    private TextView tvNumber;


    /**
     * Fetches the record header; its reply fills the date and count text views.
     */
    private MaterialStockInLogRequest materialStockInLogRequest;
    /**
     * Fetches pages of the record's line items; its reply fills items.
     */
    private MaterialStockInLogDetailRequest materialStockInLogDetailRequest;
    private MaterialStockInLogDetailAdapter mAdapter;
    private ArrayList<MaterialStockInLogItem> items = new ArrayList<MaterialStockInLogItem>();

    private Page currentPage = new Page();
    /**
     * Last page index that returned content; load-more asks for this plus one.
     */
    private int loadedPageIndex = 0;

    @Override
    public void initWidget() {
        setWindowTitle("入库记录明细");
        super.initWidget();
    }

    @Override
    public void initData() {
        materialStockInLogRequest = new MaterialStockInLogRequest(this);
        materialStockInLogRequest.addResponseListener(this);
        materialStockInLogDetailRequest = new MaterialStockInLogDetailRequest(this);
        materialStockInLogDetailRequest.addResponseListener(this);
        mAdapter = new MaterialStockInLogDetailAdapter(this, items);
        xlistView.setEmptyView(null);
        xlistView.setPullLoadEnable(true);
        xlistView.setXListViewListener(this, 1);
        xlistView.setAdapter(mAdapter);

        // 获取传递的参数
        long materialStockInLogId = getIntent().getExtras().getLong("materialStockInLogId", 0);

        // 载入数据
        MaterialStockInLog materialStockInLog = new MaterialStockInLog();
        materialStockInLog.setId(materialStockInLogId);

        materialStockInLogRequest.getMaterialStockInLogInfo(materialStockInLog);

        // Pairs the record with currentPage, so the request carries both the record id and the
        // page wanted.
        MaterialStockInLogParameter materialStockInLogParameter = new MaterialStockInLogParameter();
        materialStockInLogParameter.setMaterialStockInLog(materialStockInLog);
        materialStockInLogParameter.setPage(currentPage);

        materialStockInLogDetailRequest.getMaterialStockInLogDetailList(materialStockInLogParameter);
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
        if (url.endsWith("app/express/open/v1/materialagent/infoMaterialStockInLog.do")) {
            JsonResponse<MaterialStockInLog> reponse = (JsonResponse<MaterialStockInLog>) result;

            if (reponse.getContent() != null) {
                MaterialStockInLog msl = reponse.getContent();

                // Formatted with the pattern yyyy.MM.dd: a four-digit year, then a two-digit month
                // and day, separated by dots.
                tvStockInTime.setText("日期：" + DateUtils.format(msl.getStockInTime(), "yyyy.MM.dd"));
                // The count is the size of the record's own items list in this reply, not the
                // number of rows loaded into the paged list below.
                tvNumber.setText("本次入库物资："+ msl.getItems().size() + "项");
            }
        }

        if (url.endsWith("app/express/open/v1/materialagent/listMaterialStockInLogDetail.do")) {
            JsonResponse<ArrayList<MaterialStockInLogItem>> reponse = (JsonResponse<ArrayList<MaterialStockInLogItem>>) result;
            // A null page, or one shorter than AppConst.PAGE_COUNT, ends paging: load-more stays
            // off until onRefresh enables it again.
            if (reponse.getContent() == null
                    || (reponse.getContent() != null && reponse.getContent()
                    .size() < AppConst.PAGE_COUNT)) {
                xlistView.setPullLoadEnable(false);
            }
            // Page 1 replaces earlier rows; later pages append.
            if (currentPage.getCurrentPageIndex() == 1) {
                items.clear();
            }
            if (reponse.getContent() != null) {
                // Set only when content arrived, so a null reply leaves the next load-more target
                // unchanged.
                loadedPageIndex = currentPage.getCurrentPageIndex();
                for (MaterialStockInLogItem m : reponse.getContent()) {
                    items.add(m);
                }
            }
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onRefresh(int id) {
        // Restarts at page 1 and re-enables load-more. Only the item list is requested here; the
        // header from the info request is not fetched again.
        currentPage.setCurrentPageIndex(1);
        xlistView.setPullLoadEnable(true);

        // 获取传递的参数
        long materialStockInLogId = getIntent().getExtras().getLong("materialStockInLogId", 0);

        // 载入数据
        MaterialStockInLog materialStockInLog = new MaterialStockInLog();
        materialStockInLog.setId(materialStockInLogId);

        MaterialStockInLogParameter materialStockInLogParameter = new MaterialStockInLogParameter();
        materialStockInLogParameter.setMaterialStockInLog(materialStockInLog);
        materialStockInLogParameter.setPage(currentPage);

        materialStockInLogDetailRequest.getMaterialStockInLogDetailList(materialStockInLogParameter);
    }

    @Override
    public void onLoadMore(int id) {
        // Example: after pages 1 and 2 have arrived, loadedPageIndex is 2, so this requests page 3
        // for the same record id.
        currentPage.setCurrentPageIndex(loadedPageIndex + 1);
        // 获取传递的参数
        long materialStockInLogId = getIntent().getExtras().getLong("materialStockInLogId", 0);

        // 载入数据
        MaterialStockInLog materialStockInLog = new MaterialStockInLog();
        materialStockInLog.setId(materialStockInLogId);

        MaterialStockInLogParameter materialStockInLogParameter = new MaterialStockInLogParameter();
        materialStockInLogParameter.setMaterialStockInLog(materialStockInLog);
        materialStockInLogParameter.setPage(currentPage);

        materialStockInLogDetailRequest.getMaterialStockInLogDetailList(materialStockInLogParameter);
    }

}
