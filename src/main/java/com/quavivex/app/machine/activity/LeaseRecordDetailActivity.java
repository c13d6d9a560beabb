/*
 * Shows one lease record, chosen by the long "id" extra, and offers delete and edit actions.
 * initData fetches the record by id, and onResume calls initData again, so the record is fetched
 * again each time the screen returns, including after the edit screen. OnMessageResponse fills the
 * text views when the detail reply arrives and closes the screen when the delete reply arrives.
 * The delete and edit handlers read the id from the intent again rather than from a stored field.
 */
package com.quavivex.app.machine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quavivex.app.machine.model.MachineLog;
import com.quavivex.app.machine.request.MachineLogRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.common.widget.ZtConfirmDialog;
import com.quavivex.community.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_leaserecord_detail)
public class LeaseRecordDetailActivity extends QuaviVexActivity {

    @ViewInject(R.id.tvType)
    private TextView tvType;
    @ViewInject(R.id.tvCreateTime)
    private TextView tvCreateTime;
    @ViewInject(R.id.tvTitle)
    private TextView tvTitle;
    @ViewInject(R.id.tvContent)
    private TextView tvContent;

    @ViewInject(R.id.tvRemove)
    private TextView tvRemove;
    @ViewInject(R.id.tvUpdate)
    private TextView tvUpdate;

    private MachineLogRequest machineRequest;

    @Override
    public void initData() {
        machineRequest = new MachineLogRequest(this);
        machineRequest.addResponseListener(this);

        // The starting intent must carry extras; if the "id" key is missing, the id is 0 and it is
        // still sent.
        Long id = getIntent().getExtras().getLong("id", 0);

        MachineLog machineLog = new MachineLog();
        machineLog.setId(id);

        // Only a MachineLog holding the id is sent; the full record comes back in the detail
        // reply.
        machineRequest.getLeaseRecordDetail(machineLog);

    }

    @Event(R.id.tvRemove)
    private void getClick(View view) {
        final ZtConfirmDialog atConfirmDialog = new ZtConfirmDialog(this);
        atConfirmDialog.setTitle("您确定删除这个记录吗？");
        // Removal is sent only after the user presses OK in the confirmation dialog; dismissing
        // the dialog sends nothing.
        atConfirmDialog.setOkListener(new ZtConfirmDialog.OkListener() {
            @Override
            public void onOK(View resultView) {

                Long id = getIntent().getExtras().getLong("id", 0);
                MachineLog machine = new MachineLog();
                machine.setId(id);

                machineRequest.getMachineLogRemove(machine);
            }
        });
        atConfirmDialog.show();
    }

    @Event(R.id.tvUpdate)
    private void getUpdateClick(View view) {
        Intent intent = new Intent(getApplicationContext(), MachineLogUpdateActivity.class);
        Long id = getIntent().getExtras().getLong("id", 0);

        Bundle bundle = new Bundle();
        // The edit screen receives the id under the same "id" key that this screen reads.
        bundle.putLong("id", id);
        intent.putExtras(bundle);
        startActivity(intent);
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
        setWindowTitle("租赁记录详情");
        super.initWidget();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void OnMessageResponse(String url, Object jo) {
        super.OnMessageResponse(url, jo);

        if (url.endsWith("app/express/open/v1/machineagent/detaillog.do")) {
            JsonResponse<MachineLog> reponse = (JsonResponse<MachineLog>) jo;
            MachineLog machine = reponse.getContent();
            // A reply without content leaves the views showing what they already had.
            if (machine == null) {
                return;
            }
            tvTitle.setText(machine.getTitle());
            tvCreateTime.setText(DateUtils.getLongDate(machine.getCreateTime()));
            tvContent.setText(machine.getContent());
            tvType.setText(machine.getType());
        }

        // The delete reply is not checked for content: any reply on that URL shows a toast and
        // closes the screen, returning to the list, which reloads page 1 on resume.
        if (url.endsWith("app/express/open/v1/machineagent/removelog.do")) {
            org.kymjs.kjframe.ui.ViewInject.toast("删除类别成功");
            finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-running initData builds a fresh request and listener and fetches the record again, so
        // changes saved on the edit screen appear on return.
        initData();
    }
}
