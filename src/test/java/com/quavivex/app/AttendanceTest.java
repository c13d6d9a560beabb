/*
 * Drives the attendance screens end to end against this class's stub server: the work-setting
 * list, add, detail, edit and delete screens, and the punch screen with its confirm dialog.
 * Location comes from LocationClient.setLocation, and results of child activities are passed back
 * by hand with receiveResult, since each child is started separately by next. Punches and settings
 * stored by one test stay on the server for the others in this class.
 */
package com.quavivex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.quavivex.AppTest;
import com.quavivex.app.attendance.activity.AttendanceActivity;
import com.quavivex.app.attendance.model.Attendance;
import com.quavivex.app.worksetting.activity.WorkSettingActivity;
import com.quavivex.app.worksetting.activity.WorkSettingAddActivity;
import com.quavivex.app.worksetting.activity.WorkSettingDetailActivity;
import com.quavivex.app.worksetting.activity.WorkSettingUpdateActivity;
import com.quavivex.app.worksetting.activity.WorkTimeChooseActivity;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.community.R;
import com.quavivex.main.ConstructionTest;
import com.quavivex.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AttendanceTest extends AppTest {

	/** Opens the attendance screen of that name from the workbench tile 考勤管理 and its grid. */
	static Activity open(MainActivity main, String name) {
		// The first tap opens the 考勤管理 tile's grid screen, the second the named entry within it.
		return tap(tap(main, R.id.gv_app1, "考勤管理"), R.id.gvMenu, name);
	}

	/** Picks a come and a back time on the time screen the field opens, and hands them back. */
	static void pickTimes(Activity form, int field, int comeHour, int backHour) {
		click(form, field);
		WorkTimeChooseActivity choose = (WorkTimeChooseActivity) next(form);
		pickHour(choose, R.id.etComeTime, comeHour);
		pickHour(choose, R.id.etBackTime, backHour);
		// onSave on the chooser sets its result intent, which receiveResult then hands to the form
		// as if the chooser had finished.
		choose.onSave(null);
		shadowOf(form).receiveResult(new Intent(form, WorkTimeChooseActivity.class), Activity.RESULT_OK,
				shadowOf(choose).getResultIntent());
	}

	static void pickHour(Activity a, int field, int hour) {
		click(a, field);
		View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((NumberPicker) pop.findViewById(R.id.widget_picker_hour)).setValue(hour);
		((NumberPicker) pop.findViewById(R.id.widget_picker_minute)).setValue(30);
		pop.findViewById(R.id.widget_btn_ok).performClick();
	}

	@Test
	public void workSettingsAreAddedShownEditedAndDeleted() {
		// Set before the screens open so the place picker finds this address.
		LocationClient.setLocation(22.5435, 113.9436, "科技园路2号");
		WorkSettingActivity list = (WorkSettingActivity) open(ConstructionTest.login(), "考勤设置");
		ListView rows = (ListView) list.findViewById(R.id.xListView);
		waitFor(() -> rows.getAdapter().getCount() == 3); // header, the seed's 公司, footer

		list.onAdd(null);
		WorkSettingAddActivity add = (WorkSettingAddActivity) next(list);
		type(add, R.id.etName, "项目部");
		pickTimes(add, R.id.etTime1, 8, 17);
		// Without a ticked weekday the picked times are refused with this toast.
		assertEquals("请选择工作日", ShadowToast.getTextOfLatestToast());
		((CheckBox) add.findViewById(R.id.cbMonday)).setChecked(true);
		pickTimes(add, R.id.etTime1, 8, 17);
		assertEquals("08:30-17:30", text(add, R.id.etTime1));
		click(add, R.id.etPlace);
		Activity place = next(add);
		// The place screen fills the address from the location set above before it is saved.
		waitFor(() -> text(place, R.id.etAddress).equals("科技园路2号"));
		((QuaviVexActivity) place).onSave(null);
		shadowOf(add).receiveResult(new Intent(add, place.getClass()), Activity.RESULT_OK,
				shadowOf(place).getResultIntent());
		add.onSave(null);
		// Saving without a range is refused; the range dialog's item 1 then gives 150 metres, as
		// the detail screen shows.
		assertEquals("请添加范围", ShadowToast.getTextOfLatestToast());
		click(add, R.id.etRange);
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.widget_choose_list)).performItemClick(null, 1, 1);
		add.onSave(null);
		waitForToast("新建成功");

		// Reloads the list so the new setting adds a fourth item.
		list.onRefresh(1);
		waitFor(() -> rows.getAdapter().getCount() == 4);
		// Position 2 is the new setting, after the header and the seeded 公司.
		rows.performItemClick(null, 2, 2);
		WorkSettingDetailActivity detail = (WorkSettingDetailActivity) next(list);
		waitFor(() -> text(detail, R.id.tvTime1).equals("08:30-17:30"));
		assertEquals("科技园路2号", text(detail, R.id.tvPlace));
		assertEquals("150.0米", text(detail, R.id.tvRange));

		// the edit form shows the stored times on the 24-hour clock and stores a new pick
		click(detail, R.id.tvUpdate);
		WorkSettingUpdateActivity update = (WorkSettingUpdateActivity) next(detail);
		waitFor(() -> text(update, R.id.etTime1).equals("08:30-17:30"));
		pickTimes(update, R.id.etTime1, 9, 18);
		update.onSave(null);
		waitForToast("修改成功");
		// A fresh detail screen with the same intent reads the stored times back from the server.
		WorkSettingDetailActivity again = start(detail.getIntent(), WorkSettingDetailActivity.class);
		waitFor(() -> text(again, R.id.tvTime1).equals("09:30-18:30"));

		click(again, R.id.tvRemove);
		confirm();
		waitForToast("删除成功");
		assertTrue(again.isFinishing());
		list.onRefresh(1);
		waitFor(() -> rows.getAdapter().getCount() == 3);
	}

	@Test
	public void aPunchIsCheckedAgainstTheSettingsPlaceAndListed() {
		LocationClient.setLocation(22.5435, 113.9436, "科技园路2号"); // 0.0004° north of the 公司 setting
		AttendanceActivity punch = (AttendanceActivity) open(ConstructionTest.login(), "考勤");
		ListView rows = (ListView) punch.findViewById(R.id.xListView);
		waitFor(() -> !text(punch, R.id.tvUnitPrice3).equals("--:--")); // the 公司 setting has come

		// layoutAttendance1 is the sign-in tile; its dialog fills distance and place once the
		// location is compared with the setting.
		click(punch, R.id.layoutAttendance1);
		Dialog confirm = ShadowDialog.getLatestDialog();
		waitFor(() -> "45米".equals(((TextView) confirm.findViewById(R.id.tvDistance)).getText().toString()));
		assertEquals("公司", ((TextView) confirm.findViewById(R.id.tvPlace)).getText().toString());
		confirm.findViewById(R.id.btn_ok).performClick();
		waitForToast("签到成功");
		assertFalse(punch.findViewById(R.id.layoutAttendance1).isClickable());
		assertTrue(punch.findViewById(R.id.layoutAttendance2).isClickable());
		// The list reloads with the new punch as item 1, holding the address and distance it was
		// made with.
		waitFor(() -> rows.getAdapter().getCount() == 3);
		Attendance row = (Attendance) rows.getAdapter().getItem(1);
		assertEquals("科技园路2号", row.getAddress());
		assertEquals(45, row.getDistance());

		// opened again the same day, the sign-in stays shut and the sign-out open
		AttendanceActivity later = start(AttendanceActivity.class);
		// The new activity starts fresh, so this checks state restored on open, not kept in
		// memory.
		waitFor(() -> !later.findViewById(R.id.layoutAttendance1).isClickable());
		assertTrue(later.findViewById(R.id.layoutAttendance2).isClickable());
	}

	@Test
	public void aPunchsReplyIsTakenForThePunchSentNotForADialogOpenedSince() {
		LocationClient.setLocation(22.5435, 113.9436, "科技园路2号");
		AttendanceActivity punch = (AttendanceActivity) open(ConstructionTest.login(), "考勤");
		waitFor(() -> !text(punch, R.id.tvUnitPrice3).equals("--:--"));
		// layoutAttendance3 is the field-work tile, confirmed before the sign-in dialog is opened.
		click(punch, R.id.layoutAttendance3);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		click(punch, R.id.layoutAttendance1); // before the field punch's reply
		// The toast must name the field punch even though the sign-in dialog is now the latest one
		// open.
		waitForToast("外勤考勤成功");
		server.store("attendanceagent").clear(); // the other punch test lists its own punch only
	}
}
