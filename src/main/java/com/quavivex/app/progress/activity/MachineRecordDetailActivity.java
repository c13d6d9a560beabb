/*
 * Shows one machine-crew progress record, fetched by the id extra, and lets the user open it for
 * editing or delete it. Each onResume calls initData, which sends a detail request, so the fields
 * refresh on return from ProgressLogUpdateActivity. Responses arrive in OnMessageResponse and are
 * told apart by URL suffix: the detail response fills the text views and the remove response
 * closes the screen.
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

@ContentView(R.layout.activity_app_machinerecord_detail)
public class MachineRecordDetailActivity extends QuaviVexActivity {

	@ViewInject(R.id.tvProject)
	private TextView tvProject;
	
	@ViewInject(R.id.tvType)
	private TextView tvType;
	
	@ViewInject(R.id.tvRecordTime)
	private TextView tvRecordTime;
	
	@ViewInject(R.id.tvContent)
	private TextView tvContent;
	
	@ViewInject(R.id.tvLength)
	private TextView tvLength;
	
	@ViewInject(R.id.tvConstructionFiled)
	private TextView tvConstructionFiled;
	
	@ViewInject(R.id.tvRemove)
	private TextView tvRemove;
	
	@ViewInject(R.id.tvUpdate)
	private TextView tvUpdate;
	
	private ProgressLogRequest progressLogRequest;
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume means edits made in the update screen show when the user comes
		// back.
		initData();
	}
	
	@Event(R.id.tvUpdate)
	private void getUpdateClick(View view){
		Intent intent = new Intent(getApplicationContext(),ProgressLogUpdateActivity.class);
		// The same id extra that initData uses is forwarded, so the update screen edits this
		// record; a missing extra gives 0.
		Long id = getIntent().getExtras().getLong("id",0L);
		Bundle b = new Bundle();
		b.putLong("id", id);
		intent.putExtras(b);
		startActivity(intent);
	}
	
	@Override
	public void initData() {
		// A request object is built and registered on every call, since onResume calls this method
		// each time the screen returns.
		progressLogRequest = new ProgressLogRequest(this);
		progressLogRequest.addResponseListener(this);
		Long id = getIntent().getExtras().getLong("id",0L);
		ProgressLog p = new ProgressLog();
		p.setId(id);
		progressLogRequest.getMachineRecordDetail(p);
	}
	
	@Event(R.id.tvRemove)
	private void getClick(View view){
		final ZtConfirmDialog atConfirmDialog = new ZtConfirmDialog(this);
		atConfirmDialog.setTitle("您确定删除这个记录吗？");
		atConfirmDialog.setOkListener(new ZtConfirmDialog.OkListener() {
			
			@Override
			public void onOK(View view) {
				// The id is read again when OK is tapped, and the request reuses
				// progressLogRequest, so initData must have run first.
				Long id = getIntent().getExtras().getLong("id",0L);
				ProgressLog p = new ProgressLog();
				p.setId(id);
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
		setWindowTitle("机械班进度记录详情");
		super.initWidget();
	}

	@Override
	public void OnMessageResponse(String url, Object t) {
		super.OnMessageResponse(url, t);
		// The activity receives responses for every request it listens to, so each branch checks
		// the URL suffix.
		if(url.endsWith("app/express/open/v1/progressLogagent/detail.do")){
			@SuppressWarnings("unchecked")
			JsonResponse<ProgressLog> reponse = (JsonResponse<ProgressLog>) t;
			ProgressLog pl = reponse.getContent();
			if(pl == null){
				return;
			}
			tvProject.setText(pl.getProject().getName());
			tvType.setText(pl.getType());
			tvRecordTime.setText(DateUtils.getLongDate(pl.getRecordTime()));
			tvContent.setText(pl.getContent());
			// The length goes through Double.toString, so a whole value such as 3 is shown as 3.0.
			tvLength.setText(Double.valueOf(pl.getLength()).toString());
			// The construction field is optional; when it is absent the text view keeps whatever
			// the layout gives it.
			if(pl.getConstructionFiled() != null){
				tvConstructionFiled.setText(pl.getConstructionFiled().getFieldName());
			}
		}
		
		if(url.endsWith("app/express/open/v1/progressLogagent/remove.do")){
			@SuppressWarnings("unchecked")
			JsonResponse<ProgressLog> reponse = (JsonResponse<ProgressLog>) t;
			// An empty content is taken as a successful delete: a toast is shown and finish
			// returns to the previous screen.
			if(reponse.getContent() == null){
				org.kymjs.kjframe.ui.ViewInject.toast("删除成功");
				finish();
			}
			
		}
	}
}
