/*
 * Edits an existing quality check record. The record named by the "id" extra is fetched and its
 * fields are shown in editable views; onSave writes the views back into it and sends an update.
 * When the detail reply arrives it replaces the qualityLog field, so the id and project sent with
 * the update come from that fetched copy unless another project is picked afterwards. The screen
 * closes only when the update reply's message equals the expected success text.
 */
package com.quavivex.app.quality.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quavivex.app.quality.model.QualityLog;
import com.quavivex.app.quality.request.QualityLogRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.common.widget.DataPickerPopWindow;
import com.quavivex.common.widget.ZtChooseDialog;
import com.quavivex.community.R;
import com.quavivex.project.model.Project;
import com.quavivex.project.widget.ZtProjectChooseDialog;

import java.util.Calendar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 编辑质量检查记录
 */
@ContentView(R.layout.activity_app_qualitylog_update)
public class QualityLogUpdateActivity extends QuaviVexActivity {

	@ViewInject(R.id.etProject)
	private TextView etProject;//项目名称
	@ViewInject(R.id.etCheckPoint)
	private TextView etCheckPoint;//检查点
	@ViewInject(R.id.etTime)
	private EditText etTime;//质检时间
	@ViewInject(R.id.etInspectionSituation)
	private TextView etInspectionSituation;//检查情况
	
	private QualityLogRequest qualityLogRequest;
	/**
	 * Starts holding only the id and is replaced by the object from the detail reply, which then
	 * carries the id and project into the update.
	 */
	private QualityLog qualityLog = new QualityLog();
	
	@Event(R.id.etTime)
	private void getEndDate(View v) {
		// 选择质检时间
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);
		DataPickerPopWindow data = new DataPickerPopWindow(this, year, month, day);
		data.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		data.setOnDateTimeListener(new DataPickerPopWindow.PopDataPickerWindow() {
			@Override
			public void SaveData(String dataTime) {
				etTime.setText(dataTime);
			}
		});
	}

	@Event(R.id.tvProject)
	private void getProjectChoose(View view) {//选择项目
		ZtProjectChooseDialog ztProjectChooseDialog = new ZtProjectChooseDialog(this);
		ztProjectChooseDialog.setSelectListener(new ZtChooseDialog.SelectListener<Project>() {

			@Override
			public void onSelect(Project obj) {
				etProject.setText(obj.getName());
				// Only the id and name of the chosen project are copied into the stored record.
				Project project = new Project();
				project.setId(obj.getId());
				project.setName(obj.getName());
				qualityLog.setProject(project);
			}
		});
		ztProjectChooseDialog.show();
	}
	
	@Override
	public void initData() {
		qualityLogRequest = new QualityLogRequest(this);
		qualityLogRequest.addResponseListener(this);
		Long id = this.getIntent().getExtras().getLong("id", 0);
		// The same object that will later be updated is sent here as the lookup key.
		qualityLog.setId(id);
		qualityLogRequest.getQualityLogDetail(qualityLog);
	}

	@Override
	public void initWidget() {
		super.setWindowTitle("编辑");
		super.setWindowOperateType(3);
		super.initWidget();
	}

	@Override
	public void onSave(Object result) {
		// Each field is read back from the views without an emptiness check; the time text,
		// whether loaded or picked, is parsed with the pattern yyyy-MM-dd HH:mm.
		qualityLog.setCheckTime(DateUtils.toDate(etTime.getText()+"", "yyyy-MM-dd HH:mm"));
		qualityLog.setCheckPoint(etCheckPoint.getText()+"");
		qualityLog.setInspectionSituation(etInspectionSituation.getText()+"");
		qualityLogRequest.getQualityLogUpdate(qualityLog);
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
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);
		if(url.endsWith("app/express/open/v1/qualityagent/detaillog.do")){//明细
			JsonResponse<QualityLog> reponse = (JsonResponse<QualityLog>) result;
			if (reponse.getContent() == null) {
				return;
			}
			// From here on, the fetched object is the one onSave edits and sends.
			qualityLog= reponse.getContent();
			// With no project on the record, etProject keeps its current text.
			if (qualityLog.getProject() != null) {
				etProject.setText(qualityLog.getProject().getName());
			}
			etCheckPoint.setText(qualityLog.getCheckPoint());
			etTime.setText(DateUtils.getLongDate(qualityLog.getCheckTime()));
			etInspectionSituation.setText(qualityLog.getInspectionSituation());
		}
		if(url.endsWith("app/express/open/v1/qualityagent/updatelog.do")){//修改
			JsonResponse<QualityLog> reponse = (JsonResponse<QualityLog>) result;
			// Success is detected by comparing the reply's message text, not by its content.
			if(reponse.getMessage().equals("更新成功")){
				org.kymjs.kjframe.ui.ViewInject.toast("编辑成功");
				finish();
			}
		}
	}
}
