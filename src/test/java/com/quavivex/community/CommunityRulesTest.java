/*
 * Robolectric tests of the community app's member rules. They cover the validation and server
 * refusals of the register, forgot-password and change-password screens, and door picks in a
 * visitor invitation along with what it posts. They also cover Bluetooth door opening, the
 * double-back exit, row reuse in three adapters, and the tab count after a recreate. Each test
 * starts with no member in memory, and helpers from CommunityTest log in, pick doors and put a
 * door in range.
 */
package com.quavivex.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.quavivex.base.adapter.QuaviVexAdapter;
import com.quavivex.community.activity.ForgetPasswordActivity;
import com.quavivex.community.activity.InvitingVisitorActivity;
import com.quavivex.community.activity.MainActivity;
import com.quavivex.community.activity.RegisterActivity;
import com.quavivex.community.activity.UpdatePasswordActivity;
import com.quavivex.community.adapter.ChooseAuthorityAdapter;
import com.quavivex.community.adapter.InvitationAdapter;
import com.quavivex.community.adapter.VisitorAdapter;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class CommunityRulesTest extends CommunityTest {

	@Test
	public void memberFormsAskForEachEmptyFieldAndTheServerRefusesWrongCodesAndPasswords() {
		RegisterActivity register = start(RegisterActivity.class);
		click(register, R.id.btnSure);
		waitForToast("请输入手机号");
		type(register, R.id.etNumber, "13700000000");
		click(register, R.id.btnSure);
		waitForToast("请输入验证码");
		type(register, R.id.etCode, "0000");
		click(register, R.id.btnSure);
		waitForToast("请输入密码");
		type(register, R.id.etNewPassWords, "111111");
		click(register, R.id.btnSure);
		waitForToast("数据获取错误!验证码错误");

		ForgetPasswordActivity forget = start(ForgetPasswordActivity.class);
		type(forget, R.id.etNumber, "13800000000");
		type(forget, R.id.etCode, "0000");
		click(forget, R.id.btnSure);
		waitForToast("请输入新密码");

		// The change-password screen is opened after a member login.
		login("13800000000", "123456");
		UpdatePasswordActivity password = start(UpdatePasswordActivity.class);
		click(password, R.id.btnSure);
		waitForToast("请输入旧密码");
		type(password, R.id.etOldPassword, "000000");
		type(password, R.id.etNewPassword, "654321");
		type(password, R.id.etNewPasswordAgain, "654320");
		click(password, R.id.btnSure);
		waitForToast("新密码和确认密码不一致");
		type(password, R.id.etNewPasswordAgain, "654321");
		click(password, R.id.btnSure);
		// Once the local checks pass, the server refuses the wrong old password.
		waitForToast("原密码错误");
	}

	@Test
	public void anInvitationNeedsADoorAndSendsOnlyTheDoorsPickedLast() {
		MainActivity main = login("13800000000", "123456");
		// Waits until the main screen shows the member's building before opening the invitation.
		waitFor(() -> "1".equals(text(main, R.id.etBuilding)));
		InvitingVisitorActivity invite = start(InvitingVisitorActivity.class);
		type(invite, R.id.etName, "王五");
		type(invite, R.id.etPhone, "13900000001");
		type(invite, R.id.etTime, "2026-01-02 10:00");
		click(invite, R.id.btnSure);
		waitForToast("请填写完整");

		// Two separate picks are made, and the second replaces the first.
		pickDoor(invite, "小区大门");
		pickDoor(invite, "1号楼单元门");
		assertEquals("1号楼单元门", text(invite, R.id.etRole));
		click(invite, R.id.btnSure);
		waitFor(invite::isFinishing);
		// Reads the last body posted to checkQrCodeagent: exactly one door, the last picked, and
		// no number key.
		JsonObject sent = server.store("checkQrCodeagent").lastEntry().getValue();
		assertEquals(1, sent.getAsJsonArray("authority").size());
		assertEquals("1号楼单元门", sent.getAsJsonArray("authority").get(0).getAsJsonObject().get("name").getAsString());
		assertFalse(sent.has("number"));
	}

	@Test
	public void theDoorOpensOnlyNearADoorWithBluetoothOnAndBackTwiceLeaves() {
		MainActivity main = login("13800000000", "123456");
		// No scan result has arrived yet, so no door is near.
		click(main, R.id.layout_openDoor);
		waitForToast("请在门禁设备附近操作!");

		// doorInRange lets the scan start and feeds it a nearby device.
		doorInRange();
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(false);
		click(main, R.id.layout_openDoor);
		waitForToast("蓝牙未开启，请开启蓝牙！");
		shadowOf(adapter).setEnabled(true);
		click(main, R.id.layout_openDoor);
		waitForToast("开门成功！");
		// No vibration follows, with no vibrate setting stored (freshMember clears it).
		assertFalse(shadowOf((Vibrator) app.getSystemService(Vibrator.class)).isVibrating());

		// The first back press does not leave; a second one right after finishes the screen.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}

	@Test
	public void aRecycledRowShowsTheVipIconOnlyForAVipVisitor() {
		ArrayList<CheckQrCode> visitors = new ArrayList<CheckQrCode>();
		for (String type : new String[] { "普通访客", "贵宾访客" }) {
			CheckQrCode visitor = new CheckQrCode();
			visitor.setType(type);
			visitors.add(visitor);
		}
		for (QuaviVexAdapter adapter : new QuaviVexAdapter[] { new InvitationAdapter(app, visitors),
				new VisitorAdapter(app, visitors) }) {
			// Row 0 is a plain visitor, whose view is then reused for the VIP at row 1, so the
			// icon must switch from GONE to VISIBLE rather than keep the old state.
			View row = adapter.getView(0, null, null);
			assertEquals(View.GONE, row.findViewById(R.id.ivVip).getVisibility());
			assertEquals(View.VISIBLE, adapter.getView(1, row, null).findViewById(R.id.ivVip).getVisibility());
		}
	}

	@Test
	public void aRecycledDoorRowIsCheckedOnlyForAPickedDoor() {
		ArrayList<Door> doors = new ArrayList<Door>();
		for (long id = 1; id <= 2; id++) {
			Door door = new Door();
			door.setId(id);
			doors.add(door);
		}
		ChooseAuthorityAdapter adapter = new ChooseAuthorityAdapter(app, doors);
		View row = adapter.getView(0, null, null);
		// Checking the first door and reusing its view for the second door must show the box
		// unchecked, and the first door checked again.
		row.findViewById(R.id.checkedView).performClick();
		assertFalse(((CheckBox) adapter.getView(1, row, null).findViewById(R.id.checkedView)).isChecked());
		assertTrue(((CheckBox) adapter.getView(0, row, null).findViewById(R.id.checkedView)).isChecked());
	}

	@Test
	public void aRotatedMainScreenHoldsEachTabOnce() {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		// Recreating, as on rotation, must leave 3 tab views in the container rather than adding
		// more.
		main.recreate();
		assertEquals(3, ((ViewGroup) main.get().findViewById(R.id.fragment_container)).getChildCount());
	}
}
