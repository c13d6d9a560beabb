/*
 * Shows one second-lining progress record, chosen by the "id" long extra from the starting intent,
 * with buttons to edit or delete it. Every resume runs initData, which creates a fresh request
 * object, registers this activity for its replies and requests the two-line record detail. The
 * detail.do reply fills the text views. Edit passes the id on to ProgressLogUpdateActivity, and a
 * confirmed delete sends a remove request whose reply closes this screen.
 */
package com.quavivex.app.progress.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quavivex.app.progress.model.ProgressLog;
import com.quavivex.app.progress.request.ProgressLogRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.common.widget.ZtConfirmDialog;
import com.quavivex.community.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**二衬班进度记录详情**/
@ContentView(R.layout.activity_app_twolinerecord_detail)
public class TwoLineRecordDetailActivity extends QuaviVexActivity {
    /**
     * Recreated by each initData call; the delete callback relies on the most recent instance, so
     * initData must have run first.
     */
    private ProgressLogRequest progressLogRequest;
    @ViewInject(R.id.tvProject)
    private TextView tvProject;
    @ViewInject(R.id.tvConstructionFiled)
    private TextView tvConstructionFiled;
    @ViewInject(R.id.tvType)
    private TextView tvType;
    @ViewInject(R.id.tvContent)
    private TextView tvContent;
    @ViewInject(R.id.tvRecordTime)
    private TextView tvRecordTime;
    @ViewInject(R.id.tvLength)
    private TextView tvLength;
    @ViewInject(R.id.tvRemove)
    private TextView tvRemove;
    @ViewInject(R.id.tvUpdate)
    private TextView tvUpdate;

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume makes edits made on the update screen appear once the user
        // comes back.
        initData();
    }

    @Event(R.id.tvUpdate)
    private void getUpdateClick(View view){
        Intent intent = new Intent(getApplicationContext(), ProgressLogUpdateActivity.class);
        //添加需要传递过去的数据
        Long id = getIntent().getExtras().getLong("id", 0);
        // Passes along the current id, 0 if the extra was absent, under the "id" key.
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        intent.putExtras(bundle);
        //启动另一个Activity
        startActivity(intent);
    }

    @Override
    public void initData() {
        progressLogRequest = new ProgressLogRequest(this);
        progressLogRequest.addResponseListener(this);
        // Extras must be present on the intent; when the "id" key is absent getLong gives 0, and
        // that id is requested.
        Long id = getIntent().getExtras().getLong("id", 0);
        ProgressLog progressLog = new ProgressLog();
        progressLog.setId(id);
        // The response is delivered asynchronously to OnMessageResponse under detail.do.
        progressLogRequest.getTwoLineRecordDetail(progressLog);
    }

    @Event(R.id.tvRemove)
    private void getClick(View view){
        ZtConfirmDialog atConfirmDialog = new ZtConfirmDialog(this);
        atConfirmDialog.setTitle("您确定删除这个记录吗？");
        // The removal is sent from the OK callback alone.
        atConfirmDialog.setOkListener(new ZtConfirmDialog.OkListener() {
            @Override
            public void onOK(View view) {
                Long id = getIntent().getExtras().getLong("id", 0);
                ProgressLog progressLog = new ProgressLog();
                progressLog.setId(id);
                // Its result comes back under remove.do in OnMessageResponse.
                progressLogRequest.getProgressLogRemove(progressLog);
            }
        });
        atConfirmDialog.show();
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
        this.setWindowTitle("二衬班进度记录详情");
        super.initWidget();
    }

    @Override
    public void OnMessageResponse(String url, Object obj) {
        // One listener handles both calls made through the shared request object, so each branch
        // is picked by URL suffix.
        super.OnMessageResponse(url, obj);
        if (url.endsWith("app/express/open/v1/progressLogagent/detail.do")) {
            // The unchecked cast expects the request layer to deliver a JsonResponse containing a
            // ProgressLog for this URL.
            JsonResponse<ProgressLog> reponse = (JsonResponse<ProgressLog>) obj;
            ProgressLog progressLog = reponse.getContent();
            if (progressLog == null) {
                return;
            }
            // Length is expected in every detail; the project may be null and then shows blank,
            // and a null construction field leaves its text as it was.
            tvProject.setText(progressLog.getProject() != null ? progressLog.getProject().getName() : "");
            tvType.setText(progressLog.getType());
            tvContent.setText(progressLog.getContent());
            tvRecordTime.setText(DateUtils.getLongDate(progressLog.getRecordTime()));
            // Double.toString formatting: 20 becomes "20.0" and 6.5 stays "6.5".
            tvLength.setText(Double.valueOf(progressLog.getLength().doubleValue()).toString());
            if(progressLog.getConstructionFiled()!=null){
                tvConstructionFiled.setText(progressLog.getConstructionFiled().getFieldName());
            }
        }
        if (url.endsWith("app/express/open/v1/progressLogagent/remove.do")) {
            JsonResponse<ProgressLog> reponse = (JsonResponse<ProgressLog>) obj;
            // A null content in the remove reply counts as success here, so the toast is shown and
            // the activity finishes, returning to the list, which reloads on resume.
            if(reponse.getContent()==null){
                org.kymjs.kjframe.ui.ViewInject.toast("删除成功");
                finish();
            }
        }
    }
}
