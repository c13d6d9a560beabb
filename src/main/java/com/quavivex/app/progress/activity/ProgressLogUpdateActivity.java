/*
 * Loads one progress log by the id passed in the launching intent, fills an edit form with it,
 * lets the user change the project, construction field, type and record time through pickers, and
 * sends the edited log back as an update. initData requests the detail, and OnMessageResponse
 * swaps the shared progressLog field for the server copy. The project and construction pickers
 * write straight into that field, while type, content, the three numbers and record time are read
 * from the form only in onSave. An update reply shows a toast and closes the screen.
 */
package com.quavivex.app.progress.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quavivex.app.progress.model.ProgressLog;
import com.quavivex.app.progress.request.ProgressLogRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.utils.DateUtils;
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

@ContentView(R.layout.activity_app_progresslog_update)
public class ProgressLogUpdateActivity  extends QuaviVexActivity{

	@ViewInject(R.id.etProject)
	private TextView etProject;
	@ViewInject(R.id.etType)
	private EditText etType;
	@ViewInject(R.id.etRecordTime)
	private EditText etRecordTime;
	
	@ViewInject(R.id.etLength)
	private EditText etLength;
	@ViewInject(R.id.etCompleteLinearMeter)
	private EditText etCompleteLinearMeter;
	@ViewInject(R.id.etLinearMeter)
	private EditText etLinearMeter;
	@ViewInject(R.id.etConstructionFiled)
	private EditText etConstructionFiled;	
	@ViewInject(R.id.etContent)
	private EditText etContent;
	
	
	private ProgressLogRequest progressLogRequest;
	
	/**
	 * The log being edited. It starts with only the id, becomes the server copy on the detail
	 * reply, and is what onSave fills and sends.
	 */
	private ProgressLog progressLog = new ProgressLog();
	
	/**
	 * Fixed choices for the type dialog: seven ProgressLog objects that carry only a name. The
	 * picked name is copied into etType.
	 */
	ArrayList<ProgressLog> pl = new ArrayList<ProgressLog>();
	private View view;
	
	@Override
	public void initData() {
		progressLogRequest = new ProgressLogRequest(this);
		progressLogRequest.addResponseListener(this);
		// getExtras() returns null when the intent carries no extras, so the launcher must pass a
		// bundle. A missing id key gives 0.
		Long id = getIntent().getExtras().getLong("id", 0);
		progressLog.setId(id);
		// The request is asynchronous, so the form stays empty until the detail.do reply reaches
		// OnMessageResponse.
		progressLogRequest.getProgressLogDetail(progressLog);

		ProgressLog p = new ProgressLog();
		p.setName("杂工班每炮进度记录");
		pl.add(p);
		p =new ProgressLog();
		p.setName("二衬班每炮进度记录");
		pl.add(p);
		p =new ProgressLog();
		p.setName("出渣班每炮进度记录");
		pl.add(p);
		p =new ProgressLog();
		p.setName("喷锚班每炮进度记录");
		pl.add(p);
		p =new ProgressLog();
		p.setName("开挖班每炮进度记录");
		pl.add(p);
		p =new ProgressLog();
		p.setName("支护班每炮进度记录");
		pl.add(p);
		p =new ProgressLog();
		p.setName("机械班每炮进度记录");
		pl.add(p);
	}
	
	@Override
	public void initWidget() {
		setWindowTitle("进度编辑");
		setWindowOperateType(3);
		super.initWidget();
		// The window's decor view, used only as the anchor view passed to the date popup's
		// showAtLocation.
		view = getWindow().getDecorView();
		
	}
	
	@Override
	public void onSave(Object result){
		// Text fields are read only at save time, so a type chosen in the dialog reaches the log
		// here and not before.
		progressLog.setType(etType.getText().toString());
		progressLog.setContent(etContent.getText().toString());
		// Double.valueOf throws NumberFormatException on empty or non-numeric text, so all three
		// numeric fields need a value before saving.
		progressLog.setLength(Double.valueOf(etLength.getText().toString()));
		progressLog.setCompleteLinearMeter(Double.valueOf(etCompleteLinearMeter.getText().toString()));
		progressLog.setLinearMeter(Double.valueOf(etLinearMeter.getText().toString()));
		// The record time text is parsed with the yyyy-MM-dd HH:mm pattern, so text set by the
		// date picker has to follow that form.
		progressLog.setRecordTime(DateUtils.toDate(etRecordTime.getText()+"", "yyyy-MM-dd HH:mm"));
		progressLogRequest.getProgressLogUpdate(progressLog);
	}
	
	@Override
	public void initDataFromThread() {
		super.initDataFromThread();
	}
	
	@Override
	protected void threadDataInited() {
		super.threadDataInited();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void OnMessageResponse(String url, Object json) {
		super.OnMessageResponse(url, json);
		// Replies are told apart by URL suffix. Both checks run, but a URL can end with only one
		// of the two suffixes.
		if (url.endsWith("app/express/open/v1/progressLogagent/detail.do")) {
			JsonResponse<ProgressLog> reponse = (JsonResponse<ProgressLog>) json;
			if (reponse.getContent() == null) {
				return;
			}
			// Replaces the whole local object, so a project or field picked before this response
			// arrives is lost. The project may be null; construction field and the three numbers
			// must be non-null here.
			this.progressLog = reponse.getContent();
			etProject.setText(progressLog.getProject() != null ? progressLog.getProject().getName() : "");
			etConstructionFiled.setText(progressLog.getConstructionFiled().getFieldName());
			etType.setText(progressLog.getType());
			etContent.setText(progressLog.getContent());
			// Each number is shown by concatenating the double with an empty string, so 12 appears
			// as 12.0, which Double.valueOf reads back as the same value on save.
			etCompleteLinearMeter.setText(progressLog.getCompleteLinearMeter().doubleValue()+"");
			etLinearMeter.setText(progressLog.getLinearMeter().doubleValue() + "");
			etLength.setText(progressLog.getLength().doubleValue() + "");
			etRecordTime.setText(DateUtils.getLongDate(progressLog.getRecordTime()));
		}
		if (url.endsWith("app/express/open/v1/progressLogagent/update.do")) {
			 // The reply content is not read here, so any update.do reply closes the screen.
			 org.kymjs.kjframe.ui.ViewInject.toast("编辑成功");
			finish();
		}
		
	}
	
	@Event(R.id.etConstructionFiled)
	private void getConstructionFiled(View view) {
	Intent intent = new Intent(getApplicationContext(), ChooseConstructionFiledMulitTreeActivity.class);
		// Request code 200 is what onActivityResult matches to accept the chosen field.
		startActivityForResult(intent,200);
	}

	@Event(R.id.etRecordTime)
	private void getEndDate(View vv) {

		// The picker opens on today's date, not on the log's current record time.
		Calendar c = Calendar.getInstance();
		int mYear = c.get(Calendar.YEAR); // 获取当前年份
		int mMonth = c.get(Calendar.MONTH);// 获取当前月份
		int mDay = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
		DataPickerPopWindow data = new DataPickerPopWindow(this, mYear, mMonth, mDay);
		// The popup is anchored to the decor view captured in initWidget, so that method must have
		// run first.
		data.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		data.setOnDateTimeListener(new DataPickerPopWindow.PopDataPickerWindow() {

			@Override
			public void SaveData(String dataTime) {
				etRecordTime.setText(dataTime);
			}
			});
		}

	
    @Override
 	protected void onActivityResult( int requestCode, int resultCode, Intent data) {
     	super.onActivityResult(requestCode, resultCode, data);
     	// Only a RESULT_OK reply to request 200 is handled. A cancelled pick leaves both the text
     	// and the log unchanged.
     	if (requestCode == 200) {
     	if (resultCode == RESULT_OK) {
     		ConstructionFiled constructionFiled = (ConstructionFiled) data.getSerializableExtra("CONSTRUCTION_FILED");
     		etConstructionFiled.setText(constructionFiled.getFieldName());
     		// Only id, unit, name and price are copied into a new object, which is stored in place
     		// of the returned extra.
     		ConstructionFiled cf = new ConstructionFiled();
     		cf.setId(constructionFiled.getId());
     		cf.setUnit(constructionFiled.getUnit());
     		cf.setFieldName(constructionFiled.getFieldName());
     		cf.setPrice(constructionFiled.getPrice());
     		progressLog.setConstructionFiled(cf);
 			}
 		}
 	}
	
   @Event(R.id.etProject)
   private void getProjectChoose(View view){
		ZtProjectChooseDialog ztProjectChooseDialog = new ZtProjectChooseDialog(this);
		ztProjectChooseDialog.setSelectListener(new ZtChooseDialog.SelectListener<Project>() {
			@Override
			public void onSelect(Project obj) {
				etProject.setText(obj.getName());
				// Only the chosen project's id and name are kept on the log.
				Project project = new Project();
			
				project.setId(obj.getId());
				project.setName(obj.getName());
				progressLog.setProject(project);
		}
		});
		ztProjectChooseDialog.show();
	}
   @Event(R.id.etType)
   private void getTypeChoose(View view){

		ZtChooseDialog<ProgressLog> ztChooseDialog = new ZtChooseDialog<ProgressLog>(this);
		ztChooseDialog.setData(pl);
		ztChooseDialog.setSelectListener(new ZtChooseDialog.SelectListener<ProgressLog>() {
			@Override
			public void onSelect(ProgressLog obj) {
				etType.setText(obj.getName());
			}
		});
		ztChooseDialog.show();
	}
}
