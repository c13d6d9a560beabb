/*
 * Shows one report read-only and offers edit and delete. initData reads the "statementId" extra (0
 * if absent), wraps it in a Statement and asks StatementRequest for the detail. onResume repeats
 * that request, so the view reloads after the user returns from the edit screen. OnMessageResponse
 * fills the text views from the detail reply and closes the screen after a remove reply. The
 * statement field carries only the id used in requests; the loaded detail lives in a local
 * variable and is not stored.
 */
package com.quavivex.app.schedule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quavivex.app.schedule.model.Statement;
import com.quavivex.app.schedule.request.StatementRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.common.widget.ZtConfirmDialog;
import com.quavivex.community.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_schedule_statement_detail )
public class StatementDetailActivity extends QuaviVexActivity {

	@ViewInject(R.id.sv)
	private EditText sv;
	@ViewInject(R.id.tvContent)
	private TextView tvContent;
	@ViewInject(R.id.tvTitle)
	private TextView tvTitle;
	@ViewInject(R.id.tvDate)
	private TextView tvDate;
	@ViewInject(R.id.tvCreator)
	private TextView tvCreator;
	@ViewInject(R.id.tvReceiver)
	private TextView tvReceiver;
	@ViewInject(R.id.tvUpdate)
	private TextView tvUpdate;
	@ViewInject(R.id.tvRemove)
	private TextView tvRemove;
	private StatementRequest statementRequest;
	private Statement statement;

	/** 修改 */
	@Event(R.id.tvUpdate)
	private void getUpdateClick(View view) {
		Intent intent = new Intent(getApplicationContext(), StatementUpdateActivity.class);
		Bundle extras = new Bundle();
		// The id is passed under the same "statementId" key this screen reads, so
		// StatementUpdateActivity loads the same report.
		extras.putLong("statementId", Long.valueOf("" + statement.getId()));
		intent.putExtras(extras);
		startActivity(intent);
	}

	/** 删除 */
	// 删除当前的记录
	@Event(R.id.tvRemove)
	private void getClick(View view) {
		ZtConfirmDialog atConfirmDialog = new ZtConfirmDialog(this);
		atConfirmDialog.setTitle("您确定删除这个记录吗？");
		atConfirmDialog.setOkListener(new ZtConfirmDialog.OkListener() {
			
			@Override
			public void onOK(View view) {
				// An "id" extra, when present, overrides the id read from "statementId"; otherwise
				// that id is kept, so the remove request targets the report on display.
				Bundle bundle = getIntent().getExtras();
				Long id = bundle.getLong("id", Long.valueOf("" + statement.getId()));
				statement.setId(id);
				// The remove request is sent only from the OK callback; closing the dialog any
				// other way sends nothing.
				statementRequest.getStatementRemove(statement);
			}
		});
		atConfirmDialog.show();
	}

	@Override
	public void initData() {
		statementRequest = new StatementRequest(this);
		statementRequest.addResponseListener(this);
		// onResume uses both statementRequest and statement, so this setup must happen before the
		// first onResume.
		long statementId = getIntent().getExtras().getLong("statementId", 0);// 获取上个页面传过来的数据
		statement = new Statement();
		statement.setId(statementId);
		statementRequest.getStatementDetail(statement);
		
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
		setWindowTitle("汇报");
		super.initWidget();
	}

	@Override
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);
		if (url.endsWith("app/express/open/v1/scheduleagent/detailStatement.do")) {
			JsonResponse<Statement> reponse = (JsonResponse<Statement>) result;
			Statement statement = reponse.getContent();
			// A reply without content leaves the views showing whatever they held before.
			if (statement == null) {
				return;
			}
			tvCreator.setText(statement.getCreator());
			// The pattern gives a four-digit year, month and day separated by dots, then the time
			// in 24-hour hours and minutes.
			tvDate.setText(DateUtils.format(statement.getCreateTime(), "yyyy.MM.dd HH:mm"));
			tvReceiver.setText(statement.getReceiver().getName());
			tvTitle.setText(statement.getTitle());
			tvContent.setText(statement.getContent());
		}
		// The remove reply's content is not checked; any reply on this endpoint shows the deleted
		// toast and closes the screen.
		if (url.endsWith("app/express/open/v1/scheduleagent/removeStatement.do")) {
			org.kymjs.kjframe.ui.ViewInject.toast("删除成功");
			finish();
		}

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The extra is read again on each resume, so the detail is fetched afresh after edits on
		// the update screen.
		long statementId = getIntent().getExtras().getLong("statementId", 0);// 获取上个页面传过来的数据
		statement.setId(statementId);
		statementRequest.getStatementDetail(statement);
	}

}
