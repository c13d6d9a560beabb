/*
 * Edits an existing memorandum. initData builds the weather choices and requests the memorandum
 * named by "memorandumId"; the detail reply fills the form, stores the loaded object in m and
 * stores its auditor in user. The field pickers work as on the add screen: a fixed weather list, a
 * date popup, and an auditor chosen from ChooseUserActivity with request code 100. onSave requires
 * the date and auditor text, writes the form back into m and sends an update; the update reply
 * shows a toast and closes the screen.
 */
package com.quavivex.app.memorandum.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.quavivex.app.memorandum.model.Memorandum;
import com.quavivex.app.memorandum.request.MemorandumRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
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

@ContentView(R.layout.activity_app_memorandum_update)
public class MemorandumUpdateActivity extends QuaviVexActivity {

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
	 * Either the loaded memorandum's auditor or the one returned by the picker, whichever was set
	 * last.
	 */
	private User user;
	private MemorandumRequest memorandumRequest;
	/**
	 * Holds the loaded memorandum. onSave changes this same object, so its id and any fields the
	 * form does not touch are sent back with the update.
	 */
	private Memorandum m;

	ArrayList<Memorandum> weather = new ArrayList<Memorandum>();
	ArrayList<Memorandum> auditor = new ArrayList<Memorandum>();

	@Event(value = R.id.etWeather)
	private void getWeather(View view) {
		ZtChooseDialog<Memorandum> ztChooseDialog = new ZtChooseDialog<Memorandum>(
				this);
		ztChooseDialog.setData(weather);
		ztChooseDialog.setSelectListener(new ZtChooseDialog.SelectListener<Memorandum>() {

			@Override
			public void onSelect(Memorandum obj) {
				// The chosen entry's name becomes the weather text.
				etWeather.setText(obj.getName());
			}
		});
		ztChooseDialog.show();
	}

	@Event(value = R.id.etDate)
	private void getDate(View v) {
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based (January is 0) and is passed on unchanged.
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DATE);
		DataPickerPopWindow data = new DataPickerPopWindow(this, year, month,
				day);
		// Anchored to the tapped date field, which is attached to this screen's window.
		data.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		data.setOnDateTimeListener(new DataPickerPopWindow.PopDataPickerWindow() {
			@Override
			public void SaveData(String dataTime) {
				// Kept as text and parsed only when saving.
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

		// Fixed weather options, the same as on the add screen.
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

		// Defaults to 0 when the key is missing; the intent must carry extras.
		long memorandumId = getIntent().getExtras().getLong("memorandumId", 0);
		m = new Memorandum();
		m.setId(memorandumId);
		// Until the reply arrives, m is a stub holding only the id; the reply then replaces it.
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
		setWindowTitle("新建施工记要");
		setWindowOperateType(3);
		super.initWidget();
	}

	@Override
	public void OnMessageResponse(String url, Object result) {
		super.OnMessageResponse(url, result);
		// The update reply shows a toast and closes the screen; the detail screen reloads on
		// resume.
		if (url.endsWith("app/express/open/v1/memorandumagent/updateMemorandum.do")) {
			org.kymjs.kjframe.ui.ViewInject.toast("修改成功");
			finish();
		}
		if (url.endsWith("app/express/open/v1/memorandumagent/detailMemorandum.do")) {
			JsonResponse<Memorandum> reponse = (JsonResponse<Memorandum>) result;
			// An empty reply leaves the form unfilled.
			if (reponse.getContent() == null) {
				return;
			}
			m = reponse.getContent();
			// The date field is filled from the memorandum's date, which saving writes back.
			etDate.setText(DateUtils.format(m.getDate(), "yyyy-MM-dd"));
			// Weather, content and the auditor must be non-null, since they are dereferenced here
			// and in setAuditor.
			etWeather.setText(m.getWeather().toString());
			etContent.setText(m.getContent().toString());
			// Keeps the loaded auditor, so a save without a new pick sends it back.
			setAuditor(m.getAuditor());
		}
	}

	@Override
	public void onSave(Object result) {
		// The same required fields as the add screen: date and auditor text. Weather and content
		// may be empty.
		if (etDate.getText().toString().equals("")) {
			org.kymjs.kjframe.ui.ViewInject.toast("请输入时间");
		} else if (etAuditor.getText().toString().equals("")) {
			org.kymjs.kjframe.ui.ViewInject.toast("请选择报送人");
		} else {
			// The fixed title overwrites whatever title was loaded.
			m.setTitle("工程记要");
			m.setWeather(etWeather.getText().toString());
			m.setContent(etContent.getText().toString());
			m.setAuditor(user);
			// The edited date text is parsed back into the memorandum's date.
			m.setDate(DateUtils.toDate(etDate.getText().toString()));
			memorandumRequest.getMemorandumUpdate(m);
		}
	}

	public User getAuditor() {
		return user;
	}

	/**
	 * Shows the auditor's real name, so a null user cannot be passed. Both the detail reply and
	 * the picker result call this.
	 */
	public void setAuditor(User user) {
		this.user = user;
		etAuditor.setText(user.getRealName());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only an OK result from the picker replaces the auditor; a cancel keeps the loaded one.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			User user = (User) data.getSerializableExtra("USER");
			setAuditor(user);
		}
	}

}
