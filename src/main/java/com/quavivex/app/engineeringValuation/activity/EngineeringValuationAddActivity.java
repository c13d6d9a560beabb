/*
 * Form for creating a new engineering valuation record. The project, mileage and construction-link
 * fields are filled by pickers: a project dialog, a choice dialog over a fixed local list, and a
 * tree-picker activity whose result comes back through onActivityResult under request code 200.
 * onSave requires all seven text fields to be non-empty, parses quantities as an integer and
 * valuation as a double, and builds the record with the project stored from the dialog. It then
 * sends the record through EngineeringValuationRequest, and the activity closes once the save
 * endpoint replies.
 */
package com.quavivex.app.engineeringValuation.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.quavivex.app.engineeringValuation.model.EngineeringValuation;
import com.quavivex.app.engineeringValuation.request.EngineeringValuationRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.common.utils.StringUtils;
import com.quavivex.common.widget.ZtChooseDialog;
import com.quavivex.community.R;
import com.quavivex.main.activity.ChooseConstructionFiledMulitTreeActivity;
import com.quavivex.project.model.Project;
import com.quavivex.project.widget.ZtProjectChooseDialog;
import com.quavivex.work.projecttime.ConstructionFiled;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_engineeringvaluation_add)
public class EngineeringValuationAddActivity extends QuaviVexActivity {
    private EngineeringValuationRequest engineeringValuationRequest;
    private View view;
    /**
     * Project picked in the dialog, holding only the id and name copied from the choice; this
     * object, not the text in etProject, is what gets sent with the record.
     */
    private Project project;
    @ViewInject(R.id.etProject)
    private EditText etProject;
    @ViewInject(R.id.etTitle)
    private EditText etTitle;
    @ViewInject(R.id.etMileage)
    private EditText etMileage;
    @ViewInject(R.id.etQuantities)
    private EditText etQuantities;
    @ViewInject(R.id.etQuantitiesUnit)
    private EditText etQuantitiesUnit;
    @ViewInject(R.id.etVluation)
    private EditText etVluation;
    @ViewInject(R.id.etConstructionLink)
    private EditText etConstructionLink;
    @ViewInject(R.id.attachment)
    private EditText attachment;

    ArrayList<EngineeringValuation> projectList = new ArrayList<EngineeringValuation>();
    /**
     * Choices offered by the mileage picker, filled in initData.
     */
    ArrayList<EngineeringValuation> valuationList = new ArrayList<EngineeringValuation>();
    /**
     * Scratch list rebuilt on every save for the emptiness check.
     */
    ArrayList<String> editTxt = new ArrayList<String>();

    @Event(R.id.etProject)
    private void getProjectChoose(View v) {
        ZtProjectChooseDialog ztProjectChooseDialog = new ZtProjectChooseDialog(this);
        ztProjectChooseDialog.setSelectListener(new ZtChooseDialog.SelectListener<Project>() {
            @Override
            public void onSelect(Project obj) {
                etProject.setText(obj.getName());
                // Only the id and name of the chosen project are copied into a new Project before
                // it is stored.
                Project project = new Project();
                project.setId(obj.getId());
                project.setName(obj.getName());
                setProject(project);
            }

        });
        ztProjectChooseDialog.show();
    }




    @Event(R.id.etMileage)
    private void getValuation(View v) {
        ZtChooseDialog<EngineeringValuation> ztChooseDialog = new ZtChooseDialog<EngineeringValuation>(this);
        // The dialog is given valuationList, so it offers only the entries added in initData.
        ztChooseDialog.setData(valuationList);
        ztChooseDialog.setSelectListener(new ZtChooseDialog.SelectListener<EngineeringValuation>() {
            @Override
            public void onSelect(EngineeringValuation obj) {
                // Only the chosen entry's name is kept, as plain text in etMileage.
                etMileage.setText(obj.getName());
            }

        });
        ztChooseDialog.show();
    }

    @Event(R.id.etConstructionLink)
    private void getConstructionFiled(View v) {

        Intent intent = new Intent(getApplicationContext(), ChooseConstructionFiledMulitTreeActivity.class);

        // Request code 200 is what onActivityResult matches to route the picker's answer back to
        // etConstructionLink.
        startActivityForResult(intent, 200);
    }


    @Override
    public void initData() {

        engineeringValuationRequest = new EngineeringValuationRequest(this);
        engineeringValuationRequest.addResponseListener(this);
        // Puts three fixed entries into valuationList for the mileage picker; only their names are
        // set.
        EngineeringValuation m = new EngineeringValuation();
        m.setName("233");
        valuationList.add(m);
        EngineeringValuation m2 = new EngineeringValuation();
        m2.setName("213");
        valuationList.add(m2);
        EngineeringValuation m4 = new EngineeringValuation();
        m4.setName("741");
        valuationList.add(m4);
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

        setWindowTitle("新建工程计价");

        setWindowOperateType(3);
        super.initWidget();
        // Inflates the add layout into a separate view stored in the field view.
        view = LayoutInflater.from(this).inflate(R.layout.activity_app_engineeringvaluation_add, null);
    }

    @Override
    public void OnMessageResponse(String url, Object result) {
        super.OnMessageResponse(url, result);

        // Any reply from the save endpoint is taken as success. A toast is shown and the screen
        // closes, returning to the list, which reloads on resume.
        if (url.endsWith("app/express/open/v1/engineeringValuationagent/save.do")) {
            org.kymjs.kjframe.ui.ViewInject.toast("新建成功");
            finish();
        }

    }

    @Override
    public void onSave(Object result) {

        // Collects the seven required fields in order; the attachment field is not among them.
        editTxt.clear();
        editTxt.add(etProject.getText().toString());
        editTxt.add(etTitle.getText().toString());
        editTxt.add(etMileage.getText().toString());
        editTxt.add(etQuantities.getText().toString());
        editTxt.add(etQuantitiesUnit.getText().toString());
        editTxt.add(etVluation.getText().toString());
        editTxt.add(etConstructionLink.getText().toString());
        // The first empty field stops the save with a toast, so nothing is sent until all seven
        // hold text.
        for (String s : editTxt) {
            if (StringUtils.isNullOrEmpty(s)) {
                org.kymjs.kjframe.ui.ViewInject.toast("请填写完整");
                return;
            }
        }

        EngineeringValuation e = new EngineeringValuation();

        // Uses the project stored by the picker dialog, not the text typed or shown in etProject.
        e.setProject(project);
        e.setTitle(etTitle.getText().toString());
        // Both numbers are parsed before the request is sent. For example, quantities "12" and
        // valuation "3.5" parse, but "12.0" for quantities throws, and the save ends with a toast.
        try {
            e.setQuantities(Integer.valueOf(etQuantities.getText().toString()));
            e.setQuantitiesUnit(etQuantitiesUnit.getText().toString());
            e.setValuation(Double.valueOf(etVluation.getText().toString()));
        } catch (NumberFormatException ex) {
            org.kymjs.kjframe.ui.ViewInject.toast("请输入正确的数字");
            return;
        }
        e.setConstructionLink(etConstructionLink.getText().toString());
        e.setMileage(etMileage.getText().toString());

        engineeringValuationRequest.getEngineeringValuationAdd(e);
    }

    public Project getProject() {
        return project;
    }

    public void setProject(Project project) {
        this.project = project;
    }

    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {

        super.onActivityResult(arg0, arg1, arg2);

        // Reacts only to the construction-field picker started with code 200 that answered
        // RESULT_OK. The choice arrives as a Serializable extra under CONSTRUCTION_FILED, and only
        // its field name is shown.
        if (arg0 == 200 && arg1 == RESULT_OK) {

            ConstructionFiled constructionFiled = (ConstructionFiled) arg2.getSerializableExtra("CONSTRUCTION_FILED");

            etConstructionLink.setText(constructionFiled.getFieldName());

        }

    }

}
