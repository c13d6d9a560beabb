/*
 * Displays one quality check record, identified by the "id" extra set by the list screen, and
 * offers edit and delete. The record is fetched again on each resume, so changes saved on the edit
 * screen show up on return. Edit passes the same id on to the update screen, and delete asks for
 * confirmation before sending a remove request. The detail and remove replies both come back to
 * OnMessageResponse and are told apart by URL suffix.
 */
package com.quavivex.app.quality.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quavivex.app.quality.model.QualityLog;
import com.quavivex.app.quality.request.QualityLogRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.common.widget.ZtConfirmDialog;
import com.quavivex.community.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 质量检查详情页面
 */
@ContentView(R.layout.activity_app_qualitylog_detail)
public class QualityLogDetailActivity extends QuaviVexActivity {

	@ViewInject(R.id.tvProject)
	private TextView tvProject;//项目名称
	@ViewInject(R.id.tvCheckPoint)
	private TextView tvCheckPoint;//检查点
	@ViewInject(R.id.tvCheckTime)
	private TextView tvCheckTime;//质检时间
	@ViewInject(R.id.tvInspectionSituation)
	private TextView tvInspectionSituation;//检查情况
	@ViewInject(R.id.tvRemove)
	private TextView tvRemove;//删除
	@ViewInject(R.id.tvUpdate)
	private TextView tvUpdate;//修改
	
	private QualityLogRequest qualityLogRequest;

	
	@Override
    protected void onResume() {
        super.onResume();
        // Calling initData here rebuilds the request object and its listener and fetches the
        // record each time the screen returns to the foreground.
        initData();
    }
	
	@Event(R.id.tvUpdate)
	private void getUpdateClick(View view){
		Intent intent = new Intent(getApplicationContext(),QualityLogUpdateActivity.class);
		// getLong falls back to 0 when the bundle has no "id" key.
		Long id = this.getIntent().getExtras().getLong("id", 0);
		Bundle bundle = new Bundle();
		bundle.putLong("id", id);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	@Override
	public void initData() {
		qualityLogRequest = new QualityLogRequest(this);
		qualityLogRequest.addResponseListener(this);
		Long id = this.getIntent().getExtras().getLong("id", 0);
		// A bare record carrying only the id is sent as the lookup key.
		QualityLog qualityLog = new QualityLog();
		qualityLog.setId(id);
		qualityLogRequest.getQualityLogDetail(qualityLog);
	}
	
	@Event(R.id.tvRemove)
	private void getClick(View v) {
		ZtConfirmDialog atConfirmDialog = new ZtConfirmDialog(this);
		atConfirmDialog.setTitle("您确定删除这个记录吗？");
		atConfirmDialog.setOkListener(new ZtConfirmDialog.OkListener() {
			@Override
			public void onOK(View v) {
				// The id is read again from the intent when OK is pressed rather than kept in a
				// field.
				Long id = QualityLogDetailActivity.this.getIntent().getExtras().getLong("id", 0);
				QualityLog qualityLog = new QualityLog();
				qualityLog.setId(id);
				qualityLogRequest.getQualityLogRemove(qualityLog);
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
		super.setWindowTitle("质量检查详情");
		super.initWidget();
	}

	@Override
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);
		if(url.endsWith("app/express/open/v1/qualityagent/detaillog.do")){//明细
			JsonResponse<QualityLog> reponse = (JsonResponse<QualityLog>) result;
			QualityLog qualityLog= reponse.getContent();
			if(qualityLog == null){
				return;
			}
			// The project of the returned record may be absent; the check time is read directly,
			// with no null check.
			tvProject.setText(qualityLog.getProject() != null ? qualityLog.getProject().getName() : "");
			tvCheckPoint.setText(qualityLog.getCheckPoint());
			tvInspectionSituation.setText(qualityLog.getInspectionSituation());
			// The check time is shown through DateUtils.getLongDate.
			tvCheckTime.setText(DateUtils.getLongDate(qualityLog.getCheckTime()));
		}
		if(url.endsWith("app/express/open/v1/qualityagent/removelog.do")){//删除
			JsonResponse<QualityLog> reponse = (JsonResponse<QualityLog>) result;
			// On this screen a delete counts as done when the reply content is null; the screen
			// then closes back to the list, which reloads page 1 on resume.
			if(reponse.getContent()==null){
				org.kymjs.kjframe.ui.ViewInject.toast("删除成功");
				finish();
			}
		}
	}
}
