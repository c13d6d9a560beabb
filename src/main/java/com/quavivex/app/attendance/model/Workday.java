/*
 * Computes attendance figures from work settings, clock records and leave. The one-argument
 * constructor only formats today's start and end times through times. The six-argument constructor
 * walks each user day by day and lets count sort every day into that user's AttendanceTool
 * counters. It then sums those counters into the totals and derives the presence percentage.
 * minutes reduces a Date to its minute of the day, so only clock time is compared. All results are
 * fixed at construction and the getters only read them.
 */
package com.quavivex.app.attendance.model;

import com.quavivex.app.worksetting.model.WorkSetting;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.mine.user.model.User;
import com.quavivex.work.apply.model.Vacation;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 考勤计算。
 * 一个参数：这个考勤设置今天的上下班时间（今天不是工作日时为空串）。
 * 六个参数：按人、按天数打卡，type 1 只数 date 那天，2 数 date 所在月（到今天为止）。每人每天：
 * 在请假起止日期内记请假；否则有外出考勤记外勤；否则若是工作日，上班打卡晚于上班时间记迟到、
 * 不晚记准时，下班打卡早于下班时间记早退；没有上班打卡、或已过去的那天没有下班打卡，各记一次未打卡。
 * 工作日看这人当天打卡所带的考勤设置，当天没打卡的看名为"公司"的考勤设置。
 * 出勤率：有上班打卡或外勤的人数占全部人员的百分比（不论是否工作日）。
 */
public class Workday {

	/**
	 * Both stay empty strings when the setting is null or today is not a working day.
	 */
	private String comeTime = "";
	private String bcakTime = "";
	/**
	 * Totals over all users, summed from each user's AttendanceTool.
	 */
	private int out, leave, notHint, late, early, percent;
	private ArrayList<AttendanceTool> mList = new ArrayList<AttendanceTool>();

	public Workday(WorkSetting ws) {
		// Uses the current instant, so the weekday chosen is today's in the default time zone.
		Date[] t = times(ws, Calendar.getInstance());
		if (t != null) {
			comeTime = DateUtils.format(t[0], "HH:mm");
			bcakTime = DateUtils.format(t[1], "HH:mm");
		}
	}

	public Workday(ArrayList<WorkSetting> wsList, ArrayList<ArrayList<Attendance>> items, ArrayList<Vacation> vList,
			Date date, ArrayList<User> users, int type) {
		// If several settings are named 公司, the last one in the list wins. With none, company
		// stays null, and a day with no record of the user's own is then treated as non-working.
		WorkSetting company = null;
		for (WorkSetting ws : wsList) {
			if ("公司".equals(ws.getName())) {
				company = ws;
			}
		}
		// The nested lists are flattened so that each day scan sees every record; count filters
		// them by user and day itself.
		ArrayList<Attendance> all = new ArrayList<Attendance>();
		for (ArrayList<Attendance> list : items) {
			all.addAll(list);
		}
		Calendar first = Calendar.getInstance();
		first.setTime(date);
		// Type 1 counts a single day; any other value counts as many days as date's month has, for
		// example 31 for a date in March. The walk starts at date itself, not at the first of its
		// month.
		int days = type == 1 ? 1 : first.getActualMaximum(Calendar.DAY_OF_MONTH);
		int present = 0;
		for (User u : users) {
			AttendanceTool at = new AttendanceTool();
			at.setName(u.getRealName());
			// Cloned so that each user restarts from the same first day.
			Calendar day = (Calendar) first.clone();
			boolean came = false;
			// Stops after days steps, or at the first day whose start instant lies after now, so
			// future days are never counted.
			for (int i = 0; i < days && day.getTimeInMillis() <= System.currentTimeMillis(); i++) {
				// came becomes true if the user clocked in or worked outside on any counted day.
				came |= count(at, u, day, all, vList, company);
				day.add(Calendar.DAY_OF_MONTH, 1);
			}
			if (came) {
				present++;
			}
			out += at.getOut();
			leave += at.getLeave();
			notHint += at.getNoHit();
			late += at.getLate();
			early += at.getEarly();
			mList.add(at);
		}
		// Integer division truncates: 2 of 3 users gives 200 / 3 = 66. An empty user list gives 0
		// instead of dividing by zero.
		percent = users.isEmpty() ? 0 : present * 100 / users.size();
	}

	/** 一人一天；返回这人那天是否上班打卡或外勤 */
	private static boolean count(AttendanceTool at, User u, Calendar day, ArrayList<Attendance> all,
			ArrayList<Vacation> vList, WorkSetting ws) {
		// A record belongs to the day when day <= createTime < next, a half-open window one
		// calendar day long.
		Calendar next = (Calendar) day.clone();
		next.add(Calendar.DAY_OF_MONTH, 1);
		Attendance come = null;
		Attendance back = null;
		boolean outside = false;
		// When one type occurs several times that day, the last record in list order wins. ws is
		// replaced by the setting of each matching record, so the user's last record of the day
		// decides the schedule.
		for (Attendance a : all) {
			Date t = a.getCreateTime();
			if (u.equals(a.getUser()) && !t.before(day.getTime()) && t.before(next.getTime())) {
				ws = a.getWorkSetting();
				if ("上班打卡".equals(a.getType())) {
					come = a;
				} else if ("下班打卡".equals(a.getType())) {
					back = a;
				} else {
					outside = true;
				}
			}
		}
		// Leave comes first. A leave matches when its creator string equals the user's real name,
		// it begins before next and it ends on or after day. One leave day is then counted and
		// nothing else is judged, but the return value still reports a clock-in.
		for (Vacation v : vList) {
			if (v.getCreator() != null && v.getCreator().equals(u.getRealName())
					&& v.getBeginDate().before(next.getTime()) && !v.getEndDate().before(day.getTime())) {
				at.setLeave(at.getLeave() + 1);
				return come != null;
			}
		}
		// Outside work counts once and marks the user present, and no lateness is judged.
		if (outside) {
			at.setOut(at.getOut() + 1);
			return true;
		}
		Date[] t = times(ws, day);
		// On a day off or with no setting, nothing is counted, but a clock-in still marks the user
		// present.
		if (t == null) {
			return come != null;
		}
		// Compared by minute of the day: a 09:01 clock-in against a 09:00 start gives 541 > 540,
		// so it is late, and 09:00 exactly is on time. A null start time counts as on time.
		if (come == null) {
			at.setNoHit(at.getNoHit() + 1);
		} else if (t[0] != null && minutes(come.getCreateTime()) > minutes(t[0])) {
			at.setLate(at.getLate() + 1);
		} else {
			at.setIn(at.getIn() + 1);
		}
		// A missing clock-out is counted only once the whole day has passed, so today is not
		// marked yet. One day can therefore add two missed counts.
		if (back == null) {
			if (next.getTimeInMillis() <= System.currentTimeMillis()) {
				at.setNoHit(at.getNoHit() + 1);
			}
		} else if (t[1] != null && minutes(back.getCreateTime()) < minutes(t[1])) {
			at.setEarly(at.getEarly() + 1);
		}
		return come != null;
	}

	/** 那天的上下班时间；不是工作日时为 null */
	private static Date[] times(WorkSetting ws, Calendar day) {
		// Index 0 is the start time and index 1 the end time, and either may be null. A null
		// setting means there is no schedule at all.
		if (ws == null) {
			return null;
		}
		switch (day.get(Calendar.DAY_OF_WEEK)) {
		case Calendar.MONDAY:
			return ws.wMonday ? new Date[] { ws.getComeTime1(), ws.getBackTime1() } : null;
		case Calendar.TUESDAY:
			return ws.wTuesday ? new Date[] { ws.getComeTime2(), ws.getBackTime2() } : null;
		case Calendar.WEDNESDAY:
			return ws.wWednesday ? new Date[] { ws.getComeTime3(), ws.getBackTime3() } : null;
		case Calendar.THURSDAY:
			return ws.wThursday ? new Date[] { ws.getComeTime4(), ws.getBackTime4() } : null;
		case Calendar.FRIDAY:
			return ws.wFriday ? new Date[] { ws.getComeTime5(), ws.getBackTime5() } : null;
		case Calendar.SATURDAY:
			return ws.wSaturday ? new Date[] { ws.getComeTime6(), ws.getBackTime6() } : null;
		// Only Sunday reaches here, since every other weekday has its own case.
		default:
			return ws.wSunday ? new Date[] { ws.getComeTime7(), ws.getBackTime7() } : null;
		}
	}

	/** 一天里的第几分钟 */
	private static int minutes(Date time) {
		// Uses the default time zone, like the other Calendar uses in this class.
		Calendar c = Calendar.getInstance();
		c.setTime(time);
		return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
	}

	public String getComeTime() {
		return comeTime;
	}

	public String getBcakTime() {
		return bcakTime;
	}

	/**
	 * The d-prefixed and m-prefixed getters return the same fields; only the type given at
	 * construction decides whether the totals cover one day or a month.
	 */
	public int getdOut() {
		return out;
	}

	public int getdLeave() {
		return leave;
	}

	public int getdNotHint() {
		return notHint;
	}

	public int getdLate() {
		return late;
	}

	public int getdEarly() {
		return early;
	}

	public int getPercent() {
		return percent;
	}

	public int getmOut() {
		return out;
	}

	public int getmLeave() {
		return leave;
	}

	public int getmNotHint() {
		return notHint;
	}

	public int getmLate() {
		return late;
	}

	public int getmEarly() {
		return early;
	}

	/**
	 * Returns the live list, one entry per user in the order of users.
	 */
	public ArrayList<AttendanceTool> getmList() {
		return mList;
	}
}
