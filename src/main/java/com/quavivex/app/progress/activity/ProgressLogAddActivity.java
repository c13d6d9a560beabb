/*
 * Collects a new progress log through a form and sends it to the server. The project comes from a
 * chooser dialog, the type from a dialog over seven fixed names built in initData, the record time
 * from a date popup, and the construction field from ChooseConstructionFiledMulitTreeActivity via
 * onActivityResult. Choices are stored in progressLog or in the form's text, and onSave copies the
 * text fields into progressLog before sending it. A save response shows a toast and finishes the
 * activity.
 */
package com.quavivex.app.progress.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quavivex.app.progress.model.ProgressLog;
import com.quavivex.app.progress.request.ProgressLogRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.common.utils.StringUtils;
import com.quavivex.common.widget.DataPickerPopWindow;
import com.quavivex.common.widget.ZtChooseDialog;
import com.quavivex.community.R;
import com.quavivex.main.activity.ChooseConstructionFiledMulitTreeActivity;
import com.quavivex.project.model.Project;
import com.quavivex.project.widget.ZtProjectChooseDialog;
import com.quavivex.work.projecttime.ConstructionFiled;

import java.util.ArrayList;
import java.util.Calendar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_progresslog_add)
public class ProgressLogAddActivity extends QuaviVexActivity {

	@ViewInject(R.id.etProject)
	private TextView etProject;
	
	@ViewInject(R.id.etRecordTime)
	private EditText etRecordTime;
	
	@ViewInject(R.id.etType)
	private EditText etType;
	
	@ViewInject(R.id.etContent)
	private EditText etContent;
	
	@ViewInject(R.id.etLength)
	private EditText etLength;

	@ViewInject(R.id.etConstructionFiled)
	private EditText etConstructionFiled;

	private ProgressLogRequest progressLogRequest;

	private ProgressLog progressLog = new ProgressLog();
	
	/**
	 * Options for the type chooser; each entry carries only a name, which is what ends up in the
	 * type text.
	 */
	ArrayList<ProgressLog> pl = new ArrayList<ProgressLog>();

	@Event(R.id.etConstructionFiled)
	private void getConstructionFiled(View v) {
		Intent intent = new Intent(getApplicationContext(),
				ChooseConstructionFiledMulitTreeActivity.class);
		// Request code 200 must match the check in onActivityResult, or the chosen field is
		// ignored.
		startActivityForResult(intent, 200);
		
	}
	
	@Event(R.id.etRecordTime)
	private void getEndDate(View v) {
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0 for January, and this value is passed to the popup as is.
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DATE);
		DataPickerPopWindow data = new DataPickerPopWindow(this, year, month,
				day);
		// The tapped field is on screen, so it serves as the popup anchor.
		data.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		data.setOnDateTimeListener(new DataPickerPopWindow.PopDataPickerWindow() {

			@Override
			public void SaveData(String dateTime) {
				// Only the text is kept; onSave parses it later with the pattern yyyy-MM-dd HH:mm.
				etRecordTime.setText(dateTime);
			}
		});
	}
	
	@Event(R.id.etProject)
	private void getProjectChoose(View view){
		ZtProjectChooseDialog dialog = new ZtProjectChooseDialog(this);
		dialog.setSelectListener(new ZtChooseDialog.SelectListener<Project>() {
			@Override
			public void onSelect(Project obj) {
				etProject.setText(obj.getName());
				// A new Project holding only the id and name is stored, rather than the object
				// from the dialog.
				Project p = new Project();
				p.setId(obj.getId());
				p.setName(obj.getName());
				progressLog.setProject(p);
			}

		});
		dialog.show();
	}
	
	@Event(R.id.etType)
	private void getTypeChoose(View view){
		ZtChooseDialog<ProgressLog> dialog = new ZtChooseDialog<ProgressLog>(this);
		dialog.setData(pl);
		dialog.setSelectListener(new ZtChooseDialog.SelectListener<ProgressLog>() {
			@Override
			public void onSelect(ProgressLog obj) {
				// Only the display text is set here; onSave copies it into progressLog.
				etType.setText(obj.getName());
			}

		});
		dialog.show();
	}

	@Override
	public void initData() {
		progressLogRequest = new ProgressLogRequest(this);
		progressLogRequest.addResponseListener(this);
		// These seven names are the whole list of types offered, in this order.
		ProgressLog p1 = new ProgressLog();
		p1.setName("杂工班每炮进度记录");
		pl.add(p1);
		
		ProgressLog p2 = new ProgressLog();
		p2.setName("二衬班每炮进度记录");
		pl.add(p2);

		ProgressLog p3 = new ProgressLog();
		p3.setName("出渣班每炮进度记录");
		pl.add(p3);
		
		ProgressLog p4 = new ProgressLog();
		p4.setName("喷锚班每炮进度记录");
		pl.add(p4);
		
		ProgressLog p5 = new ProgressLog();
		p5.setName("开挖班每炮进度记录");
		pl.add(p5);
		
		ProgressLog p6 = new ProgressLog();
		p6.setName("支护班每炮进度记录");
		pl.add(p6);
		
		ProgressLog p7 = new ProgressLog();
		p7.setName("机械班每炮进度记录");
		pl.add(p7);
		
		
		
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
		setWindowTitle("添加进度");
		setWindowOperateType(3);
		super.initWidget();
	}

	@Override
	public void onSave(Object t) {
		// The type and the length are checked before saving.
		if(!StringUtils.isNullOrEmpty(""+etType.getText()) && !StringUtils.isNullOrEmpty(""+etLength.getText())){
			// Content is sent as typed and may be empty; the project and construction field stay
			// unset if never chosen.
			progressLog.setType(etType.getText().toString());
			progressLog.setContent(etContent.getText().toString());
			// The length text must parse as a double, such as "3.5". Other text makes
			// Double.valueOf throw.
			progressLog.setLength(Double.valueOf(etLength.getText().toString()));
			progressLog.setRecordTime(DateUtils.toDate(""+etRecordTime.getText(), "yyyy-MM-dd HH:mm"));
			progressLogRequest.getProgressLogSave(progressLog);
		}else{
			org.kymjs.kjframe.ui.ViewInject.toast("不能为空");
		}
		
	}

	@Override
	public void OnMessageResponse(String url, Object t) {
		super.OnMessageResponse(url, t);
		// Any response on the save URL is treated as success, without reading its content.
		if (url.endsWith("app/express/open/v1/progressLogagent/save.do")) {
			org.kymjs.kjframe.ui.ViewInject.toast("添加进度成功");
			finish();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled chooser, with a result other than RESULT_OK, leaves the current field and
		// text unchanged.
		if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
			ConstructionFiled cf = (ConstructionFiled) data
					.getSerializableExtra("CONSTRUCTION_FILED");
			etConstructionFiled.setText(cf.getFieldName());
			// The copy keeps only id, unit, field name and price from the chosen field.
			ConstructionFiled c = new ConstructionFiled();
			c.setId(cf.getId());
			c.setUnit(cf.getUnit());
			c.setFieldName(cf.getFieldName());
			c.setPrice(cf.getPrice());
			progressLog.setConstructionFiled(c);
		}
	}
}
