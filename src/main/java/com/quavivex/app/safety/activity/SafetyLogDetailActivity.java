/*
 * Shows one safety check record whose id arrives as the "id" long extra, and lets the user delete
 * it or open the edit screen for it. initData builds a SafetyLogRequest, registers this activity
 * as its response listener and posts a detail query. onResume runs initData again, so the record
 * is fetched afresh each time the screen comes back to the front, including after editing. Replies
 * come back through OnMessageResponse, which tells the detail and remove endpoints apart by the
 * end of the URL path.
 */
package com.quavivex.app.safety.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quavivex.app.safety.model.SafetyLog;
import com.quavivex.app.safety.request.SafetyLogRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.common.widget.ZtConfirmDialog;
import com.quavivex.community.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_safetylog_detail)
public class SafetyLogDetailActivity extends QuaviVexActivity {

    @ViewInject(R.id.tvType)
    private TextView tvType;

    @ViewInject(R.id.tvCheckTime)
    private TextView tvCheckTime;

    @ViewInject(R.id.tvCheckPoint)
    private TextView tvCheckPoint;

    @ViewInject(R.id.tvRemove)
    private TextView tvRemove;

    @ViewInject(R.id.tvUpdate)
    private TextView tvUpdate;

    private SafetyLogRequest safetyLogRequest;

    /**
     * Asks for confirmation first. The remove request is built and sent only when the dialog's OK
     * listener fires, using an id-only SafetyLog read from the same extra (0 if the extra is
     * absent).
     */
    @Event(value = R.id.tvRemove)
    private void getClick(android.view.View view) {

        ZtConfirmDialog atConfirmDialog = new ZtConfirmDialog(this);
        atConfirmDialog.setTitle("您确定删除这个记录吗？");
        atConfirmDialog.setOkListener(new ZtConfirmDialog.OkListener() {

            @Override
            public void onOK(View v) {
                Long id = getIntent().getExtras().getLong("id", 0L);

                SafetyLog safetyLog = new SafetyLog();
                safetyLog.setId(id);

                safetyLogRequest.getSafetyLogRemove(safetyLog);// 删除
            }
        });
        atConfirmDialog.show();

    }

    /**
     * Passes the same id on to SafetyLogUpdateActivity under the same "id" key, which that screen
     * reads to load the record.
     */
    @Event(value = R.id.tvUpdate)
    private void getUpdateClick(android.view.View view) {

        Intent intent = new Intent(getApplicationContext(), SafetyLogUpdateActivity.class);
        Long id = getIntent().getExtras().getLong("id", 0L);
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    @Override
    public void initData() {
        // A new request object is created, and this activity added as its listener, on each call,
        // and so on every onResume.
        safetyLogRequest = new SafetyLogRequest(this);
        safetyLogRequest.addResponseListener(this);

        Long id = getIntent().getExtras().getLong("id", 0L);

        SafetyLog safetyLog = new SafetyLog();
        safetyLog.setId(id);

        safetyLogRequest.getSafetyLogDetail(safetyLog);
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
        setWindowTitle("安全检查详情");

        super.initWidget();

    }

    @Override
    public void OnMessageResponse(String url, Object jo) {
        super.OnMessageResponse(url, jo);

        // The URL is the bare path that SafetyLogRequest passes on success, so endsWith matches
        // it; the request calls back only when the reply is non-null and its code is not 0.
        if (url.endsWith("app/express/open/v1/safetyLogagent/detail.do")) {
            JsonResponse<SafetyLog> reponse = (JsonResponse<SafetyLog>) jo;
            SafetyLog safetyLog = reponse.getContent();
            if (safetyLog == null) {
                return;
            }

            tvCheckPoint.setText(safetyLog.getCheckPoint());
            tvType.setText(safetyLog.getType());

            tvCheckTime.setText(DateUtils.getLongDate(safetyLog.getCheckTime()));

        }

        // 删除
        if (url.endsWith("app/express/open/v1/safetyLogagent/remove.do")) {
            JsonResponse<SafetyLog> reponse = (JsonResponse<SafetyLog>) jo;

            SafetyLog safetyLog = reponse.getContent();

            // The screen closes with a success toast only when the remove reply carries no
            // content; a reply that carries a record leaves it open.
            if (safetyLog == null) {
                org.kymjs.kjframe.ui.ViewInject.toast("删除成功");
                finish();
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }
}
