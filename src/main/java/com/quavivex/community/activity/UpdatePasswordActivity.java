/*
 * Changes the signed-in member's password. The sure button checks that the old, new and repeated
 * passwords are filled in, in that order, and then that the two new entries match. Only then does
 * it send the member id with the old and new passwords through MemberRequest. The activity
 * registers itself as the request listener in initData, and when the updatePassWord reply arrives
 * it shows a toast and closes.
 */
package com.quavivex.community.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.community.Member;
import com.quavivex.community.MemberInfo;
import com.quavivex.community.R;
import com.quavivex.community.request.MemberRequest;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_community_updatepassword)
public class UpdatePasswordActivity extends QuaviVexActivity {
    private MemberRequest memberRequest;
    @ViewInject(R.id.btnSure)
    private EditText btnSure;
    //旧密码
    @ViewInject(R.id.etOldPassword)
    private EditText etOldPassword;
    //新密码
    @ViewInject(R.id.etNewPassword)
    private EditText etNewPassword;
    //再输一次密码
    @ViewInject(R.id.etNewPasswordAgain)
    private TextView etNewPasswordAgain;

    //修改密码
    @Event(R.id.btnSure)
    private void getSure(View view) {
        if (etOldPassword.getText().toString().isEmpty()) {
            Toast.makeText(this, "请输入旧密码", Toast.LENGTH_LONG).show();
            return;
        } else if (etNewPassword.getText().toString().isEmpty()) {
            Toast.makeText(this, "请输入新密码", Toast.LENGTH_LONG).show();
            return;
        } else if (etNewPasswordAgain.getText().toString().isEmpty()) {
            Toast.makeText(this, "请输入确认新密码", Toast.LENGTH_LONG).show();
            return;
        } else {
            // Concatenating with an empty string turns each field's text into a String for
            // comparison. The match is exact, so a trailing space makes the two entries differ.
            if (!("" + etNewPassword.getText()).equals("" + etNewPasswordAgain.getText())) {
                Toast.makeText(this, "新密码和确认密码不一致", Toast.LENGTH_LONG).show();
                return;
            } else {
                Member member = new Member();
                // The member id comes from the shared MemberInfo singleton and is widened to long
                // for setId.
                Long id = (long)MemberInfo.getInstance().getMemberId();
                member.setId(id);
                member.setOldPassword(etOldPassword.getText().toString());
                member.setPasswd(etNewPassword.getText().toString());
                memberRequest.getUpdatePasswd(member);
            }
        }


    }


    @Override
    public void initData() {
        // The request object is created here, so the sure button depends on initData having run
        // before it is tapped.
        memberRequest = new MemberRequest(this);
        memberRequest.addResponseListener(this);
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
        setWindowTitle("修改密码");
        super.initWidget();
    }

    @Override
    public void OnMessageResponse(String url, Object data)
    {
        super.OnMessageResponse(url, data);
        // When this endpoint's reply arrives, the screen shows the success toast and then closes,
        // returning to the previous screen.
        if (url.endsWith("app/express/open/v1/memberagent/updatePassWord.do")) {
            Toast.makeText(UpdatePasswordActivity.this, "密码更改成功", Toast.LENGTH_LONG).show();
            finish();
        }
    }
}
