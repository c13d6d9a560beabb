/*
 * Registers a new account from a phone number, a verification code and a password. Requesting a
 * code sends the number through MemberRequest and starts a countdown on the Handler that ticks
 * once a second and keeps the code button disabled until it runs out. The flag field stops a
 * second tap from starting a second countdown while one is running. The sure button checks the
 * three fields in order and shows a toast for the first empty one, otherwise it sends a save
 * request. OnMessageResponse shows a toast for each endpoint and closes the screen once the save
 * reply arrives.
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

@ContentView(R.layout.activity_community_register)
public class RegisterActivity extends QuaviVexActivity {

    private MemberRequest memberRequest;
    @ViewInject(R.id.btnSure)
    private EditText btnSure;

    //手机号
    @ViewInject(R.id.etNumber)
    private EditText etNumber;
    //验证码
    @ViewInject(R.id.etCode)
    private EditText etCode;
    //新密码
    @ViewInject(R.id.etNewPassWords)
    private EditText etNewPassWords;
    @ViewInject(R.id.tvGetCode)
    private TextView tvGetCode;

    /**
     * True while a countdown is scheduled, and reset by the runnable when the count reaches zero.
     */
    private boolean flag;
    /**
     * One Member is reused for both requests, so the mobile number set when fetching a code is
     * still set when registering.
     */
    private Member fp = new Member();
    //获取短信验证码
    @Event(R.id.tvGetCode)
    private void getGetCode(View view) {
        if (etNumber.getText().toString().isEmpty()) {
            Toast.makeText(RegisterActivity.this, "请输入手机号", Toast.LENGTH_LONG).show();
            return;
        } else {
            fp.setMobile(etNumber.getText().toString());
            memberRequest.getCheckCode(fp);
            // Posting the runnable only when no countdown is running keeps it from being scheduled
            // twice, which would make the count drop twice a second.
            if (!flag) {
                handler.postDelayed(runnable, 1000);// 每隔1s执行
            }
            flag = true;

        }


    }

    //注册
    @Event(R.id.btnSure)
    private void getSure(View view) {
        // The checks run in field order, so only the first missing value is reported.
        if (etNumber.getText().toString().isEmpty()) {
            Toast.makeText(RegisterActivity.this, "请输入手机号", Toast.LENGTH_LONG).show();
            return;
        } else if (etCode.getText().toString().isEmpty()) {
            Toast.makeText(RegisterActivity.this, "请输入验证码", Toast.LENGTH_LONG).show();
            return;
        } else if (etNewPassWords.getText().toString().isEmpty()) {
            Toast.makeText(RegisterActivity.this, "请输入密码", Toast.LENGTH_LONG).show();
            return;
        } else {
            //发送接口
            fp.setName(etNumber.getText().toString());
            fp.setTrueName(etCode.getText().toString());
            fp.setPasswd(etNewPassWords.getText().toString());
            // The same password text goes into both password fields of the request.
            fp.setOldPassword(etNewPassWords.getText().toString());
            memberRequest.getSave(fp);
        }

    }

    public Handler handler;

    /**
     * Seconds left. The first tick runs one second after the tap and drops 60 to 59, so the button
     * shows 59 down to 0, and the next tick, at time 0, restores it.
     */
    private int time = 60;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (time > 0) {
                time--;
                tvGetCode.setClickable(false);
                tvGetCode.setBackgroundResource(R.color.btn_bg_blue_disable);
                tvGetCode.setText("重新获取剩" + time + "秒");
                handler.postDelayed(this, 1000);
            } else {
                // Restores the button and resets flag and time, so the next code request starts a
                // fresh 60-second count.
                handler.removeCallbacks(this);
                tvGetCode.setClickable(true);
                tvGetCode.setBackgroundResource(R.color.btn_bg_blue_normal);
                tvGetCode.setText("获取验证码");
                flag = false;
                time = 60;
            }
        }
    };


    @Override
    public void initWidget() {
        setWindowTitle("新用户注册");
        super.initWidget();
    }

    @Override
    public void initData() {
        memberRequest = new MemberRequest(this);
        memberRequest.addResponseListener(this);

        // The Handler is created here, so getGetCode relies on initData having run first.
        handler = new Handler();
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
    public void OnMessageResponse(String url, Object data)
    {
        super.OnMessageResponse(url, data);
        if (url.endsWith("app/express/open/v1/memberagent/sendCheckCode.do"))
        {
            Toast.makeText(RegisterActivity.this, "发送成功", Toast.LENGTH_LONG).show();
            // Keeps the code button unclickable after a successful send. The countdown's final
            // tick makes it clickable again.
            tvGetCode.setClickable(false);
        }

        if (url.endsWith("app/express/open/v1/memberagent/save.do")) {
            Toast.makeText(RegisterActivity.this, "注册成功", Toast.LENGTH_LONG).show();
            finish();

        }
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Removes any pending tick so the runnable stops updating the button once the activity
            // is destroyed.
            handler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }

}
