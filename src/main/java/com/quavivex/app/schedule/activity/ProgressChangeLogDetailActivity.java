/*
 * Shows one progress change log entry. initData reads the id passed in the intent extras and sends
 * a detail request built from an otherwise empty ProgressChangeLog that carries only that id.
 * OnMessageResponse fills the read-only fields and the editable schedule field from the reply.
 */
package com.quavivex.app.schedule.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.quavivex.app.schedule.model.ProgressChangeLog;
import com.quavivex.app.schedule.request.ProgressChangeLogRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.community.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_schedule_progresschangelog_detail)
public class ProgressChangeLogDetailActivity extends QuaviVexActivity {

    @ViewInject(R.id.etProject)
    private TextView etProject;
    @ViewInject(R.id.etChangeTime)
    private TextView etChangeTime;
    @ViewInject(R.id.etChangeQuantity)
    private TextView etChangeQuantity;
    @ViewInject(R.id.etChangeOperater)
    private TextView etChangeOperater;
    /**
     * Unlike the other et-prefixed fields, which are TextViews, this one is an EditText.
     */
    @ViewInject(R.id.etSchedule)
    private EditText etSchedule;
    private ProgressChangeLogRequest progressChangeLogRequest;

    @Override
    public void initData() {
        progressChangeLogRequest = new ProgressChangeLogRequest(this);
        progressChangeLogRequest.addResponseListener(this);
        // Expects the intent to carry extras, as the list screen's click handler supplies. A
        // missing key falls back to an id of 0.
        Bundle extras = getIntent().getExtras();
        long progressChangeLogId = extras.getLong("progressChangeLogId", 0l);
        // This object serves only as the request parameter. Only its id is set.
        ProgressChangeLog progressChangeLog = new ProgressChangeLog();
        progressChangeLog.setId(progressChangeLogId);
        progressChangeLogRequest.getProgressChangeLogDetail(progressChangeLog);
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
        setWindowTitle("进度变更记录详情");
        super.initWidget();
    }

    @Override
    public void OnMessageResponse(String url, Object result) {
        super.OnMessageResponse(url, result);
        // Replies for any other url are left to the base handling.
        if (url.endsWith("app/express/open/v1/scheduleagent/detailProgressChangeLog.do")) {
            JsonResponse<ProgressChangeLog> reponse = (JsonResponse<ProgressChangeLog>) result;
            ProgressChangeLog progressChangeLog = reponse.getContent();
            if (progressChangeLog == null) {
                return;
            }
            // Null content is skipped. Its project and its schedule are dereferenced without null
            // checks, so each must be present in the response.
            etProject.setText(progressChangeLog.getProject().getName());
            etChangeOperater.setText(progressChangeLog.getChangeOperater());
            // Concatenating with an empty string turns the quantity into its text form, whether it
            // is a primitive or an object.
            etChangeQuantity.setText("" + progressChangeLog.getChangeQuantity());
            // The pattern gives a four-digit year, then month and day, separated by dots. The time
            // of day is dropped.
            etChangeTime.setText(DateUtils.format(progressChangeLog.getChangeTime(), "yyyy.MM.dd"));
            // The schedule's toString output is placed in the editable field.
            etSchedule.setText(progressChangeLog.getSchedule().toString());
        }
    }

}
