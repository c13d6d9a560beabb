/*
 * Signs a member in: the login button copies the two text fields into a Member and hands it to
 * LoginRequest. The request's replies come back through OnMessageResponse because initData
 * registers this activity as its listener. A reply whose URL contains the security-check path and
 * whose code is 1 opens MainActivity and closes this screen, while the two text links open
 * registration and password recovery.
 */
package com.quavivex.community.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quavivex.base.UserInfo;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.community.Member;
import com.quavivex.community.R;
import com.quavivex.community.request.LoginRequest;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Description: 登陆
 *
 */
@ContentView(R.layout.activity_community_login)
public class LoginActivity extends QuaviVexActivity {
    @ViewInject(R.id.et_UserName)
    private EditText etUserName;
    @ViewInject(R.id.et_Password)
    private EditText etPassword;
    @ViewInject(R.id.btn_login)
    private Button btnLogin;
    @ViewInject(R.id.tv_forgetpassword)
    private TextView tvForgetpassword;
    @ViewInject(R.id.tv_register)
    private TextView tvRegister;

    /**
     * Created in initData; the login click handler uses it, so initData has to run before the
     * button can be pressed.
     */
    private LoginRequest loginService;

    @Event(R.id.btn_login)
    private void getEvent(View v) {
        Member m = new Member();
        // Name and password are sent as typed, with no trimming or empty check here.
        m.setName(etUserName.getText().toString());
        m.setPasswd(etPassword.getText().toString());
        loginService.login(m);
    }

    @Event(R.id.tv_register)
    private void getMore(View v) {
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(intent);
    }

    @Event(R.id.tv_forgetpassword)
    private void getForgetpassword(View v) {
        Intent intent = new Intent(this, ForgetPasswordActivity.class);
        startActivity(intent);
    }


    @Override
    public void initData() {
        loginService = new LoginRequest(this);
        loginService.addResponseListener(this);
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
        super.initWidget();
    }


    @Override
    public void OnMessageResponse(String url, Object jo) {
        super.OnMessageResponse(url, jo);

        // Every response is cast before its URL is checked, so anything this listener receives is
        // expected to be a JsonResponse.
        JsonResponse<?> reponse = (JsonResponse<?>) jo;
        if (url.contains("j_spring_security_check")) {
            // Only code 1 counts as success; any other code leaves the user on this screen with
            // the fields as they were.
            if (reponse.getCode() == 1) {
                Member m = new Member();
                m.setName(UserInfo.getInstance().getUserName());
                m.setId(UserInfo.getInstance().getUserId());
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                // Finishing removes the login screen from the back stack, so Back from
                // MainActivity does not return to it.
                finish();
            }
        }
    }

}
