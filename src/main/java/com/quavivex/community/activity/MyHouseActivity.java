/*
 * Collects the address of a home to add. Province and city come from CityPopWindow popups, then
 * community, building and room come from chooser dialogs, each offered only once the fields it
 * depends on are filled. The Next button checks the fields, packs them into a Bundle and opens
 * MyHouseNextActivity, which does the saving. This screen finishes on its own MYHOUSE_ACTION
 * broadcast, so it closes when the next screen reports a save; any response reaching
 * OnMessageResponse also broadcasts that action and finishes.
 */
package com.quavivex.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.common.widget.CityPopWindow;
import com.quavivex.common.widget.ZtChooseDialog;
import com.quavivex.community.Building;
import com.quavivex.community.Community;
import com.quavivex.community.Houses;
import com.quavivex.community.R;
import com.quavivex.community.request.CommunityRequest;
import com.quavivex.community.widget.ZtBuildingChooseDialog;
import com.quavivex.community.widget.ZtCommunityChooseDialog;
import com.quavivex.community.widget.ZtHousesChooseDialog;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 添加房产
 **/
@ContentView(R.layout.activity_community_myhouse)
public class MyHouseActivity extends QuaviVexActivity {
	@ViewInject(R.id.btnNext)
	private Button btnNext;// 下一步
	@ViewInject(R.id.etCommunity)
	private TextView etCommunity;
	@ViewInject(R.id.etProvince)
	private TextView etProvince;// 省份
	@ViewInject(R.id.etCity)
	private TextView etCity;// 城市
	@ViewInject(R.id.etBuilding)
	private EditText etBuilding;// 栋号
	@ViewInject(R.id.etRoom)
	private EditText etRoom;// 房号
	/**
	 * Both hold the window's decor view, set in initWidget, as anchors for the popups.
	 */
	private View viewProvince;
	private View viewCity;

	private CommunityRequest communityRequest;

	@Event(R.id.btnNext)
	private void getNext(View view) {

		Intent intent = new Intent(getApplicationContext(),
				MyHouseNextActivity.class);
		// Checks run in this order, and the first empty field stops the method with its own toast;
		// city is not among them. The duration 1 is Toast.LENGTH_LONG.
		if (etProvince.getText().toString().isEmpty()) {
			Toast.makeText(this, "请选择省份", 1).show();
			return;
		} else if (etCommunity.getText().toString().isEmpty()) {
			Toast.makeText(this, "请填写小区", 1).show();
			return;
		} else if (etBuilding.getText().toString().isEmpty()) {
			Toast.makeText(this, "请填写楼栋", 1).show();
			return;
		} else if (etRoom.getText().toString().isEmpty()) {
			Toast.makeText(this, "请填写房间", 1).show();
			return;
		}

		Bundle bundle = new Bundle();
		// These keys, including the spelling "Provice", must match the ones MyHouseNextActivity
		// reads back; Area is filled with the city text as well.
		bundle.putString("Provice", etProvince.getText().toString());
		bundle.putString("City", etCity.getText().toString());
		bundle.putString("Area", etCity.getText().toString());
		bundle.putString("Community", etCommunity.getText().toString());
		bundle.putString("Building", etBuilding.getText().toString());
		bundle.putString("Room", etRoom.getText().toString());
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Event(R.id.etProvince)
	private void getProvince(View view) {
		CityPopWindow data = new CityPopWindow(this);
		data.showAtLocation(viewProvince, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		// The listener is set after showAtLocation; a choice writes the returned text straight
		// into the province field.
		data.setOnCityListener(new CityPopWindow.PopCityWindow() {
			@Override
			public void SaveData(String provice) {
				etProvince.setText(provice);
			}
		});
	}

	@Event(R.id.etCity)
	private void getCity(View view) {
		// Concatenating with an empty string turns the CharSequence into a String; the province
		// text is handed to the popup along with the context.
		String p = etProvince.getText() + "";
		CityPopWindow data = new CityPopWindow(this, p);
		data.showAtLocation(viewCity, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		data.setOnCityListener(new CityPopWindow.PopCityWindow() {
			@Override
			public void SaveData(String provice) {
				etCity.setText(provice);
			}
		});
	}

	@Override
	public void initWidget() {
		setWindowTitle("添加房产");

		super.initWidget();
		// The window's decor view serves only as the anchor view passed to
		// showAtLocation.
		viewProvince = getWindow().getDecorView();
		viewCity= getWindow().getDecorView();

		
	}

	@Event(R.id.etCommunity)
	private void getCommunityChoose(View view) {
		// The community dialog is given both province and city, so both must be set before it
		// opens.
		if (etProvince.getText().toString().isEmpty()) {
			Toast.makeText(this, "请选择省份", 1).show();
			return;
		} else if (etCity.getText().toString().isEmpty()) {
			Toast.makeText(this, "请选择城市", 1).show();
			return;
		} else {
			String p = etProvince.getText().toString();
			String c = etCity.getText() + "";
			ZtCommunityChooseDialog ztCommunityChooseDialog = new ZtCommunityChooseDialog(
					this, p, c);
			ztCommunityChooseDialog
					.setSelectListener(new ZtChooseDialog.SelectListener<Community>() {
						@Override
						public void onSelect(Community obj) {
							etCommunity.setText(obj.getName());
						}
					});
			ztCommunityChooseDialog.show();
		}
	}

	@Event(R.id.etBuilding)
	private void getBuildingChoose(View view) {
		// Building choices are asked for by community name only.
		if (etCommunity.getText().toString().isEmpty()) {
			Toast.makeText(this, "请选择小区", 1).show();
			return;
		} else {
			String c = etCommunity.getText().toString();
			ZtBuildingChooseDialog ztBuildingChooseDialog = new ZtBuildingChooseDialog(
					this, c);
			ztBuildingChooseDialog
					.setSelectListener(new ZtChooseDialog.SelectListener<Building>() {
						@Override
						public void onSelect(Building obj) {
							etBuilding.setText(obj.getName());
						}
					});
			ztBuildingChooseDialog.show();
		}
	}

	@Event(R.id.etRoom)
	private void getRoomChoose(View view) {
		// Building is checked before community here, so with both empty the user is asked for the
		// building first.
		if (etBuilding.getText().toString().isEmpty()) {
			Toast.makeText(this, "请选择楼栋", 1).show();
			return;
		} else if (etCommunity.getText().toString().isEmpty()) {
			Toast.makeText(this, "请选择小区", 1).show();
			return;
		} else {
			String c = etCommunity.getText().toString();
			String b = etBuilding.getText().toString();
			ZtHousesChooseDialog ztBuildingChooseDialog = new ZtHousesChooseDialog(
					this, c, b);
			ztBuildingChooseDialog
					.setSelectListener(new ZtChooseDialog.SelectListener<Houses>() {
						@Override
						public void onSelect(Houses obj) {
							etRoom.setText(obj.getName());
						}
					});
			ztBuildingChooseDialog.show();
		}
	}

	@Override
	public void initData() {
		// Registered here so the broadcast MyHouseNextActivity sends after a save closes this
		// screen too.
		registerBroadcast(MYHOUSE_ACTION);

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
	public void OnMessageResponse(String url, Object jo) {
		super.OnMessageResponse(url, jo);

		// Sends the same action this activity listens for, then finishes.
		sendBroadcasMessage(MYHOUSE_ACTION);
		finish();
	}

	@Override
	protected void onReceiver(Intent intent) {
		super.onReceiver(intent);
		if (intent.getAction().equals(MYHOUSE_ACTION)) {
			finish();
		}
	}

	static final String MYHOUSE_ACTION = "com.quavivex.community.activity.MyHouseActivity";
}
