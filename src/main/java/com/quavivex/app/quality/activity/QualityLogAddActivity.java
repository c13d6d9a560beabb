/*
 * Form for creating a quality check record: a project is chosen from a dialog, a check time from a
 * date popup, and the check point and situation are typed in. The chosen project is copied into
 * the qualityLog field as soon as it is picked, while the text fields are read only when onSave
 * runs. The filled object is then sent through QualityLogRequest, and the screen closes when the
 * reply for the save URL arrives.
 */
package com.quavivex.app.quality.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quavivex.app.quality.model.QualityLog;
import com.quavivex.app.quality.request.QualityLogRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.common.utils.StringUtils;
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
 * 新建质量检查记录
 */
@ContentView(R.layout.activity_app_qualitylog_add)
public class QualityLogAddActivity extends QuaviVexActivity {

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
	 * Record being built; only its project is set before saving, and the other fields are filled
	 * in by onSave.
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
		// The popup is anchored to the tapped field, which is attached to this screen's window.
		data.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		// The picked value is stored only as text in etTime, and onSave parses it back into a
		// date.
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
				// A new Project holding just the id and name is stored, not the object returned by
				// the dialog.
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
		super.setWindowTitle("新建质量检查");
		super.setWindowOperateType(3);
		super.initWidget();
	}

	@Override
	public void onSave(Object result) {
		//当检查点不为空时
		if(!StringUtils.isNullOrEmpty(etCheckPoint.getText()+"")){
			// The time text is parsed with the pattern yyyy-MM-dd HH:mm.
			qualityLog.setCheckTime(DateUtils.toDate(etTime.getText()+"", "yyyy-MM-dd HH:mm"));
			qualityLog.setCheckPoint(etCheckPoint.getText()+"");
			qualityLog.setInspectionSituation(etInspectionSituation.getText()+"");
			qualityLogRequest.getQualityLogSave(qualityLog);
		}else{
			org.kymjs.kjframe.ui.ViewInject.toast("不能为空");
		}
	}
	
	@Override
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);
		if(url.endsWith("app/express/open/v1/qualityagent/savelog.do")){//保存
			// Any reply for the save URL is treated as success; its content is not inspected.
			org.kymjs.kjframe.ui.ViewInject.toast("添加质量检查成功");
			finish();
		}
	}
}
