/*
 * Loads one work setting by the id passed in the launching intent, shows it in the form and sends
 * the edited copy back as an update. The detail response fills the shared workSetting field.
 * Picked time spans from WorkTimeChooseActivity and the form values at save time are both written
 * onto that same object. onSave does nothing until the detail has arrived. Responses are told
 * apart by URL suffix: the detail response fills the form, and the update response shows a toast
 * and closes the screen.
 */
package com.quavivex.app.worksetting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.quavivex.app.worksetting.model.WorkSetting;
import com.quavivex.app.worksetting.request.WorkSettingRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.common.widget.ZtChooseDialog;
import com.quavivex.community.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_worksetting_add)
public class WorkSettingUpdateActivity extends QuaviVexActivity{
	@ViewInject(R.id.etName)
	private EditText etName;
	@ViewInject(R.id.etRange)
	private EditText etRange;
	@ViewInject(R.id.cbMonday)
	private CheckBox cbMonday;
	@ViewInject(R.id.cbTuesday)
	private CheckBox cbTuesday;
	@ViewInject(R.id.cbWednesday)
	private CheckBox cbWednesday;
	@ViewInject(R.id.cbThursday)
	private CheckBox cbThursday;
	@ViewInject(R.id.cbFriday)
	private CheckBox cbFriday;
	@ViewInject(R.id.cbSaturday)
	private CheckBox cbSaturday;
	@ViewInject(R.id.cbSunday)
	private CheckBox cbSunday;
	@ViewInject(R.id.cbAuto)
	private CheckBox cbAuto;
	@ViewInject(R.id.etPlace)
	private EditText etPlace;
	@ViewInject(R.id.etTime1)
	private EditText etTime1;
	@ViewInject(R.id.etTime2)
	private EditText etTime2;
	@ViewInject(R.id.etTime3)
	private EditText etTime3;
	@ViewInject(R.id.etTime4)
	private EditText etTime4;
	@ViewInject(R.id.etTime5)
	private EditText etTime5;
	@ViewInject(R.id.etTime6)
	private EditText etTime6;
	@ViewInject(R.id.etTime7)
	private EditText etTime7;
	private WorkSettingRequest workSettingRequest;
	private WorkSetting workSetting;
	private SimpleDateFormat sdf = new SimpleDateFormat("hh:mm");

	/**
	 * Three fixed range choices are filled in initData and offered by the range dialog. Each name
	 * ends in "米", which onSave cuts off before parsing the number.
	 */
	ArrayList<WorkSetting> rangeList = new ArrayList<>();
	private String str;
	/**
	 * Every weekday time field opens the chooser with request code 1. The clicked view's id goes
	 * along as "viewId" so the chooser can echo it back and onActivityResult knows which day to
	 * fill.
	 */
	@Event({R.id.etTime1,R.id.etTime2,R.id.etTime3,R.id.etTime4,
		    R.id.etTime5,R.id.etTime6,R.id.etTime7})
	private void getWorkTime(View view){
		Intent route = new Intent(WorkSettingUpdateActivity.this,WorkTimeChooseActivity.class);
		int ids = view.getId();
		route.putExtra("viewId",ids);
		WorkSettingUpdateActivity .this.startActivityForResult(route, 1);
	}
	@Event(R.id.etRange)
	private void getRange(View view){
		// The dialog only writes the chosen name into etRange. The numeric range is parsed from
		// that text at save time, not taken from the chosen object.
		ZtChooseDialog<WorkSetting> ztChooseDialog = new ZtChooseDialog<WorkSetting>(WorkSettingUpdateActivity.this);
		ztChooseDialog.setData(rangeList);
		ztChooseDialog.setSelectListener(new ZtChooseDialog.SelectListener<WorkSetting>() {
			@Override
			public void onSelect(WorkSetting obj) {
				etRange.setText(obj.getName());
			}
		});
		ztChooseDialog.show();
	}
	@Override
	public void initData() {
		workSettingRequest = new WorkSettingRequest(this);
		// Registering this activity as listener routes both the detail and update responses into
		// OnMessageResponse.
		workSettingRequest.addResponseListener(this);
		//设置范围
		WorkSetting ws1 = new WorkSetting();
		ws1.setName("100米");
		rangeList.add(ws1);
		WorkSetting ws2 = new WorkSetting();
		ws2.setName("150米");
		rangeList.add(ws2);
		WorkSetting ws3 = new WorkSetting();
		ws3.setName("200米");
		rangeList.add(ws3);
		//接收传过来的值
		Bundle bundle = getIntent().getExtras();
		// A missing id defaults to 0, which is still sent as the detail query.
		long workSettingId = bundle.getLong("workSettingId", 0);
		// This local object only carries the id for the query. The field of the same name stays
		// null until the detail response sets it.
		WorkSetting workSetting = new WorkSetting();
		workSetting.setId(workSettingId);
		//根据ID查询详情
		workSettingRequest.getWorkSettingDetail(workSetting);
		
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
		this.setWindowTitle("编辑考勤设置");
		this.setWindowOperateType(3);
		super.initWidget();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);
		// If the detail response has null content, workSetting stays null and onSave ignores later
		// saves.
		if (url.endsWith("app/express/open/v1/workSettingagent/detail.do") == true) {
			JsonResponse<WorkSetting> reponse = (JsonResponse<WorkSetting>) result;
			this.workSetting = reponse.getContent();
			if(workSetting == null){
				return;
			}
			//获取名字
			etName.setText(workSetting.getName().toString());
			//判断是否工作日
			cbMonday.setChecked(WorkSettingUpdateActivity.this.workSetting.wMonday);
			// Each checkbox mirrors its weekday flag. The time field is filled only for working
			// days, so a non-working day's field keeps its layout text.
			if(WorkSettingUpdateActivity.this.workSetting.wMonday == true){
				// The come time and back time are shown joined by a hyphen, each formatted with
				// "HH:mm".
				etTime1.setText(DateUtils.format(WorkSettingUpdateActivity.this.workSetting.getComeTime1(), "HH:mm")+"-"+DateUtils.format(WorkSettingUpdateActivity.this.workSetting.getBackTime1(), "HH:mm"));
			}
			//判断是否工作日
			cbTuesday.setChecked(WorkSettingUpdateActivity.this.workSetting.wTuesday);
			if(WorkSettingUpdateActivity.this.workSetting.wTuesday == true){
				etTime2.setText(DateUtils.format(WorkSettingUpdateActivity.this.workSetting.getComeTime2(), "HH:mm")+"-"+DateUtils.format(WorkSettingUpdateActivity.this.workSetting.getBackTime2(), "HH:mm"));
			}
			//判断是否工作日
			cbWednesday.setChecked(WorkSettingUpdateActivity.this.workSetting.wWednesday);
			if(WorkSettingUpdateActivity.this.workSetting.wWednesday == true){
				etTime3.setText(DateUtils.format(WorkSettingUpdateActivity.this.workSetting.getComeTime3(), "HH:mm")+"-"+DateUtils.format(WorkSettingUpdateActivity.this.workSetting.getBackTime3(), "HH:mm"));
			}
			//判断是否工作日
			cbThursday.setChecked(WorkSettingUpdateActivity.this.workSetting.wThursday);
			if(WorkSettingUpdateActivity.this.workSetting.wThursday == true){
				etTime4.setText(DateUtils.format(WorkSettingUpdateActivity.this.workSetting.getComeTime4(), "HH:mm")+"-"+DateUtils.format(WorkSettingUpdateActivity.this.workSetting.getBackTime4(), "HH:mm"));
			}
			//判断是否工作日
			cbFriday.setChecked(WorkSettingUpdateActivity.this.workSetting.wFriday);
			if(WorkSettingUpdateActivity.this.workSetting.wFriday == true){
				etTime5.setText(DateUtils.format(WorkSettingUpdateActivity.this.workSetting.getComeTime5(), "HH:mm")+"-"+DateUtils.format(WorkSettingUpdateActivity.this.workSetting.getBackTime5(), "HH:mm"));
			}
			//判断是否工作日
			cbSaturday.setChecked(WorkSettingUpdateActivity.this.workSetting.wSaturday);
			if(WorkSettingUpdateActivity.this.workSetting.wSaturday == true){
				etTime6.setText(DateUtils.format(WorkSettingUpdateActivity.this.workSetting.getComeTime6(), "HH:mm")+"-"+DateUtils.format(WorkSettingUpdateActivity.this.workSetting.getBackTime6(), "HH:mm"));
			}
			//判断是否工作日
			cbSunday.setChecked(WorkSettingUpdateActivity.this.workSetting.wSunday);
			if(WorkSettingUpdateActivity.this.workSetting.wSunday == true){
				etTime7.setText(DateUtils.format(WorkSettingUpdateActivity.this.workSetting.getComeTime7(), "HH:mm")+"-"+DateUtils.format(WorkSettingUpdateActivity.this.workSetting.getBackTime7(), "HH:mm"));
			}
			// The place and range are filled after the weekdays. The range text gets "米" appended
			// so it matches the dialog entries' form that onSave expects.
			cbAuto.setChecked(workSetting.auto);
			//获取地点
			etPlace.setText(workSetting.getPlace().toString());
			//获取范围
			etRange.setText(String.valueOf(workSetting.getRange()).toString()+"米");
		}
		// Update success shows a toast and closes the screen, returning to the previous activity.
		if (url.endsWith("app/express/open/v1/workSettingagent/update.do") == true) {
			org.kymjs.kjframe.ui.ViewInject.toast("修改成功");
			finish();
		}
	}
	
	@Override
	public void onSave(Object result) {
		// Nothing is sent before the detail has loaded, because the update needs the loaded object
		// with its id.
		if(workSetting == null){
			return;
		}
		// An empty range blocks the save with a toast. Otherwise the text is expected to contain
		// "米", as both the dialog names and the loaded value do.
		if(etRange.getText().toString().equals("")){
			Toast.makeText(this, "请添加范围", Toast.LENGTH_LONG).show();
		}else{
			// Come and back times are not read from the fields here. They were already written
			// onto workSetting in onActivityResult when each span was picked.
			workSetting.setName(etName.getText().toString());
			workSetting.setwMonday(cbMonday.isChecked());
			workSetting.setwTuesday(cbTuesday.isChecked());
			workSetting.setwWednesday(cbWednesday.isChecked());
			workSetting.setwThursday(cbThursday.isChecked());
			workSetting.setwFriday(cbFriday.isChecked());
			workSetting.setwSaturday(cbSaturday.isChecked());
			workSetting.setwSunday(cbSunday.isChecked());
			workSetting.setAuto(cbAuto.isChecked());
			workSetting.setPlace(etPlace.getText().toString());
			//处理范围字符串
			String range = etRange.getText().toString();
			// For example, "150米" gives indexOf 3, then substring "150", which is stored as 150.0.
			// A loaded "150.0米" parses to 150.0 the same way.
			workSetting.setRange(Double.valueOf(range.substring(0, range.indexOf("米"))));
			// The success reply arrives in OnMessageResponse under the update URL.
			workSettingRequest.getWorkSettingUpdate(workSetting);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The chooser returns RESULT_OK only from its save. Leaving it another way produces no OK
		// result, so the day's field and times stay unchanged.
		if (resultCode == RESULT_OK) {
			String workTimeBegin = data.getExtras().getString("workTimeBegin");  
			String workTimeEnd = data.getExtras().getString("workTimeEnd");  
			// The result is routed by the echoed viewId rather than by requestCode. A missing id
			// defaults to 0 and matches no field.
			if(data.getIntExtra("viewId", 0) == R.id.etTime1){
				etTime1.setText((String.format("%s-%s", workTimeBegin,workTimeEnd)));
				// The picked strings ("HH:mm", as the chooser returns them) are shown as they are
				// and parsed with "HH:mm".
				workSetting.setComeTime1(DateUtils.toDate(workTimeBegin, "HH:mm"));
				workSetting.setBackTime1(DateUtils.toDate(workTimeEnd, "HH:mm"));
			}
			if(data.getIntExtra("viewId", 0) == R.id.etTime2){
				etTime2.setText((String.format("%s-%s", workTimeBegin,workTimeEnd)));
				workSetting.setComeTime2(DateUtils.toDate(workTimeBegin, "HH:mm"));
				workSetting.setBackTime2(DateUtils.toDate(workTimeEnd, "HH:mm"));
			}
			if(data.getIntExtra("viewId", 0) == R.id.etTime3){
				etTime3.setText((String.format("%s-%s", workTimeBegin,workTimeEnd)));
				workSetting.setComeTime3(DateUtils.toDate(workTimeBegin, "HH:mm"));
				workSetting.setBackTime3(DateUtils.toDate(workTimeEnd, "HH:mm"));
			}
			if(data.getIntExtra("viewId", 0) == R.id.etTime4){
				etTime4.setText((String.format("%s-%s", workTimeBegin,workTimeEnd)));
				workSetting.setComeTime4(DateUtils.toDate(workTimeBegin, "HH:mm"));
				workSetting.setBackTime4(DateUtils.toDate(workTimeEnd, "HH:mm"));
			}
			if(data.getIntExtra("viewId", 0) == R.id.etTime5){
				etTime5.setText((String.format("%s-%s", workTimeBegin,workTimeEnd)));
				workSetting.setComeTime5(DateUtils.toDate(workTimeBegin, "HH:mm"));
				workSetting.setBackTime5(DateUtils.toDate(workTimeEnd, "HH:mm"));
			}
			if(data.getIntExtra("viewId", 0) == R.id.etTime6){
				etTime6.setText((String.format("%s-%s", workTimeBegin,workTimeEnd)));
				workSetting.setComeTime6(DateUtils.toDate(workTimeBegin, "HH:mm"));
				workSetting.setBackTime6(DateUtils.toDate(workTimeEnd, "HH:mm"));
			}
			// Sunday follows the same pattern as the other days: the display text "begin-end" plus
			// both parsed times stored on workSetting.
			if(data.getIntExtra("viewId", 0) == R.id.etTime7){
				etTime7.setText((String.format("%s-%s", workTimeBegin,workTimeEnd)));
				workSetting.setComeTime7(DateUtils.toDate(workTimeBegin, "HH:mm"));
				workSetting.setBackTime7(DateUtils.toDate(workTimeEnd, "HH:mm"));
			}
		}
	}
}
