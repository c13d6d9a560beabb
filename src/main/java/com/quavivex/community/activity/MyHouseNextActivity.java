/*
 * Finishes adding a home. It reads the address from the extras MyHouseActivity put in and combines
 * it with the typed name, phone, ID number and chosen ID type plus the current member. It then
 * saves one CommunityOwner through CommunityOwnerRequest. The ID type comes from a chooser filled
 * with four fixed names in initData. When the save reply arrives it broadcasts both its own action
 * and MYHOUSE_ACTION, so this screen and the address screen close together.
 */
package com.quavivex.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.quavivex.app.CommunityOwner.model.CommunityOwner;
import com.quavivex.app.CommunityOwner.request.CommunityOwnerRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.common.widget.ZtChooseDialog;
import com.quavivex.community.Community;
import com.quavivex.community.Member;
import com.quavivex.community.MemberInfo;
import com.quavivex.community.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的房产->添加房产->下一步
 **/
@ContentView(R.layout.activity_community_myhousenext)
public class MyHouseNextActivity extends QuaviVexActivity {
	@ViewInject(R.id.btnSure)
	private Button btnSure;// 确认
	@ViewInject(R.id.etName)
	private EditText etName;// 名字
	@ViewInject(R.id.etPhone)
	private EditText etPhone;// 手机号
	@ViewInject(R.id.etIdCategory)
	private EditText etIdCategory;// 证件类型
	@ViewInject(R.id.etIdCard)
	private EditText etIdCard;// 证件号

	private CommunityOwnerRequest communityOwnerRequest;
	/**
	 * Shared by the ID-type chooser and the confirm handler, so a type picked earlier is still set
	 * when Confirm fills in the rest; the same object is reused if Confirm is pressed again.
	 */
	CommunityOwner communityOwner=new CommunityOwner();
	@Event(R.id.btnSure)
	private void getSure(View v) {
		Bundle bundle = getIntent().getExtras();
		
		// The default "" means a missing key yields an empty string rather than null.
		String Provice = bundle.getString("Provice", "");
		String City = bundle.getString("City", "");
		String Area = bundle.getString("Area", "");
		String Building = bundle.getString("Building", "");
		String Room = bundle.getString("Room", "");
		String Community = bundle.getString("Community", "");
		
		communityOwner.setName(etName.getText().toString());
		communityOwner.setCardID(etIdCard.getEditableText().toString());
		communityOwner.setMobile(etPhone.getText().toString());
		communityOwner.setBuilding(Building);
		communityOwner.setRoom(Room);
		
		Community com=new Community();
		com.setProvice(Provice);
		com.setCity(City);
		com.setArea(Area);
		com.setName(Community);
		
		Member me=new Member();
		// Member id and name come from the MemberInfo singleton, not from the form.
		me.setId(MemberInfo.getInstance().getMemberId());
		me.setName(MemberInfo.getInstance().getMemberName());
		
		communityOwner.setMember(me);
		communityOwner.setCommunity(com);
		communityOwner.setName(etName.getText().toString());
	
		communityOwnerRequest.getSave(communityOwner);
	}
	@Override
	public void initWidget() {
		setWindowTitle("添加房产");
		super.initWidget();
	}
	@Event (R.id.etIdCategory)
	private void getTypeChoose(View v){
		
		ZtChooseDialog<CommunityOwner> ztChooseDialog=new ZtChooseDialog<CommunityOwner>(this);
		// pl is filled in initData, so the dialog lists whatever was added there.
		ztChooseDialog.setData(pl);
		
		ztChooseDialog
				.setSelectListener(new ZtChooseDialog.SelectListener<CommunityOwner>() {
					@Override
					public void onSelect(CommunityOwner obj) {
						
						etIdCategory.setText(obj.getName());
						// The chosen type is stored by name on communityOwner, not only shown in
						// the field.
						communityOwner.setCardIDType(obj.getName());
					}
				});
		ztChooseDialog.show();
		
	}
	@Override
	public void initData() {
		registerBroadcast(MYHOUSENEXT_ACTION);
		// Listens for MYHOUSE_ACTION as well, but onReceiver finishes only on MYHOUSENEXT_ACTION.
		registerBroadcast(MyHouseActivity.MYHOUSE_ACTION);
		communityOwnerRequest = new CommunityOwnerRequest(this);
		communityOwnerRequest.addResponseListener(this);
		
		CommunityOwner p1=new CommunityOwner();
		p1.setName("居民身份证");
		pl.add(p1);
		CommunityOwner p2=new CommunityOwner();
		p2.setName("军官证");
		pl.add(p2);
		CommunityOwner p3=new CommunityOwner();
		p3.setName("护照");
		pl.add(p3);
		CommunityOwner p4=new CommunityOwner();
		p4.setName("其他");
		pl.add(p4);
		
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
		if (url.endsWith("app/express/open/v1/communityOwneragent/save.do")) {
			org.kymjs.kjframe.ui.ViewInject.toast("添加成功");
			// Both broadcasts go out before finish; MyHouseActivity finishes when it receives the
			// second.
			sendBroadcasMessage(MYHOUSENEXT_ACTION);
			sendBroadcasMessage(MyHouseActivity.MYHOUSE_ACTION);
			finish();

		}
	}
	ArrayList<CommunityOwner> pl=new ArrayList<CommunityOwner>();

	@Override
	protected void onReceiver(Intent intent) {
		super.onReceiver(intent);
		if (intent.getAction().equals(MYHOUSENEXT_ACTION)){
			finish();
		}
	}

	static final String MYHOUSENEXT_ACTION = "com.quavivex.community.activity.MyHouseNextActivity";
}
