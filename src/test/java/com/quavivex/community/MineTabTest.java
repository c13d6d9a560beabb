/*
 * Walks the Mine tab in one session: it reads the real name, toggles vibration, renames the user
 * through the simple edit screen, changes the password, logs out and logs in again. The password
 * change must come before logout, because the last login uses the new password.
 */
package com.quavivex.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quavivex.app.shake.Shake;
import com.quavivex.community.activity.CommonUpdateSimpleActivity;
import com.quavivex.community.activity.LoginActivity;
import com.quavivex.community.activity.MainActivity;
import com.quavivex.community.activity.MySettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Mine tab: name, vibrate setting, my settings, password, log out. */
public class MineTabTest extends CommunityTest {

	@Test
	public void nameVibrateSettingsPasswordAndLogOut() throws Exception {
		MainActivity main = login("13800000000", "123456");
		click(main, R.id.re_Mine);
		waitFor(() -> "张三".equals(text(main, R.id.tvRealName)));
		click(main, R.id.check);
		// The setting is read back from the app's database, not from the checkbox, so the tap must
		// have been stored.
		assertEquals(49L, app.getDb().findAll(Shake.class).get(0).getShakeState());

		click(main, R.id.info);
		MySettingActivity settings = (MySettingActivity) next(main);
		waitFor(() -> "13800000000".equals(text(settings, R.id.etName)));
		click(settings, R.id.layoutRealName);
		// The edit screen is not launched by Robolectric: its intent is taken from the settings
		// screen's shadow, started by hand, and its result is played back into settings with
		// receiveResult.
		Intent edit = shadowOf(settings).getNextStartedActivity();
		CommonUpdateSimpleActivity editor = start(edit, CommonUpdateSimpleActivity.class);
		type(editor, R.id.etContent, "张小三");
		click(editor, R.id.ivOperate);
		shadowOf(settings).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
		// A fresh settings screen is opened, so seeing the new name there proves it was saved and
		// not only shown.
		click(main, R.id.info);
		Activity again = next(main);
		waitFor(() -> "张小三".equals(text(again, R.id.etRealName)));

		click(main, R.id.layout_updatePassword);
		Activity password = next(main);
		type(password, R.id.etOldPassword, "123456");
		type(password, R.id.etNewPassword, "654321");
		type(password, R.id.etNewPasswordAgain, "654321");
		click(password, R.id.btnSure);
		waitForToast("密码更改成功");

		click(main, R.id.loginout);
		// Logging out asks for confirmation, and the dialog's OK button is pressed directly.
		ShadowDialog.getLatestDialog().findViewById(R.id.widget_btn_ok).performClick();
		waitFor(main::isFinishing);
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		login("13800000000", "654321");
	}
}
