/*
 * Collects a model, a supplier and an optional project for a new machine and submits them through
 * MachineRequest. Choosing a project in the project dialog attaches a new Project to the
 * activity's Machine and shows its name. onSave then adds the model and supplier and sends the
 * Machine, and the save reply closes the screen. Only the model is required.
 */
package com.quavivex.app.machine.activity;

import android.view.View;
import android.widget.TextView;

import com.quavivex.app.machine.model.Machine;
import com.quavivex.app.machine.request.MachineRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.common.utils.StringUtils;
import com.quavivex.common.widget.ZtChooseDialog;
import com.quavivex.community.R;
import com.quavivex.project.model.Project;
import com.quavivex.project.widget.ZtProjectChooseDialog;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_machine_add)
public class MachineAddActivity extends QuaviVexActivity {
    @ViewInject(R.id.etModel)
    private TextView etModel;
    @ViewInject(R.id.etSuppler)
    private TextView etSuppler;
    @ViewInject(R.id.etProject)
    private TextView etProject;

    private MachineRequest machineRequest;
    /**
     * Shared by the project dialog callback and onSave, so a project picked before saving is sent
     * with the model and supplier; if no project is picked, this screen sets none.
     */
    private Machine machine = new Machine();

    @Override
    public void initData() {
        machineRequest = new MachineRequest(this);
        machineRequest.addResponseListener(this);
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
        setWindowTitle("新建机械");
        setWindowOperateType(3);
        super.initWidget();
    }

    @Override
    public void onSave(Object result) {
        // An empty model shows a toast and sends nothing; the supplier may be empty.
        if (!StringUtils.isNullOrEmpty(etModel.getText() + "")) {
            machine.setModel(etModel.getText() + "");
            machine.setSuppler(etSuppler.getText() + "");
            machineRequest.getMachineSave(machine);
        } else {
            org.kymjs.kjframe.ui.ViewInject.toast("不能为空");
        }
    }

    @Event(R.id.etProject)
    private void getProjectChoose(View view) {
        ZtProjectChooseDialog ztProjectChooseDialog = new ZtProjectChooseDialog(this);
        ztProjectChooseDialog.setSelectListener(new ZtChooseDialog.SelectListener<Project>() {

            @Override
            public void onSelect(Project obj) {
                // A new Project carrying only the chosen id and name is attached, not the dialog's
                // own object; picking again replaces it.
                etProject.setText(obj.getName());
                Project project = new Project();
                project.setId(obj.getId());
                project.setName(obj.getName());
                machine.setProject(project);
            }
        });
        ztProjectChooseDialog.show();
    }

    @Override
    public void OnMessageResponse(String url, Object jo) {
        super.OnMessageResponse(url, jo);
        // Any reply on the save URL closes the screen without its content being read; the list
        // screen reloads page 1 on resume.
        if (url.endsWith("app/express/open/v1/machineagent/save.do")) {
            org.kymjs.kjframe.ui.ViewInject.toast("添加机械成功");
            finish();
        }
    }

}
