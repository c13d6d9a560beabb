/*
 * Loads one machine by id through MachineRequest and shows its model, project name and supplier,
 * with a delete action behind a confirmation and an edit action. onResume re-runs initData, which
 * builds a new request object and fetches the machine again, so the view reflects changes when the
 * screen returns. The delete reply closes the screen, and the edit screen is given the id under
 * the extra key "machineid", not "id".
 */
package com.quavivex.app.machine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quavivex.app.machine.model.Machine;
import com.quavivex.app.machine.request.MachineRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.widget.ZtConfirmDialog;
import com.quavivex.community.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Shows one machine, chosen by the "id" extra, with edit and delete actions.
 */
@ContentView(R.layout.activity_app_machine_detail)
public class MachineDetailActivity extends QuaviVexActivity {

    @ViewInject(R.id.tvProject)
    private TextView tvProject;
    @ViewInject(R.id.tvSuppler)
    private TextView tvSuppler;
    @ViewInject(R.id.tvModel)
    private TextView tvModel;

    @ViewInject(R.id.tvRemove)
    private TextView tvRemove;
    @ViewInject(R.id.tvUpdate)
    private TextView tvUpdate;

    private MachineRequest machineRequest;

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @Override
    public void initData() {
        machineRequest = new MachineRequest(this);
        machineRequest.addResponseListener(this);

        // The intent must carry extras; if "id" is missing, the id becomes 0 and is still
        // requested.
        Long id = getIntent().getExtras().getLong("id", 0);

        Machine machine = new Machine();
        machine.setId(id);

        // Only the id is sent; the full machine returns in the detail reply.
        machineRequest.getMachineDetail(machine);

    }

    @Event(R.id.tvRemove)
    private void getClick(View view) {
        final ZtConfirmDialog atConfirmDialog = new ZtConfirmDialog(this);
        atConfirmDialog.setTitle("您确定删除这个记录吗？");
        // Removal is requested only once OK is pressed in the dialog.
        atConfirmDialog.setOkListener(new ZtConfirmDialog.OkListener() {
            @Override
            public void onOK(View resultView) {

                Long id = getIntent().getExtras().getLong("id", 0);
                Machine machine = new Machine();
                machine.setId(id);

                machineRequest.getMachineRemove(machine);
            }
        });
        atConfirmDialog.show();
    }

    @Event(R.id.tvUpdate)
    private void getUpdateClick(View view) {
        Intent intent = new Intent(getApplicationContext(), MachineUpdateActivity.class);
        // The id is passed on under "machineid", a different key from the "id" this screen reads,
        // so the edit screen must read that key.
        intent.putExtra("machineid", getIntent().getExtras().getLong("id", 0));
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
        setWindowTitle("机械详情");
        super.initWidget();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void OnMessageResponse(String url, Object jo) {
        super.OnMessageResponse(url, jo);

        if (url.endsWith("app/express/open/v1/machineagent/detail.do")) {
            JsonResponse<Machine> reponse = (JsonResponse<Machine>) jo;
            // The project must be non-null, because it is used without a check.
            Machine machine = reponse.getContent();
            // A reply without content leaves the views as they were.
            if (machine == null) {
                return;
            }
            tvModel.setText(machine.getModel());
            tvProject.setText(machine.getProject().getName());
            tvSuppler.setText(machine.getSuppler());
        }

        // The delete reply closes the screen without checking its content; MachineActivity then
        // reloads page 1 in its onResume.
        if (url.endsWith("app/express/open/v1/machineagent/remove.do")) {
            org.kymjs.kjframe.ui.ViewInject.toast("删除类别成功");
            finish();
        }

    }

}
