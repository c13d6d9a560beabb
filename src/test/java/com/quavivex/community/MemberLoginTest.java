/*
 * Checks both login outcomes: a wrong password shows the error toast and keeps the login screen
 * open, while the right one stores member id 1 and fills the community name on the main screen.
 */
package com.quavivex.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.quavivex.community.activity.LoginActivity;
import com.quavivex.community.activity.MainActivity;

import org.junit.Test;

public class MemberLoginTest extends CommunityTest {

	@Test
	public void badPasswordStaysGoodPasswordOpensTheCommunityMainScreen() {
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.et_UserName, "13800000000");
		type(login, R.id.et_Password, "654321");
		click(login, R.id.btn_login);
		waitForToast("帐号密码错误!");
		assertFalse(login.isFinishing());

		MainActivity main = login("13800000000", "123456");
		waitForToast("登录成功!");
		assertEquals(1, MemberInfo.getInstance().getMemberId());
		waitFor(() -> "阳光花园".equals(text(main, R.id.etCommunity)));
	}
}
