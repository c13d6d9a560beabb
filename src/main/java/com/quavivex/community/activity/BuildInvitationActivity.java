/*
 * Shows a generated visitor invitation: the address, name and phone passed in the launching
 * intent's extras fill the text views, and the url extra is joined to a fixed server prefix to
 * load the QR code into qrCode. initData reads these extras directly, so it expects a Bundle
 * carrying those keys, as InvitingVisitorActivity supplies.
 */
package com.quavivex.community.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.community.MemberInfo;
import com.quavivex.community.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_community_buildinvitation)
public class BuildInvitationActivity extends QuaviVexActivity
{
	@ViewInject(R.id.tvAddress)
	private TextView tvAddress;
	
	@ViewInject(R.id.tvName)
	private TextView tvName;
	@ViewInject(R.id.tvPhone)
	private TextView tvPhone;
	@ViewInject(R.id.btnSure)
	private TextView btnSure;
	@ViewInject(R.id.qrCode)
	private ImageView qrCode;
	
	@Override
	public void initWidget()
	{
		setWindowTitle("邀请函");
		super.initWidget();
	}
	@Override
	public void initData()
	{
		Bundle bd =getIntent().getExtras();
		
		// The member's community name is prefixed directly to the address extra, with no separator
		// between them.
		tvAddress.setText(MemberInfo.getInstance().getCommunity()+bd.getString("address"));
		
		tvName.setText(bd.getString("name"));
		tvPhone.setText(bd.getString("phone"));
		
		String uri="http://wap.community.example:80/"+bd.getString("url");
		org.xutils.x.image().bind(qrCode,uri);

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
	}
}
