/*
 * Lets the user write a new report: title and content come from two text fields, and the receiver
 * is picked on a separate user-chooser screen. Tapping the receiver field opens that chooser with
 * request code 100. onActivityResult reads the chosen User from the "USER" extra, and setReceiver
 * stores it and shows its real name. onSave builds a Statement from the fields and the stored user
 * and sends it through the StatementRequest created in initData, so initData must run before any
 * save. A save response that carries content closes the screen.
 */
package com.quavivex.app.schedule.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.quavivex.app.schedule.model.Statement;
import com.quavivex.app.schedule.request.StatementRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.community.R;
import com.quavivex.main.activity.ChooseUserActivity;
import com.quavivex.mine.user.model.User;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_schedule_statement_add )
public class StatementAddActivity extends QuaviVexActivity {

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
	ArrayList<Statement> auditor = new ArrayList<Statement>();
	
	
	
	/**
	 * The request code 100 must match the check in onActivityResult, or the chosen user is
	 * dropped.
	 */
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
		setWindowTitle("新建汇报");
	   	setWindowOperateType(3);
        super.initWidget();
        
	}
	@Override
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);
		// Only the save endpoint is handled here; replies for any other URL reach only the base
		// class handler.
		if(url.endsWith("app/express/open/v1/scheduleagent/saveStatement.do")){
			JsonResponse<Statement> reponse = (JsonResponse<Statement>)result;
			// When the reply has no content, no message is shown and the screen stays open, so the
			// user can save again.
			if(reponse.getContent()!=null){
				org.kymjs.kjframe.ui.ViewInject.toast("修改成功");
				finish();
			}
			
		}	
		
	}

	@Override
	public void onSave(Object result) {
		Statement statement = new Statement();
		statement.setTitle(etTitle.getText().toString());
		statement.setContent(etContent.getText().toString());
		// user stays null until a receiver has been chosen, so a save before that sends a
		// statement with no receiver.
		statement.setReceiver(user);
		statementRequest.getStatementSave(statement);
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
		
		// A cancelled chooser, where resultCode is not RESULT_OK, leaves the earlier receiver in
		// place.
		if((requestCode == 100)&&(resultCode == Activity.RESULT_OK)){
			User user = (User)data.getSerializableExtra("USER");
			this.setReceiver(user);
		}
	}
	

}
