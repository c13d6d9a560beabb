/*
 * Edits an existing report. initWidget reads the "statementId" extra and requests the detail,
 * using the statementRequest that initData creates, so initData must run first. The detail reply
 * replaces the statement field and fills the creator, date, receiver, title and content views. A
 * new receiver is picked on the user chooser with request code 100, and the returned "USER" goes
 * to setReceiver. onSave copies the edited title and content into the loaded statement, replaces
 * its receiver only when one was chosen, and sends an update; the update reply closes the screen.
 */
package com.quavivex.app.schedule.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quavivex.app.schedule.model.Statement;
import com.quavivex.app.schedule.request.StatementRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.community.R;
import com.quavivex.main.activity.ChooseUserActivity;
import com.quavivex.mine.user.model.User;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_schedule_statement_update )
public class StatementUpdateActivity extends QuaviVexActivity {

	@ViewInject(R.id.tvCreator)
	private TextView tvCreator;
	@ViewInject(R.id.tvDate)
	private TextView tvDate;
	@ViewInject(R.id.etTitle)
	private EditText etTitle;
	@ViewInject(R.id.etContent)
	private EditText etContent;
	@ViewInject(R.id.etReceiver)
	private EditText etReceiver;
	@ViewInject(R.id.sv)
	private EditText sv;
	private StatementRequest statementRequest;
	private View view;
	private User user;
	/**
	 * Holds a stub with only the id until the detail reply arrives, then the full object from the
	 * server, which onSave edits in place.
	 */
	private Statement statement;
	ArrayList<Statement> auditor = new ArrayList<Statement>();
	
	
	
	@Event(R.id.etReceiver)
	private void getAuditor(View view){
			Intent intent = new Intent(getApplicationContext(), ChooseUserActivity.class);
			startActivityForResult(intent, 100);
	}
	
	@Override
	public void initData() {
		statementRequest = new StatementRequest(this);
		statementRequest.addResponseListener(this);	
		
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
		setWindowTitle("编辑汇报");
		setWindowOperateType(3);
        super.initWidget();
       
        // A missing extra gives id 0, and that id is still sent in the detail request.
        long statementId = getIntent().getExtras().getLong("statementId", 0);// 获取上个页面传过来的数据
    	statement = new Statement();
    	statement.setId(statementId);
    	statementRequest.getStatementDetail(statement);
	}
	@Override
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);
		// Any reply on the update endpoint counts as success; its content is not checked.
		if(url.endsWith("app/express/open/v1/scheduleagent/updateStatement.do")){
			org.kymjs.kjframe.ui.ViewInject.toast("修改成功");
			finish();
		}	
		
		if(url.endsWith("app/express/open/v1/scheduleagent/detailStatement.do")){
			JsonResponse<Statement> reponse = (JsonResponse<Statement>)result;
			if(reponse.getContent() == null){
				return;
			}
			// Keeping the server object means fields the form does not show stay on the object
			// passed to getStatementUpdate.
			statement = reponse.getContent();
			tvCreator.setText(statement.getCreator());
			tvDate.setText(DateUtils.format(statement.getCreateTime(), "yyyy.MM.dd HH:mm"));
			// The loaded receiver is shown by getName, while setReceiver shows a newly chosen one
			// by getRealName.
			etReceiver.setText(statement.getReceiver().getName());
			etTitle.setText(statement.getTitle());
			etContent.setText(statement.getContent());
		}
	}

	@Override
	public void onSave(Object result) {
		statement.setTitle(etTitle.getText().toString());
		statement.setContent(etContent.getText().toString());
		// Without a new choice, the receiver from the detail reply stays on the statement.
		if(user!=null){
			statement.setReceiver(user);
		}
		statementRequest.getStatementUpdate(statement);
	}
	
	public User getReceiver() {
		return user;
	}

	public void setReceiver(User user) {
		this.user = user;
		etReceiver.setText(user.getRealName());
	}
	
	@Override
	protected void onActivityResult(int requestCode,
			int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// A cancelled chooser keeps the current receiver and leaves user null if none was picked.
		if((requestCode == 100)&&(resultCode == Activity.RESULT_OK)){
			User user = (User)data.getSerializableExtra("USER");
			this.setReceiver(user);
		}
	}
	
}
