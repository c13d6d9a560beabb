/*
 * Checks attendance statistics at two levels: one test punches through the app against this
 * class's stub server and reads the daily and monthly screens, while the others build
 * DailyAttendanceAdpter and Workday directly from JSON and assert on their counts. The at helper
 * puts every hand-built timestamp on yesterday's date.
 */
package com.quavivex.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quavivex.AppTest;
import com.quavivex.app.attendance.activity.CountAttendanceActivity;
import com.quavivex.app.attendance.adapter.DailyAttendanceAdpter;
import com.quavivex.app.attendance.model.Attendance;
import com.quavivex.app.attendance.model.AttendanceTool;
import com.quavivex.app.attendance.model.Workday;
import com.quavivex.app.attendance.request.AttendanceRequest;
import com.quavivex.app.worksetting.model.WorkSetting;
import com.quavivex.base.model.JsonResponseParser;
import com.quavivex.community.R;
import com.quavivex.main.ConstructionTest;
import com.quavivex.main.activity.MainActivity;
import com.quavivex.mine.user.model.User;
import com.quavivex.work.apply.model.Vacation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Attendance statistics (a server of its own: the punch test must find no punch of today). */
public class AttendanceCountTest extends AppTest {

	@Test
	public void theCompanysPunchesAreCountedByDayAndMonth() {
		MainActivity main = ConstructionTest.login();
		WorkSetting company = JsonResponseParser.GSON.fromJson("{\"id\":1,\"name\":\"公司\",\"range\":100}", WorkSetting.class);
		// saved[0] flags the first reply and saved[1] the second: the listener writes index 1 once
		// index 0 is true, so waiting on saved[1] waits for both saves.
		boolean[] saved = new boolean[2];
		AttendanceRequest request = new AttendanceRequest(main);
		request.addResponseListener((url, reply) -> saved[saved[0] ? 1 : 0] = true);
		for (String[] p : new String[][] { { "上班打卡", "30" }, { "下班打卡", "150" } }) {
			Attendance a = new Attendance();
			a.setType(p[0]);
			a.setWorkSetting(company);
			// 30 is within the range of 100 and 150 is beyond it, giving one in-range and one
			// out-of-range punch.
			a.setDistance(Integer.parseInt(p[1]));
			request.getAttendanceSave(a);
		}
		waitFor(() -> saved[1]);

		CountAttendanceActivity count = (CountAttendanceActivity) AttendanceTest.open(main, "考勤统计");
		// With the only user having punched, the daily rate reads 100%, which also marks the list
		// as loaded.
		waitFor(() -> text(count, R.id.tvPercent).equals("100%"));
		ExpandableListView days = (ExpandableListView) count.findViewById(R.id.xListView1);
		ExpandableListAdapter groups = days.getExpandableListAdapter();
		assertEquals(1, groups.getChildrenCount(0)); // one row for the one person, both punches in it
		View person = groups.getChildView(0, 0, true, null, days);
		assertEquals("管理员", ((TextView) person.findViewById(R.id.tvName2)).getText().toString());
		// The range check uses each punch's own distance: 30 against 100 is in range, 150 is out.
		assertEquals("(范围内)", ((TextView) person.findViewById(R.id.tvComeRange)).getText().toString());
		assertEquals("(超出范围)", ((TextView) person.findViewById(R.id.tvBackRange)).getText().toString());

		// Expanded now so that the later return to the daily tab must redraw an open group.
		days.expandGroup(0);

		((RadioButton) count.findViewById(R.id.tab_two)).setChecked(true);
		ListView month = (ListView) count.findViewById(R.id.xListView2);
		waitFor(() -> month.getAdapter() != null && month.getAdapter().getCount() == 3);
		assertEquals("管理员", ((AttendanceTool) month.getAdapter().getItem(1)).getName());

		// the previous month has no punches; back on the daily tab its open group is drawn again
		Calendar previous = Calendar.getInstance();
		previous.add(Calendar.MONTH, -1);
		// tvDate2 opens the month picker pop-up; its month wheel counts from 1, hence MONTH + 1
		// below.
		click(count, R.id.tvDate2);
		View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((NumberPicker) picker.findViewById(R.id.widget_picker_year)).setValue(previous.get(Calendar.YEAR));
		((NumberPicker) picker.findViewById(R.id.widget_picker_month)).setValue(previous.get(Calendar.MONTH) + 1);
		// Kept to detect the reload: the adapter is replaced, not refilled, when the month
		// changes.
		ListAdapter thisMonth = month.getAdapter();
		picker.findViewById(R.id.widget_btn_ok).performClick();
		waitFor(() -> month.getAdapter() != thisMonth);
		((RadioButton) count.findViewById(R.id.tab_one)).setChecked(true);
		// Two visible children are the expanded group and its one person row, redrawn after the
		// month switch with the rate still 100%.
		waitFor(() -> days.getChildCount() == 2 && text(count, R.id.tvPercent).equals("100%"));
	}

	@Test
	public void punchesAtTheRangesEdgeAreInRange() {
		// Distance equals range exactly, so both expected labels show that the edge counts as
		// inside.
		WorkSetting company = JsonResponseParser.GSON.fromJson("{\"id\":1,\"name\":\"公司\",\"range\":100}", WorkSetting.class);
		String punch = "{\"type\":\"%s\",\"distance\":100,\"createTime\":%d,\"creator\":\"甲\",\"user\":{\"realName\":\"甲\"},\"workSetting\":{\"id\":1}}";
		ArrayList<Attendance> punches = new ArrayList<Attendance>();
		punches.add(JsonResponseParser.GSON.fromJson(String.format(punch, "上班打卡", at(9, 0)), Attendance.class));
		punches.add(JsonResponseParser.GSON.fromJson(String.format(punch, "下班打卡", at(18, 0)), Attendance.class));
		// Built directly with a null parent view, one setting and one list of punches per setting,
		// so no server is involved.
		View person = new DailyAttendanceAdpter(new ArrayList<WorkSetting>(Arrays.asList(company)),
				new ArrayList<ArrayList<Attendance>>(Arrays.asList(punches)), RuntimeEnvironment.getApplication())
				.getChildView(0, 0, true, null, null);
		assertEquals("(范围内)", ((TextView) person.findViewById(R.id.tvComeRange)).getText().toString());
		assertEquals("(范围内)", ((TextView) person.findViewById(R.id.tvBackRange)).getText().toString());
	}

	/** Yesterday at the given hour and minute. */
	static long at(int hour, int minute) {
		// Today's date minus one day, then the time set with seconds and milliseconds zeroed, so
		// at(0, 0) is yesterday's midnight.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -1);
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	@Test
	public void aDayCountsLateEarlyLeaveFieldWorkAndMissedPunches() {
		StringBuilder ws = new StringBuilder("{\"name\":\"公司\"");
		String[] days = { "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday" };
		// Every weekday is a workday from 9:00 to 18:00, filled as wMonday to wSunday with
		// comeTime1 to 7 and backTime1 to 7, so the test holds on any day of the week.
		for (int i = 0; i < 7; i++) {
			ws.append(String.format(",\"w%s\":true,\"comeTime%d\":%d,\"backTime%d\":%d", days[i], i + 1, at(9, 0), i + 1, at(18, 0)));
		}
		ws.append("}");
		WorkSetting setting = JsonResponseParser.GSON.fromJson(ws.toString(), WorkSetting.class);
		ArrayList<User> users = new ArrayList<User>();
		for (String u : new String[] { "{\"id\":1,\"realName\":\"甲\"}", "{\"id\":2,\"realName\":\"乙\"}",
				"{\"id\":3,\"realName\":\"丙\"}", "{\"id\":4,\"realName\":\"丁\"}" }) {
			users.add(JsonResponseParser.GSON.fromJson(u, User.class));
		}
		ArrayList<Attendance> punches = new ArrayList<Attendance>();
		String punch = "{\"type\":\"%s\",\"createTime\":%d,\"user\":{\"id\":%d},\"workSetting\":" + ws + "}";
		// 甲 comes at 9:20 and leaves at 17:00, one late arrival and one early leave.
		punches.add(JsonResponseParser.GSON.fromJson(String.format(punch, "上班打卡", at(9, 20), 1), Attendance.class));
		punches.add(JsonResponseParser.GSON.fromJson(String.format(punch, "下班打卡", at(17, 0), 1), Attendance.class));
		// 丁 has only a field-work punch, counted as out.
		punches.add(JsonResponseParser.GSON.fromJson(String.format(punch, "外出考勤", at(10, 0), 4), Attendance.class));
		// 乙's one-day leave covers yesterday; creator is the only field linking it to 乙.
		ArrayList<Vacation> leave = new ArrayList<Vacation>(Arrays.asList(JsonResponseParser.GSON.fromJson(
				String.format("{\"creator\":\"乙\",\"beginDate\":%d,\"endDate\":%d}", at(0, 0), at(0, 0)), Vacation.class)));
		ArrayList<ArrayList<Attendance>> items = new ArrayList<ArrayList<Attendance>>(Arrays.asList(punches));

		// The date is yesterday's midnight, matching the at times of the punches and the leave.
		Workday day = new Workday(new ArrayList<WorkSetting>(Arrays.asList(setting)), items, leave, new Date(at(0, 0)), users, 1);
		assertEquals(1, day.getdLate());
		assertEquals(1, day.getdEarly());
		assertEquals(1, day.getdLeave());
		assertEquals(1, day.getdOut());
		assertEquals(2, day.getdNotHint()); // 丙 punched neither in nor out
		assertEquals(50, day.getPercent()); // 甲 and 丁 of four
	}
}
