/*
 * Read-only view of one engineering valuation, with buttons to edit or delete it. initData sends a
 * detail request whose record carries only the id from the engineeringValuationId extra.
 * OnMessageResponse fills the text views and keeps the returned record in the field
 * engineeringValuation, which the edit and delete handlers depend on. onResume runs initData
 * again, so changes saved on the edit screen show on return, and a reply from the removal endpoint
 * closes the screen.
 */
package com.quavivex.app.engineeringValuation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quavivex.app.engineeringValuation.model.EngineeringValuation;
import com.quavivex.app.engineeringValuation.request.EngineeringValuationRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.widget.ZtConfirmDialog;
import com.quavivex.community.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_engineeringvaluation_detail)
public class EngineeringValuationDetailActivity extends QuaviVexActivity {


    private EngineeringValuationRequest engineeringValuationRequest;
    /**
     * Stays null until a detail reply with content arrives; edit and delete do nothing while it is
     * null.
     */
    private EngineeringValuation engineeringValuation;
    @ViewInject(R.id.tvProject)
    private TextView tvProject;
    @ViewInject(R.id.tvTitle)
    private TextView tvTitle;
    @ViewInject(R.id.tvMileage)
    private TextView tvMileage;
    @ViewInject(R.id.tvQuantities)
    private TextView tvQuantities;
    @ViewInject(R.id.tvQuantitiesUnit)
    private TextView tvQuantitiesUnit;
    @ViewInject(R.id.tvValuation)
    private TextView tvValuation;
    @ViewInject(R.id.tvConstructionLink)
    private TextView tvConstructionLink;
    @ViewInject(R.id.attachment)
    private TextView attachment;
    @ViewInject(R.id.tvRemove)
    private TextView tvRemove;
    @ViewInject(R.id.tvUpdate)
    private TextView tvUpdate;

    @Event(R.id.tvUpdate)
    private void getUpdateClick(View view) {
        Intent intent = new Intent(getApplicationContext(), EngineeringValuationUpdateActivity.class);

        Bundle bundle = new Bundle();
        if (engineeringValuation == null) {
            return;
        }
        // The edit screen fetches its own copy of the record using this id.
        bundle.putLong("engineeringValuationId", Long.valueOf(engineeringValuation.getId() + ""));
        intent.putExtras(bundle);
        startActivity(intent);

    }


    @Event(R.id.tvRemove)
    private void getClick(View view) {
        // Deletion goes through a confirmation dialog; the removal request is sent only from its
        // OK listener.
        ZtConfirmDialog atConfirmDialog = new ZtConfirmDialog(this);

        atConfirmDialog.setTitle("您确定删除这个记录吗？");

        atConfirmDialog.setOkListener(new ZtConfirmDialog.OkListener() {

            @Override
            public void onOK(View v) {

                if (engineeringValuation == null) {
                    return;
                }
                Bundle bundle = getIntent().getExtras();
                Long long1 = Long.valueOf(bundle.getLong("id", Long
                        .valueOf(engineeringValuation.getId() + "")));

                // Sends the whole loaded record to the removal request.
                engineeringValuationRequest.getEngineeringValuationRemove(engineeringValuation);
            }

        });

        atConfirmDialog.show();

    }



    @Override
    public void initData() {
        engineeringValuationRequest = new EngineeringValuationRequest(this);
        engineeringValuationRequest.addResponseListener(this);
        Bundle extras = getIntent().getExtras();
        // A missing extra falls back to 0, which is then sent as the id.
        long engineeringValuationId = extras.getLong("engineeringValuationId", 0);

        // This local variable shadows the field, which is set only from the detail reply.
        EngineeringValuation engineeringValuation = new EngineeringValuation();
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
        setWindowTitle("工程计价明细");
        super.initWidget();
    }

    @Override
    public void OnMessageResponse(String url, Object result) {
        super.OnMessageResponse(url, result);
        if (url.endsWith("app/express/open/v1/engineeringValuationagent/detail.do")) {
            JsonResponse<EngineeringValuation> reponse = (JsonResponse<EngineeringValuation>) result;

            engineeringValuation = reponse.getContent();
            if (engineeringValuation == null) {
                return;
            }

            // The project name is read from the record's nested project object.
            tvProject.setText(engineeringValuation.getProject().getName());
            tvTitle.setText(engineeringValuation.getTitle());
            tvMileage.setText(engineeringValuation.getMileage());
            // The numeric values are shown as text through String.valueOf.
            tvQuantities.setText(String.valueOf(engineeringValuation.getQuantities()));
            tvQuantitiesUnit.setText(engineeringValuation.getQuantitiesUnit());
            tvValuation.setText(String.valueOf(engineeringValuation.getValuation()));
            tvConstructionLink.setText(engineeringValuation.getConstructionLink());

        }
        // The removal endpoint ends in re.do. Its reply closes the screen, and the list then
        // reloads page 1 in its onResume.
        if (url.endsWith("app/express/open/v1/engineeringValuationagent/re.do")) {
            org.kymjs.kjframe.ui.ViewInject.toast("删除成功");
            finish();
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Repeats the detail request on every resume, so the shown values follow edits made on the
        // update screen.
        initData();
    }
}
