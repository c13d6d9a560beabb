/*
 * Lets the user confirm or edit an attendance place. On start it asks CurrentLocation for the
 * device position and fills the address, latitude and longitude fields; on save it checks and
 * parses the coordinates and returns them as the activity result. The caller's viewId extra is
 * sent back so the caller can tell which of its views asked.
 */
package com.quavivex.app.worksetting.activity;

import android.content.Intent;
import android.widget.EditText;

import com.quavivex.app.attendance.model.CurrentLocation;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.community.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 选择考勤地点：先填入当前定位的地址与经纬度（可改），保存后连同 viewId 返回
 */
@ContentView(R.layout.activity_app_worksetting_place)
public class WorkSettingPlaceActivity extends QuaviVexActivity {

	@ViewInject(R.id.etAddress)
	private EditText etAddress;
	@ViewInject(R.id.etLatitude)
	private EditText etLatitude;
	@ViewInject(R.id.etLongitude)
	private EditText etLongitude;

	@Override
	public void initData() {
		// The fields stay as laid out until the listener's callback fills them.
		new CurrentLocation(this).setQuaviVexLocationListener(new CurrentLocation.QuaviVexLocationListener() {
			@Override
			public void onReceiveAddress(String address, Double longitude, Double latitude) {
				etAddress.setText(address);
				etLatitude.setText(String.valueOf(latitude));
				etLongitude.setText(String.valueOf(longitude));
			}
		});
	}

	@Override
	public void initWidget() {
		setWindowTitle("考勤地点");
		setWindowOperateType(3);
		super.initWidget();
	}

	@Override
	public void onSave(Object result) {
		// Empty coordinates are rejected before parsing, while an empty address is accepted.
		if (etLatitude.getText().length() == 0 || etLongitude.getText().length() == 0) {
			org.kymjs.kjframe.ui.ViewInject.toast("请填写经纬度");
			return;
		}
		double latitude;
		double longitude;
		try {
			// Text such as "31.23" parses, but "31,23" or "abc" throws, so the toast shows and the
			// screen stays open.
			latitude = Double.parseDouble(etLatitude.getText().toString());
			longitude = Double.parseDouble(etLongitude.getText().toString());
		} catch (NumberFormatException e) {
			org.kymjs.kjframe.ui.ViewInject.toast("请填写经纬度");
			return;
		}
		Intent intent = new Intent();
		// Defaults to 0 when the caller sent no viewId.
		intent.putExtra("viewId", getIntent().getIntExtra("viewId", 0));
		intent.putExtra("latitude", latitude);
		intent.putExtra("longitude", longitude);
		intent.putExtra("address", etAddress.getText().toString());
		setResult(RESULT_OK, intent);
		finish();
	}
}
