/*
 * Collects a visitor's details, saves them as a CheckQrCode and opens BuildInvitationActivity with
 * the saved record. initData creates the three request objects, asks for the owners of the
 * member's community to fill the address picker, and builds the fixed choices for visitor type and
 * sex. The address, sex and type fields open choice dialogs, the time field opens a date popup,
 * and the role field opens ChooseAuthorityActivity, whose result fills listAuthority and the role
 * text. getSure validates the form and fills the shared checkQrcode; the save2.do response
 * replaces it with the server's copy before forwarding its fields.
 */
package com.quavivex.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.quavivex.app.CommunityOwner.model.CommunityOwner;
import com.quavivex.app.CommunityOwner.request.CommunityOwnerRequest;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.common.widget.DataPickerPopWindow;
import com.quavivex.common.widget.ZtChooseDialog;
import com.quavivex.community.CheckQrCode;
import com.quavivex.community.Community;
import com.quavivex.community.Door;
import com.quavivex.community.MemberInfo;
import com.quavivex.community.R;
import com.quavivex.community.request.CheckQrCodeRequest;
import com.quavivex.community.request.DoorRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 邀请访客，生成邀请函
 * 
 *
 */
@ContentView(R.layout.activity_community_invitingvisitor)
public class InvitingVisitorActivity extends QuaviVexActivity
{
	private CheckQrCodeRequest		checkQrCodeRequest;
	private CheckQrCode checkQrcode;
	/**
	 * Names of the last chosen doors, joined with the 、 separator and shown in etRole.
	 */
	private String authority;
	private Community				community;
	private CommunityOwnerRequest	communityOwnerRequest;
	/**
	 * Fixed choices built in initData; only their names are used, to fill the matching text field.
	 */
	private ArrayList<CheckQrCode>			typeList	= new ArrayList<CheckQrCode>();
	private ArrayList<CheckQrCode>			sexList	= new ArrayList<CheckQrCode>();
	/**
	 * Filled from the listOwner.do response with one entry per owner, named by building, floor and
	 * room concatenated.
	 */
	private ArrayList<CommunityOwner>	addressList	= new ArrayList<CommunityOwner>();
	/**
	 * Replaced, not merged, by the list from the latest permission choice.
	 */
	private ArrayList<Door>	doorList	= new ArrayList<Door>();
private DoorRequest	doorRequest;
	/**
	 * The doors of the last return from ChooseAuthorityActivity.
	 */
	private Set<Door>	listAuthority	= new HashSet<Door>();
	
	@ViewInject(R.id.btnSure)
	private Button					btnSure;
	
	@ViewInject(R.id.etAddress)
	private EditText				etAddress;
	
	@ViewInject(R.id.etCategory)
	private EditText				etCategory;
	
	@ViewInject(R.id.etCarNumber)
	private EditText				etCarNumber;
	
	@ViewInject(R.id.etName)
	private EditText				etName;
	
	@ViewInject(R.id.etPersonNubmer)
	private EditText				etPersonNubmer;
	
	@ViewInject(R.id.etPhone)
	private EditText				etPhone;
	
	@ViewInject(R.id.etRemark)
	private EditText				etRemark;
	
	@ViewInject(R.id.etRole)
	private EditText				etRole;
	
	@ViewInject(R.id.etSex)
	private EditText				etSex;
	
	@ViewInject(R.id.etTime)
	private EditText				etTime;

	@Event(R.id.etAddress)
	private void getAddress(View arg)
	{
		// addressList may still be empty here if the listOwner.do response has not arrived yet.
		ZtChooseDialog<CommunityOwner> ztChooseDialog = new ZtChooseDialog<CommunityOwner>(this);
		ztChooseDialog.setData(addressList);
		ztChooseDialog.setSelectListener(new ZtChooseDialog.SelectListener<CommunityOwner>()
		{
			@Override
			public void onSelect(CommunityOwner obj)
			{
				etAddress.setText(obj.getName());
			}
		});
		ztChooseDialog.show();
	}
	

	@Event(R.id.etSex)
	private void getSex(View arg)
	{
		ZtChooseDialog<CheckQrCode> ztChooseDialog = new ZtChooseDialog<CheckQrCode>(this);
		ztChooseDialog.setData(sexList);
		ztChooseDialog.setSelectListener(new ZtChooseDialog.SelectListener<CheckQrCode>()
		{
			@Override
			public void onSelect(CheckQrCode obj)
			{
				etSex.setText(obj.getName());
			}
		});
		ztChooseDialog.show();
	}
	
	@Event(R.id.etRole)
	private void getRole(View arg)
	{
		Intent intent = new Intent(getApplicationContext(), ChooseAuthorityActivity.class);
		startActivityForResult(intent, ChooseAuthorityActivity.REQUESTCODE);
	}
	
	@Event(R.id.etCategory)
	private void getType(View arg)
	{
		ZtChooseDialog<CheckQrCode> ztChooseDialog = new ZtChooseDialog<CheckQrCode>(this);
		ztChooseDialog.setData(typeList);
		ztChooseDialog.setSelectListener(new ZtChooseDialog.SelectListener<CheckQrCode>()
		{
			@Override
			public void onSelect(CheckQrCode obj)
			{
				etCategory.setText(obj.getName());
			}
		});
		ztChooseDialog.show();
	}
	
	@Event(R.id.etTime)
	private void getDate(View v)
	{
	
		// The popup opens on today's date; Calendar.MONTH is zero-based, so January is passed as
		// 0.
		final Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);
		DataPickerPopWindow data = new DataPickerPopWindow(this, year, month, day);
		data.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		data.setOnDateTimeListener(new DataPickerPopWindow.PopDataPickerWindow()
		{
			
			@Override
			public void SaveData(String dataTime)
			{
				
				// This string is later parsed by DateUtils.toDate in getSure, so its format has to
				// match what that parser reads.
				etTime.setText(dataTime);
				
			}
		});
	}
	
	@Event(R.id.btnSure)
	private void getSure(View btnView)
	{
		// Defaults to true, so any text other than 女, including an empty field, is sent as true.
		boolean sex=true;
	if(etSex.getText().toString().equals("男"))
	{
		sex=true;
	}
	if(etSex.getText().toString().equals("女"))
	{
		sex=false;
	}
		Community c = new Community();
		c.setName(MemberInfo.getInstance().getCommunity());
		
		// Name, phone, time and at least one door are required. The other fields are sent as
		// typed, even when empty; an empty person count is sent as none.
		if (!etName.getText().toString().equals("") && !etPhone.getText().toString().equals("") && !etTime.getText().toString().equals("") && listAuthority.size() != 0)
		{
			checkQrcode.setName(etName.getText() + "");
			checkQrcode.setCommunity(c);
			checkQrcode.setSex(sex);
			checkQrcode.setPhone(etPhone.getText() + "");
			// An empty count becomes null; a non-numeric entry would make Integer.valueOf throw
			// NumberFormatException.
			checkQrcode.setNumber(etPersonNubmer.getText().length() == 0 ? null : Integer.valueOf(etPersonNubmer.getText() + ""));
			checkQrcode.setPlateNumber(etCarNumber.getText() + "");
			checkQrcode.setType(etCategory.getText() + "");
			checkQrcode.setReson(etRemark.getText() + "");
			checkQrcode.setTime(DateUtils.toDate(etTime.getText().toString()));
			checkQrcode.setAuthority(listAuthority);
			checkQrcode.setAddress(etAddress.getText() + "");
			// The building comes from MemberInfo, not from the chosen address.
			checkQrcode.setBuildingInfo(MemberInfo.getInstance().getBuilding());
			// The result is handled in OnMessageResponse under save2.do; every tap refills the
			// same checkQrcode object.
			checkQrCodeRequest.getCheckQrCodeSave2(checkQrcode);
		}
		else
		{
			Toast.makeText(this, "请填写完整", Toast.LENGTH_LONG).show();
		}
		
	}
	
	@Override
	public void initWidget()
	{
		setWindowTitle("邀请访客");
		super.initWidget();
		
	}
	
	@Override
	public void initData()
	{
		checkQrCodeRequest = new CheckQrCodeRequest(this);
		checkQrCodeRequest.addResponseListener(this);
		
		 doorRequest= new DoorRequest(this);
		 doorRequest.addResponseListener(this);
		
		communityOwnerRequest = new CommunityOwnerRequest(this);
		communityOwnerRequest.addResponseListener(this);
		
		Community c = new Community();
		c.setName(MemberInfo.getInstance().getCommunity());
		communityOwnerRequest.findInCommunity(c);
		

		// A single instance is reused by every submit, and getSure overwrites its fields each
		// time.
		checkQrcode = new CheckQrCode();
		
		CheckQrCode s1 = new CheckQrCode();
		s1.setName("一般访客");
		typeList.add(s1);
		
		CheckQrCode s2 = new CheckQrCode();
		s2.setName("贵宾访客");
		typeList.add(s2);
		
		
		
		CheckQrCode ss1 = new CheckQrCode();
		ss1.setName("男");
		sexList.add(ss1);
		
		CheckQrCode ss2 = new CheckQrCode();
		ss2.setName("女");
		sexList.add(ss2);
	}
	
	@Override
	public void initDataFromThread()
	{
		super.initDataFromThread();
	}
	
	@Override
	protected void threadDataInited()
	{
		super.threadDataInited();
	}
	
	@Override
	public void OnMessageResponse(String url, Object jo)
	{
		super.OnMessageResponse(url, jo);
		if (url.endsWith("app/express/open/v1/checkQrCodeagent/save2.do"))
		{
			@SuppressWarnings("unchecked")
			JsonResponse<CheckQrCode> reponse = (JsonResponse<CheckQrCode>)jo;
			// The server's record replaces the local one, so the forwarded id, address and image
			// path are the saved values.
			checkQrcode = reponse.getContent();
			Toast.makeText(this, "生成邀请函成功", Toast.LENGTH_LONG).show();
			Intent intent = new Intent(getApplicationContext(), BuildInvitationActivity.class);
			Bundle bd = new Bundle();
			bd.putLong("Id", Long.valueOf(""+checkQrcode.getId()));
			bd.putString("address", checkQrcode.getAddress());
			bd.putString("name", checkQrcode.getName());
			bd.putString("phone", checkQrcode.getPhone());
			// The image path is passed under url, and BuildInvitationActivity appends it to its
			// server prefix to load the QR code.
			bd.putString("url", checkQrcode.getImagePath());
			
			intent.putExtras(bd);
			startActivity(intent);
			// Finishing removes this form, so going back from the invitation skips it.
			finish();
		}
		if (url.endsWith("app/express/open/v1/communityOwneragent/listOwner.do"))
		{
			@SuppressWarnings("unchecked")
			JsonResponse<ArrayList<CommunityOwner>> reponse = (JsonResponse<ArrayList<CommunityOwner>>)jo;
			
			// A null content is treated as an empty list. Each owner becomes a new CommunityOwner
			// whose only field is its combined building, floor and room name.
			for (CommunityOwner co : reponse.getContent() != null ? reponse.getContent() : new ArrayList<CommunityOwner>())
			{
				CommunityOwner c = new CommunityOwner();
				c.setName("" + co.getBuilding() + co.getFloor() + co.getRoom());
				addressList.add(c);
// The address field is set to the first entry on every pass, so after the loop it shows the first
// owner's address whenever any owner was returned.
if (addressList != null)
				{
					etAddress.setText(addressList.get(0).getName());
				}
			}
			if(addressList.size()>0)
			{
				
				
			}
			
			return;
			
		}
	
		
	}
	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == ChooseAuthorityActivity.REQUESTCODE && resultCode == RESULT_OK)
		{
			// Only a non-empty result replaces the choice; a cancel or an empty list keeps the
			// previous doors and role text.
			ArrayList<Door> doorList = (ArrayList<Door>)data.getSerializableExtra(ChooseAuthorityActivity.EXTRA_NAME);
			if (doorList != null && doorList.size() > 0)
			{
				
				
				// Example: doors named A and B give authority "A、B". Resetting to null first lets
				// the first name start the string with no leading separator.
				authority = null;
				for (int i = 0; i < doorList.size(); i++)
				{
					if (authority == null)
					{
						authority = doorList.get(i).getName();
					}
					else
					{
						authority = authority + "、" + doorList.get(i).getName();
					}
				}
				this.setDoorList(doorList);
				// Clearing before adding keeps listAuthority equal to the latest choice, and as a
				// set it drops doors that Door's equality treats as duplicates.
				listAuthority.clear();
				listAuthority.addAll(doorList);
				etRole.setText(authority);
			}
		}
	}


public ArrayList<Door> getDoorList() {
	return doorList;
}


public void setDoorList(ArrayList<Door> doorList) {
	this.doorList = doorList;
}
}
