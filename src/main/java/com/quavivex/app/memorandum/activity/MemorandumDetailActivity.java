/*
 * Loads one memorandum by the id passed as "memorandumId" and shows its fields, with actions to
 * open the update screen or to delete it after confirmation. initData sends the detail request,
 * and OnMessageResponse fills the text views from the reply, replacing m with the loaded copy. A
 * remove reply shows a toast and closes the screen. onResume calls initData again, so the
 * memorandum is fetched each time the screen returns, including after editing, and each call
 * builds a new MemorandumRequest.
 */
package com.quavivex.app.memorandum.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quavivex.app.memorandum.model.Memorandum;
import com.quavivex.app.memorandum.request.MemorandumRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.common.widget.ZtConfirmDialog;
import com.quavivex.community.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_memorandum_detail)
public class MemorandumDetailActivity extends QuaviVexActivity{
	@ViewInject(R.id.tvDate)
	private TextView tvDate;

	@ViewInject(R.id.tvWeather)
	private TextView tvWeather;
	@ViewInject(R.id.tvContent)
	private TextView tvContent;
	@ViewInject(R.id.tvAuditor)
	private TextView tvAuditor;
	@ViewInject(R.id.sv)
	private TextView sv;
	@ViewInject(R.id.tvUpdate)
	private TextView tvUpdate;
	@ViewInject(R.id.tvRemove)
	private TextView tvRemove;

	private MemorandumRequest memorandumRequest;
	/**
	 * Starts as a stub holding only the id and is then replaced by the loaded memorandum. Update
	 * and delete both take their id from it.
	 */
	private Memorandum m;

	@Event(value = R.id.tvUpdate)
	private void getUpdateClick(View view) {
		Intent intent = new Intent(getApplicationContext(),MemorandumUpdateActivity.class);
		Bundle extras = new Bundle();
		// Same key the update screen reads its id from.
		extras.putLong("memorandumId", Long.valueOf("" + m.getId()));
		intent.putExtras(extras);
		startActivity(intent);
	}

	@Event(value = R.id.tvRemove)
	private void getClick(View view) {
		ZtConfirmDialog atConfirmDialog = new ZtConfirmDialog(this);
		atConfirmDialog.setTitle("您确定删除这个记录吗？");
		atConfirmDialog.setOkListener(new ZtConfirmDialog.OkListener() {

			@Override
			public void onOK(View v) {
				// 传递过来的ID
				Bundle bundle = MemorandumDetailActivity.this.getIntent().getExtras();
				// Uses an "id" extra if the launching intent has one, and otherwise keeps the
				// current memorandum's id.
				Long id = bundle.getLong("id", Long.valueOf("" + m.getId()));
				m.setId(id);
				memorandumRequest.getMemorandumRemove(m);
			}
		});
		atConfirmDialog.show();
	}

	@Override
	public void initData() {
		memorandumRequest = new MemorandumRequest(this);
		memorandumRequest.addResponseListener(this);

		// Defaults to 0 when the key is missing; the intent must carry extras.
		long memorandumId = getIntent().getExtras().getLong("memorandumId", 0);
		m = new Memorandum();
		m.setId(memorandumId);
		memorandumRequest.getMemorandumDetail(m);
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
		setWindowTitle("工程记要");
		super.initWidget();
	}

	@Override
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);
		if (url.endsWith("app/express/open/v1/memorandumagent/detailMemorandum.do")) {
			JsonResponse<Memorandum> reponse = (JsonResponse<Memorandum>) result;
			// An empty reply leaves the views as they were.
			if (reponse.getContent() == null) {
				return;
			}
			m = reponse.getContent();
			// The date shown is the memorandum's date (as on the list), formatted as yyyy-MM-dd.
			tvDate.setText(DateUtils.format(m.getDate(), "yyyy-MM-dd"));
			// Weather, content, auditor and the auditor's real name must all be non-null here,
			// since each is dereferenced.
			tvWeather.setText(m.getWeather().toString());
			tvContent.setText(m.getContent().toString());
			tvAuditor.setText(m.getAuditor().getRealName().toString());
		}
		if (url.endsWith("app/express/open/v1/memorandumagent/removeMemorandum.do")) {
			org.kymjs.kjframe.ui.ViewInject.toast("删除成功");
			// Closes the screen after deleting, so the list reloads page 1 on resume.
			finish();
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		initData();
	}
}
