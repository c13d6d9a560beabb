/*
 * Shows one slag team progress log, fetched by the id in the launching intent, and offers edit and
 * delete. onResume calls initData, so the detail is fetched again each time the screen comes back,
 * for example after ProgressLogUpdateActivity saves. Edit passes the same id on to the update
 * screen. Delete asks for confirmation, then sends a remove request whose reply closes this
 * screen.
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

@ContentView(R.layout.activity_app_slagrecord_detail)
public class SlagRecordDetailActivity extends QuaviVexActivity{
	@ViewInject(R.id.tvProject)
	private TextView tvProject;
	@ViewInject(R.id.tvRecordTime)
	private TextView tvRecordTime;
	@ViewInject(R.id.tvType)
	private TextView tvType;
	@ViewInject(R.id.tvLength)
	private TextView tvLength;
	@ViewInject(R.id.tvContent)
	private TextView tvContent;
	@ViewInject(R.id.tvConstructionFiled)
	private TextView tvConstructionFiled;
	@ViewInject(R.id.tvUpdate)
	private TextView tvUpdate;
	@ViewInject(R.id.tvRemove)
	private TextView tvRemove;
	
	private ProgressLogRequest progressLogRequest;
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Each call builds a new ProgressLogRequest and registers this activity with it before
		// requesting the detail.
		initData();
	}
	
	@Event(value=R.id.tvUpdate)
	private void getUpdateClick(View view){
		Intent intent = new Intent(
				getApplicationContext(), ProgressLogUpdateActivity.class);
		// The id is read again from the launching intent each time; a missing key yields 0.
		Long id = getIntent().getExtras().getLong("id", 0);
		Bundle bd = new Bundle();
		bd.putLong("id", id);
		intent.putExtras(bd);
		startActivity(intent);
	}
	
	@Override
	public void initData() {
		progressLogRequest = new ProgressLogRequest(this);
		progressLogRequest.addResponseListener(this);
		Long id = getIntent().getExtras().getLong("id", 0);
		ProgressLog progressLog = new ProgressLog();
		progressLog.setId(id);
		progressLogRequest.getSlagRecordDetail(progressLog);
	}
	
	@Event(value=R.id.tvRemove)
	private void getClick(View view){
		ZtConfirmDialog atConfirmDialog = new ZtConfirmDialog(this);
		atConfirmDialog.setTitle("您确定删除这个记录吗？");
		atConfirmDialog.setOkListener(new ZtConfirmDialog.OkListener(){
					@Override
					public void onOK(View v) {
						// This handler runs only after the user confirms, so dismissing the dialog
						// sends nothing.
						Long id = getIntent().getExtras().getLong("id", 0);
						ProgressLog progressLog = new ProgressLog();
						progressLog.setId(id);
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
		setWindowTitle("出渣班进度记录详情");
		super.initWidget();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void OnMessageResponse(String url, Object json) {
		super.OnMessageResponse(url, json);
		if (url.endsWith("app/express/open/v1/progressLogagent/detail.do")) {
			JsonResponse<ProgressLog> reponse = (JsonResponse<ProgressLog>) json;
			// A null content returns before any view is touched, so the screen keeps its earlier
			// values.
			ProgressLog progressLog = reponse.getContent();
			if (progressLog == null) {
				return;
			}
			// Length must be non-null. The project and the construction field are optional and
			// left blank when absent.
			tvProject.setText(progressLog.getProject() != null ? progressLog.getProject().getName() : "");
			tvType.setText(progressLog.getType());
			tvContent.setText(progressLog.getContent());
			tvRecordTime.setText(DateUtils.getLongDate(progressLog.getRecordTime()));
			tvLength.setText(progressLog.getLength().doubleValue()+"");
			// When there is no construction field, the view keeps whatever text it already had.
			if(progressLog.getConstructionFiled() != null){
			tvConstructionFiled.setText(progressLog.getConstructionFiled().getFieldName());
			}
		}
		if (url.endsWith("app/express/open/v1/progressLogagent/remove.do")) {
			JsonResponse<ProgressLog> reponse = (JsonResponse<ProgressLog>) json;
			// The toast and close happen only when the remove reply carries no content. A reply
			// with content leaves the screen open.
			if(reponse.getContent() == null){
				org.kymjs.kjframe.ui.ViewInject.toast("删除成功");
				finish();
			}
		}
	}
}
