/*
 * Registers a new number with a check code, resets its password on the forgotten-password screen
 * with a second code, and logs in with the reset password. Each code is read from the test
 * server's map of codes sent per number.
 */
package com.quavivex.community;

import com.quavivex.community.activity.ForgetPasswordActivity;
import com.quavivex.community.activity.LoginActivity;
import com.quavivex.community.activity.RegisterActivity;

import org.junit.Test;

public class RegisterTest extends CommunityTest {

	@Test
	public void registerWithACheckCodeThenResetThePasswordAndLogIn() {
		LoginActivity login = start(LoginActivity.class);
		click(login, R.id.tv_register);
		RegisterActivity register = (RegisterActivity) next(login);
		type(register, R.id.etNumber, "13700000000");
		click(register, R.id.tvGetCode);
		waitForToast("发送成功");
		type(register, R.id.etCode, server.checkCodes.get("13700000000"));
		type(register, R.id.etNewPassWords, "111111");
		click(register, R.id.btnSure);
		waitForToast("注册成功");
		waitFor(register::isFinishing);

		click(login, R.id.tv_forgetpassword);
		ForgetPasswordActivity forget = (ForgetPasswordActivity) next(login);
		type(forget, R.id.etNumber, "13700000000");
		click(forget, R.id.tvGetCode);
		waitForToast("发送成功");
		// The code is read again after the second send, because the map may now hold a new code
		// for this number.
		type(forget, R.id.etCode, server.checkCodes.get("13700000000"));
		type(forget, R.id.etNewPassWords, "222222");
		click(forget, R.id.btnSure);
		waitForToast("修改密码成功");

		login("13700000000", "222222");
	}
}
