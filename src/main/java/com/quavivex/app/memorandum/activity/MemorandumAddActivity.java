/*
 * Collects a new memorandum's date, weather, content and auditor, and submits it through
 * MemorandumRequest. Weather comes from a fixed choice list built in initData. The date comes from
 * a popup picker. The auditor comes from ChooseUserActivity, started for a result with request
 * code 100, and the returned user is stored in user. onSave checks that the date and auditor
 * fields are not empty, builds a Memorandum and sends it; when the save reply arrives in
 * OnMessageResponse, the screen closes.
 */
package com.quavivex.app.memorandum.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.quavivex.app.memorandum.model.Memorandum;
import com.quavivex.app.memorandum.request.MemorandumRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.common.widget.DataPickerPopWindow;
import com.quavivex.common.widget.ZtChooseDialog;
import com.quavivex.community.R;
import com.quavivex.main.activity.ChooseUserActivity;
import com.quavivex.mine.user.model.User;

import java.util.ArrayList;
import java.util.Calendar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_app_memorandum_add)
public class MemorandumAddActivity extends QuaviVexActivity {
	@ViewInject(R.id.etDate)
	private EditText etDate;
	@ViewInject(R.id.etWeather)
	private EditText etWeather;
	@ViewInject(R.id.etContent)
	private EditText etContent;
	@ViewInject(R.id.etAuditor)
	private EditText etAuditor;
	@ViewInject(R.id.sv)
	private EditText sv;

	/**
	 * The auditor chosen in the picker, set only through setAuditor and sent with the new
	 * memorandum.
	 */
	private User user;
	private View view;
	private MemorandumRequest memorandumRequest;

	/**
	 * Choices for the weather dialog; each Memorandum here only carries a name. The list is filled
	 * in initData.
	 */
	ArrayList<Memorandum> weather = new ArrayList<Memorandum>();
	ArrayList<Memorandum> auditor = new ArrayList<Memorandum>();

	@Event(value = R.id.etWeather)
	private void getWeather(View view) {
		ZtChooseDialog<Memorandum> ztChooseDialog = new ZtChooseDialog<Memorandum>(
				this);
		ztChooseDialog.setData(weather);
		// The chosen entry's name becomes the weather text, which onSave sends unchanged.
		ztChooseDialog.setSelectListener(new ZtChooseDialog.SelectListener<Memorandum>() {

			@Override
			public void onSelect(Memorandum obj) {
				etWeather.setText(obj.getName());
			}
		});
		ztChooseDialog.show();
	}

	@Event(value = R.id.etDate)
	private void getDate(View v) {
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based (January is 0) and is passed on unchanged, so the picker
		// opens at today's date.
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DATE);
		DataPickerPopWindow data = new DataPickerPopWindow(this, year, month,
				day);
		// The popup is anchored to the window's root view set in initWidget, so this relies on
		// initWidget having run.
		data.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		data.setOnDateTimeListener(new DataPickerPopWindow.PopDataPickerWindow() {
			@Override
			public void SaveData(String dataTime) {
				// The picked string is kept as text and parsed by DateUtils.toDate only when
				// saving.
				etDate.setText(dataTime);
			}
		});
	}

	@Event(value = R.id.etAuditor)
	private void getAuditor(View view) {
		Intent intent = new Intent(getApplicationContext(),
				ChooseUserActivity.class);
		// Request code 100 must match the check in onActivityResult.
		startActivityForResult(intent, 100);
	}

	@Override
	public void initData() {
		memorandumRequest = new MemorandumRequest(this);
		memorandumRequest.addResponseListener(this);

		// Fixed weather options, in the order they appear in the dialog.
		Memorandum m1 = new Memorandum();
		m1.setName("晴");
		weather.add(m1);

		Memorandum m2 = new Memorandum();
		m2.setName("阴");
		weather.add(m2);

		Memorandum m3 = new Memorandum();
		m3.setName("雨");
		weather.add(m3);

		Memorandum m4 = new Memorandum();
		m4.setName("多云");
		weather.add(m4);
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
		setWindowTitle("新建施工记要");
		setWindowOperateType(3);
		super.initWidget();
		// The window's root view, used only as the date popup's anchor.
		view = getWindow().getDecorView();
	}

	@Override
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);
		// Only the save reply is handled here: it shows a toast and closes the screen, and the
		// list reloads on resume.
		if (url.endsWith("app/express/open/v1/memorandumagent/saveMemorandum.do")) {
			org.kymjs.kjframe.ui.ViewInject.toast("添加成功");
			finish();
		}
	}

	@Override
	public void onSave(Object result) {
		// Date and auditor are required, while weather and content may be empty. The auditor check
		// reads the field's text, not the user field.
		if (etDate.getText().toString().equals("")) {
			org.kymjs.kjframe.ui.ViewInject.toast("请输入时间");
		} else if (etAuditor.getText().toString().equals("")) {
			org.kymjs.kjframe.ui.ViewInject.toast("请选择报送人");
		} else {
			Memorandum m = new Memorandum();
			// Every memorandum saved from here gets the same fixed title.
			m.setTitle("工程记要");
			m.setWeather(etWeather.getText().toString());
			m.setContent(etContent.getText().toString());
			m.setAuditor(user);
			m.setDate(DateUtils.toDate(etDate.getText().toString()));
			// No local state changes here; the screen closes only when the save reply comes back.
			memorandumRequest.getMemorandumSave(m);
		}

	}

	public User getAuditor() {
		return user;
	}

	/**
	 * Keeps the chosen user and shows its real name. A null user cannot be passed, because
	 * getRealName is called on it.
	 */
	public void setAuditor(User user) {
		this.user = user;
		etAuditor.setText(user.getRealName());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only an OK result from the picker is applied, so a cancel leaves the earlier auditor as
		// it was.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			User user = (User) data.getSerializableExtra("USER");
			setAuditor(user);
		}
	}
}
