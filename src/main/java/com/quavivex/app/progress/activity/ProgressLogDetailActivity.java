/*
 * Shows one progress log's project, type and record time, fetched by the id extra that
 * ProgressLogActivity passes, and offers edit and delete. onResume calls initData, so the fetch
 * repeats whenever the screen returns, for example from ProgressLogUpdateActivity.
 * OnMessageResponse fills the views from the detail response and closes the screen after a delete
 * response.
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

@ContentView(R.layout.activity_app_progresslog_detail)
public class ProgressLogDetailActivity extends QuaviVexActivity {

	@ViewInject(R.id.tvProject)
	private TextView tvProject;
	
	@ViewInject(R.id.tvType)
	private TextView tvType;
	
	@ViewInject(R.id.tvRecordTime)
	private TextView tvRecordTime;
	
	@ViewInject(R.id.tvRemove)
	private TextView tvRemove;
	
	@ViewInject(R.id.tvUpdate)
	private TextView tvUpdate;
	
	private ProgressLogRequest progressLogRequest;
	
	@Override
	protected void onResume() {
		super.onResume();
		initData();
	}
	
	@Event(R.id.tvUpdate)
	private void getUpdateClick(View view){
		Intent intent = new Intent(getApplicationContext(),ProgressLogUpdateActivity.class);
		// The id is forwarded under the same key so the update screen loads this log; a missing
		// extra gives 0.
		Long id = getIntent().getExtras().getLong("id",0L);
		Bundle b = new Bundle();
		b.putLong("id", id);
		intent.putExtras(b);
		startActivity(intent);
	}
	
	@Override
	public void initData() {
		// A new request and listener are set up on each call, because onResume runs this on every
		// return.
		progressLogRequest = new ProgressLogRequest(this);
		progressLogRequest.addResponseListener(this);
		Long id = getIntent().getExtras().getLong("id",0L);
		ProgressLog p = new ProgressLog();
		p.setId(id);
		progressLogRequest.getProgressLogDetail(p);
	}
	
	@Event(R.id.tvRemove)
	private void getClick(View view){
		final ZtConfirmDialog atConfirmDialog = new ZtConfirmDialog(this);
		atConfirmDialog.setTitle("您确定删除这个记录吗？");
		atConfirmDialog.setOkListener(new ZtConfirmDialog.OkListener() {
			
			@Override
			public void onOK(View view) {
				Long id = getIntent().getExtras().getLong("id",0L);
				ProgressLog p = new ProgressLog();
				p.setId(id);
				// progressLogRequest is the one made in initData, which onResume has already run.
				progressLogRequest.getProgressLogRemove(p);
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
		setWindowTitle("工班组详情");
		super.initWidget();
	}

	@Override
	public void OnMessageResponse(String url, Object t) {
		super.OnMessageResponse(url, t);
		// Responses are told apart by URL suffix, since this activity gets those of every request
		// it listens to.
		if(url.endsWith("app/express/open/v1/progressLogagent/detail.do")){
			@SuppressWarnings("unchecked")
			JsonResponse<ProgressLog> reponse = (JsonResponse<ProgressLog>) t;
			ProgressLog pl = reponse.getContent();
			if(pl == null){
				return;
			}
			// The project may be absent, since a log can be saved without choosing one.
			tvProject.setText(pl.getProject() != null ? pl.getProject().getName() : "");
			tvType.setText(pl.getType());
			// DateUtils.getLongDate turns the stored record time into the displayed text.
			tvRecordTime.setText(DateUtils.getLongDate(pl.getRecordTime()));
		}
		if(url.endsWith("app/express/open/v1/progressLogagent/remove.do")){
			@SuppressWarnings("unchecked")
			JsonResponse<ProgressLog> reponse = (JsonResponse<ProgressLog>) t;
			// An empty content counts as a successful delete; finish returns to the previous
			// screen, and when that is ProgressLogActivity its onResume reloads page 1.
			if(reponse.getContent() == null){
				org.kymjs.kjframe.ui.ViewInject.toast("删除成功");
				finish();
			}
			
		}
	}
}
