/*
 * Resets a password with a verification code. Tapping tvGetCode sends the phone number through
 * getCheckCode and starts a 60-second countdown on the handler. Tapping btnSure sends the number,
 * code and new password through getUpdate. The shared flag and time fields keep only one countdown
 * running, and runnable reschedules itself each second until time reaches zero, then resets both.
 * OnMessageResponse toasts when the code is sent and finishes the screen once the update response
 * arrives. handler is created in initData, so the click handlers depend on it having run.
 */
package com.quavivex.community.activity;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.community.Member;
import com.quavivex.community.R;
import com.quavivex.community.request.MemberRequest;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_community_forgetpassword)
public class ForgetPasswordActivity extends QuaviVexActivity
{
	private Member fp = new Member();
	
	@ViewInject(R.id.btnSure)
	private EditText btnSure;
	@ViewInject(R.id.etCode)
	private EditText etCode;
	@ViewInject(R.id.etNewPassWords)
	private EditText etNewPassWords;
	@ViewInject(R.id.etNumber)
	private EditText etNumber;
	@ViewInject(R.id.tvGetCode)
	private TextView tvGetCode;
	
	private MemberRequest memberRequest;
	public Handler handler;
	private boolean flag;
	/**
	 * Seconds left on the countdown; the value is decremented before it is shown, so the first
	 * tick shows 59.
	 */
	private int time = 60;
	
	Runnable	runnable	= new Runnable()
	                        {
		                                @Override
		                                public void run()
		                                {
			                                // Example: starting at 60, the first tick shows 59 and
			                                // reposts. After the tick that shows 0, the next tick
			                                // finds time at 0, restores the button and resets time
			                                // to 60 and flag to false.
			                                if (time > 0)
			                                {
				                                time--;
				                                tvGetCode.setClickable(false);
				                                tvGetCode.setBackgroundResource(R.color.btn_bg_blue_disable);
				                                tvGetCode.setText("重新获取剩" + time + "秒");
				                                handler.postDelayed(this, 1000);
			                                }
			                                else
			                                {
				                                handler.removeCallbacks(this);
				                                tvGetCode.setClickable(true);
				                                tvGetCode.setBackgroundResource(R.color.btn_bg_blue_normal);
				                                tvGetCode.setText("获取验证码");
				                                flag = false;
				                                time = 60;
			                                }
		                                }
	                        };
	
	@Event(R.id.btnSure)
	private void getSure(View arg)
	{
		if (etNumber.getText().toString().isEmpty())
		{
			Toast.makeText(this, "请输入手机号", Toast.LENGTH_LONG).show();
		}
		else if (etCode.getText().toString().isEmpty())
		{
			Toast.makeText(this, "请输入验证码", Toast.LENGTH_LONG).show();
		}
		else if (etNewPassWords.getText().toString().isEmpty())
		{
			Toast.makeText(this, "请输入新密码", Toast.LENGTH_LONG).show();
		}
		else
		{
			fp.setName(etNumber.getText().toString());
			// The verification code is carried in the trueName field of the member sent to the
			// update request.
			fp.setTrueName(etCode.getText().toString());
			fp.setPasswd(etNewPassWords.getText().toString());
			memberRequest.getUpdate(fp);
		}
	}
	
	@Event(R.id.tvGetCode)
	private void getGetCode(View arg)
	{
		if (etNumber.getText().toString().isEmpty())
		{
			Toast.makeText(this, "请输入手机号", Toast.LENGTH_LONG).show();
		}
		else
		{
			fp.setMobile(etNumber.getText().toString());
			memberRequest.getCheckCode(fp);
			// flag stops a second tap from posting another runnable while one is already counting,
			// which would make the seconds drop twice as fast; the code request itself is sent on
			// every accepted tap.
			if (!flag)
			{
				handler.postDelayed(runnable, 1000);
			}
			flag = true;
		}
	}
	
	@Override
	public void initData()
	{
		memberRequest = new MemberRequest(this);
		memberRequest.addResponseListener(this);
		handler = new Handler();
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
	public void initWidget()
	{
		setWindowTitle("忘记密码");
		super.initWidget();
	}
	
	@Override
	public void OnMessageResponse(String url, Object jo)
	{
		super.OnMessageResponse(url, jo);
		if (url.endsWith("app/express/open/v1/memberagent/sendCheckCode.do"))
		{
			Toast.makeText(this, "发送成功", Toast.LENGTH_LONG).show();
			tvGetCode.setClickable(false);
		}
		if (url.endsWith("app/express/open/v1/memberagent/update.do"))
		{
			Toast.makeText(this, "修改密码成功", Toast.LENGTH_LONG).show();
			finish();
		}
	}
	
	@Override
	protected void onDestroy()
	{
		// Removing the pending runnable stops it from touching tvGetCode after destruction; the
		// null check covers destruction before initData created the handler.
		if (handler != null)
		{
			handler.removeCallbacks(runnable);
		}
		super.onDestroy();
	}
}
