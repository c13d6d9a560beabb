/*
 * Edit form for an existing engineering valuation. initData puts the id from the
 * engineeringValuationId extra into the field engineeringValuation and requests the detail; the
 * reply replaces that field and pre-fills every input. The project, mileage and construction-link
 * pickers work as on the add screen. onSave checks seven fields and parses the numbers, then
 * writes the form values onto the loaded record, keeping its project unless a new one was picked.
 * It sends the update, and the update reply closes the screen.
 */
package com.quavivex.app.engineeringValuation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.quavivex.app.engineeringValuation.model.EngineeringValuation;
import com.quavivex.app.engineeringValuation.request.EngineeringValuationRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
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

@ContentView(R.layout.activity_app_engineeringvaluation_update)
public class EngineeringValuationUpdateActivity extends QuaviVexActivity {

    private EngineeringValuationRequest engineeringValuationRequest;

    /**
     * Starts as an id-only record and is replaced by the full detail reply. onSave edits and sends
     * this same object, so anything the form does not touch keeps the value the detail reply held.
     */
    private EngineeringValuation engineeringValuation;
    private View view;
    /**
     * Set only when the user picks in the project dialog; onSave uses it to replace the record's
     * project.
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
     * Choices for the mileage picker, filled in initData.
     */
    ArrayList<EngineeringValuation> valuationList = new ArrayList<EngineeringValuation>();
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
        // The choice dialog offers only the entries added to valuationList in initData.
        ztChooseDialog.setData(valuationList);
        ztChooseDialog.setSelectListener(new ZtChooseDialog.SelectListener<EngineeringValuation>() {
            @Override
            public void onSelect(EngineeringValuation obj) {
                etMileage.setText(obj.getName());
            }

        });
        ztChooseDialog.show();
    }

    @Event(R.id.etConstructionLink)
    private void getConstructionFiled(View v) {

        Intent intent = new Intent(getApplicationContext(), ChooseConstructionFiledMulitTreeActivity.class);

        // Request code 200 is matched in onActivityResult to fill etConstructionLink.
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

        // Creates an id-only record so that engineeringValuation exists before the reply arrives;
        // a missing extra gives id 0.
        engineeringValuation = new EngineeringValuation();
        Bundle extras = getIntent().getExtras();
        long engineeringValuationId = extras.getLong("engineeringValuationId", 0);
        engineeringValuation.setId(engineeringValuationId);
        engineeringValuationRequest.getEngineeringValuationDetail(engineeringValuation);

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
        setWindowTitle("编辑工程计价");

        setWindowOperateType(3);
        super.initWidget();
        // Inflates the add screen's layout into the field view.
        view = LayoutInflater.from(this).inflate(R.layout.activity_app_engineeringvaluation_add, null);
    }

    @Override
    public void OnMessageResponse(String url, Object result) {
        super.OnMessageResponse(url, result);
        // Any reply from the update endpoint is taken as success: a toast, then the screen closes.
        if (url.endsWith("app/express/open/v1/engineeringValuationagent/update.do")) {
            org.kymjs.kjframe.ui.ViewInject.toast("修改成功");
            finish();
        }

        if (url.endsWith("app/express/open/v1/engineeringValuationagent/detail.do")) {
            JsonResponse<EngineeringValuation> reponse = (JsonResponse<EngineeringValuation>) result;

            // An empty reply leaves the id-only record in place and the inputs blank.
            if (reponse.getContent() == null) {
                return;
            }
            engineeringValuation = reponse.getContent();

            // Only the project's name is shown here; the field project stays null, so saving
            // without a new pick keeps the record's own project.
            etProject.setText(engineeringValuation.getProject().getName());
            etTitle.setText(engineeringValuation.getTitle());
            etMileage.setText(engineeringValuation.getMileage());
            // Numbers are written back as text. For example, quantities 12 shows as "12" and
            // valuation 3.5 shows as "3.5", and both parse again in onSave.
            etQuantities.setText(String.valueOf(engineeringValuation.getQuantities()));
            etQuantitiesUnit.setText(engineeringValuation.getQuantitiesUnit());
            etVluation.setText(String.valueOf(engineeringValuation.getValuation()));
            etConstructionLink.setText(engineeringValuation.getConstructionLink());

        }

    }

    @Override
    public void onSave(Object result) {
        // Same seven-field check as the add screen; the attachment field is not included.
        editTxt.clear();
        editTxt.add(etProject.getText().toString());
        editTxt.add(etTitle.getText().toString());
        editTxt.add(etMileage.getText().toString());
        editTxt.add(etQuantities.getText().toString());
        editTxt.add(etQuantitiesUnit.getText().toString());
        editTxt.add(etVluation.getText().toString());
        editTxt.add(etConstructionLink.getText().toString());
        for (String s : editTxt) {
            if (StringUtils.isNullOrEmpty(s)) {
                org.kymjs.kjframe.ui.ViewInject.toast("请填写完整");
                return;
            }
        }

        Integer quantities;
        Double valuation;
        // Both numbers are parsed before the record is touched, so a bad number leaves
        // engineeringValuation unchanged.
        try {
            quantities = Integer.valueOf(etQuantities.getText().toString());
            valuation = Double.valueOf(etVluation.getText().toString());
        } catch (NumberFormatException e) {
            org.kymjs.kjframe.ui.ViewInject.toast("请输入正确的数字");
            return;
        }

        // Only a newly picked project replaces the one loaded from the server.
        if (project != null) {
            engineeringValuation.setProject(project);
        }

        engineeringValuation.setTitle(etTitle.getText().toString());
        engineeringValuation.setQuantities(quantities);
        engineeringValuation.setQuantitiesUnit(etQuantitiesUnit.getText().toString());
        engineeringValuation.setValuation(valuation);
        engineeringValuation.setConstructionLink(etConstructionLink.getText().toString());
        engineeringValuation.setMileage(etMileage.getText().toString());

        // Sends the edited record; the reply is handled in OnMessageResponse.
        engineeringValuationRequest.getEngineeringValuationUpdate(engineeringValuation);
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

        // Reacts only to the construction-field picker (code 200, RESULT_OK) and shows only the
        // field name of the chosen item.
        if (arg0 == 200 && arg1 == RESULT_OK) {

            ConstructionFiled constructionFiled = (ConstructionFiled) arg2.getSerializableExtra("CONSTRUCTION_FILED");

            etConstructionLink.setText(constructionFiled.getFieldName());

        }

    }

}
