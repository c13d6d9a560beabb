/*
 * Shows a company's attendance statistics for one day or one month, switched by a two-tab radio
 * group. Loading is a chain of requests whose responses all arrive in OnMessageResponse and are
 * told apart by URL suffix. The chain runs from the current user's detail to the work-setting
 * list, then the company's users, then vacations for the selected range, then daily or monthly
 * attendance. The type field and the date labels tvDate1 and tvDate2 decide which range and which
 * attendance request each step sends. Picking a date or switching tab restarts the chain at the
 * vacation step and reuses the settings and users already loaded.
 */
package com.quavivex.app.attendance.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavivex.app.attendance.adapter.DailyAttendanceAdpter;
import com.quavivex.app.attendance.adapter.MonthlyAttendanceAdpter;
import com.quavivex.app.attendance.model.Attendance;
import com.quavivex.app.attendance.model.AttendanceTool;
import com.quavivex.app.attendance.model.Workday;
import com.quavivex.app.attendance.request.AttendanceRequest;
import com.quavivex.app.company.model.Company;
import com.quavivex.app.worksetting.model.WorkSetting;
import com.quavivex.app.worksetting.request.WorkSettingRequest;
import com.quavivex.base.UserInfo;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.Page;
import com.quavivex.base.model.PageTypeParameter;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.common.widget.DataPickerPopWindow;
import com.quavivex.common.widget.xlistview.XListView;
import com.quavivex.community.R;
import com.quavivex.mine.user.model.User;
import com.quavivex.mine.user.request.UserRequest;
import com.quavivex.work.apply.model.Vacation;
import com.quavivex.work.apply.request.VacationRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 考勤统计
 */
@ContentView(R.layout.activity_app_attendance_count)
public class CountAttendanceActivity extends QuaviVexActivity implements XListView.IXListViewListener {

	@ViewInject(R.id.tvField)
	private TextView tvField;
	@ViewInject(R.id.tvLeave)
	private TextView tvLeave;
	@ViewInject(R.id.tvNothit)
	private TextView tvNothit;
	@ViewInject(R.id.tvLate)
	private TextView tvLate;
	@ViewInject(R.id.tvEarly)
	private TextView tvEarly;
	@ViewInject(R.id.tvPercent)
	private Button tvPercent;
	@ViewInject(R.id.tvDate1)
	private TextView tvDate1;
	@ViewInject(R.id.layout1)
	private RelativeLayout layout1;
	@ViewInject(R.id.tvDate2)
	private TextView tvDate2;
	@ViewInject(R.id.layout2)
	private RelativeLayout layout2;
	@ViewInject(R.id.xListView2)
	private XListView xListView2;
	@ViewInject(R.id.xListView1)
	private ExpandableListView xlistView1;
	@ViewInject(R.id.tab_one)
	private RadioButton tab_one;
	@ViewInject(R.id.tab_two)
	private RadioButton tab_two;

	@ViewInject(R.id.tab_group)
	private RadioGroup tab_group;

	/**
	 * Each request registers this activity as its listener in initData, so every response comes
	 * back through OnMessageResponse.
	 */
	private AttendanceRequest attendanceRequest;
	private UserRequest userRequest;
	/**
	 * A second user request used only for the company member lookup, while userRequest fetches the
	 * current user's detail.
	 */
	private UserRequest userRequest2;
	private WorkSettingRequest workSettingRequest;
	private VacationRequest vacationRequest;

	private Attendance attendance = new Attendance();
	private WorkSetting workSetting = new WorkSetting();
	/**
	 * Work settings from the list response; entry i lines up with itemList entry i when
	 * attendanceHandle starts on an empty itemList.
	 */
	private ArrayList<WorkSetting> groupList = new ArrayList<WorkSetting>();
	/**
	 * One attendance list per work setting, given to mAdapter1 as its child data and emptied only
	 * when the current page index is 1.
	 */
	private ArrayList<ArrayList<Attendance>> itemList = new ArrayList<ArrayList<Attendance>>();
	/**
	 * Vacations for the selected range, replaced by each vacationCount response and so null when
	 * that response has no content.
	 */
	private ArrayList<Vacation> vList = new ArrayList<Vacation>();
	private ArrayList<User> uList = new ArrayList<User>();
	/**
	 * Monthly rows built by Workday; each monthly response reassigns this field and wraps it in a
	 * new adapter.
	 */
	private ArrayList<AttendanceTool> mList = new ArrayList<AttendanceTool>();
	private ArrayList<Attendance> aList = new ArrayList<Attendance>();

	/**
	 * The one page object passed with every request; the tab listener resets its index to 1, and
	 * that index decides whether the attendance responses empty itemList.
	 */
	private Page currentPage = new Page();
	private DailyAttendanceAdpter mAdapter1;
	private MonthlyAttendanceAdpter mAdapter2;

	/**
	 * Holds only the logged-in id until the detail response replaces it; its company id feeds the
	 * company user lookup.
	 */
	private User user;

	/**
	 * 1 for the daily tab and 2 for the monthly tab; read by the findByCompany and vacationCount
	 * steps to choose the range and the attendance request.
	 */
	private int type;

	// 日考勤统计的日期选择
	@Event(R.id.tvDate1)
	private void eventDate1(View view) {
		// Opens a day picker preset to today; on save the chosen day is both start and end of the
		// range and the chain restarts at the vacation lookup.
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);
		DataPickerPopWindow data = new DataPickerPopWindow(CountAttendanceActivity.this, year, month, day, false);
		data.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		data.setOnDateTimeListener(new DataPickerPopWindow.PopDataPickerWindow() {

			@Override
			public void SaveData(String dataTime) {
				// The label is written first because the vacationCount and daily steps read the
				// range back from tvDate1, not from this parameter.
				tvDate1.setText(dataTime);

				PageTypeParameter pageTypeParameter = new PageTypeParameter();
				pageTypeParameter.setPage(currentPage);
				pageTypeParameter.setTypeInt(1);
				pageTypeParameter.setStr1(tvDate1.getText().toString());
				pageTypeParameter.setStr2(tvDate1.getText().toString());
				vacationRequest.findByDate(pageTypeParameter);

			}
		});

	}

	// 月考勤统计的日期选择
	@Event(R.id.tvDate2)
	private void eventDate2(View view) {
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		// This picker takes only year and month, so the label holds a yyyy-MM value.
		DataPickerPopWindow data = new DataPickerPopWindow(CountAttendanceActivity.this, year, month);
		data.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		data.setOnDateTimeListener(new DataPickerPopWindow.PopDataPickerWindow() {

			@Override
			public void SaveData(String dataTime) {
				// As with tvDate1, later steps rebuild the monthly range from this label.
				tvDate2.setText(dataTime);
				PageTypeParameter pageTypeParameter = new PageTypeParameter();
				pageTypeParameter.setPage(currentPage);
				pageTypeParameter.setTypeInt(2);
				pageTypeParameter.setStr1(tvDate2.getText().toString() + "-01");
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
				Calendar c1 = Calendar.getInstance();
				try {
					// The label is parsed only to learn how many days the month has: a 30-day
					// month gives an end of -30 and a 31-day month -31. If parsing fails, c1 keeps
					// the current time and the current month's length is used.
					c1.setTime(sdf.parse(tvDate2.getText().toString()));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				pageTypeParameter.setStr2(tvDate2.getText().toString() + "-" + c1.getActualMaximum(Calendar.DAY_OF_MONTH));
				vacationRequest.findByDate(pageTypeParameter);

			}
		});
	}

	@Override
	public void initData() {
		// 初始化
		userRequest = new UserRequest(this);
		// Every request must be registered before getUserDetail is sent, since each step of the
		// chain is handled only by OnMessageResponse.
		userRequest.addResponseListener(this);
		user = new User();
		// Only the id is set here; the detail response supplies the rest, including the company.
		user.setId(UserInfo.getInstance().getUserId());
		userRequest2 = new UserRequest(this);
		userRequest2.addResponseListener(this);
		workSettingRequest = new WorkSettingRequest(this);
		workSettingRequest.addResponseListener(this);
		attendanceRequest = new AttendanceRequest(this);
		attendanceRequest.addResponseListener(this);
		vacationRequest = new VacationRequest(this);
		vacationRequest.addResponseListener(this);
		// 日考勤
		mAdapter1 = new DailyAttendanceAdpter(groupList, itemList, this);
		// mAdapter1 is built over groupList and itemList, which later steps refill and then signal
		// with notifyDataSetChanged.
		xlistView1.setEmptyView(null);
		xlistView1.setAdapter(mAdapter1);
		// 月考勤
		mAdapter2 = new MonthlyAttendanceAdpter(this, mList);
		xListView2.setEmptyView(null);
		xListView2.setAdapter(mAdapter2);
		// Starts on the daily tab, so the first pass of the chain asks for daily attendance.
		setType(1);
		tab_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each tab switch resets the page index to 1 and the label to today's day or month
				// before restarting at the vacation lookup.
				if (tab_one.getId() == checkedId) {
					setType(1);
					setWindowTitle("日考勤统计");
					layout1.setVisibility(View.VISIBLE);
					xlistView1.setVisibility(View.VISIBLE);
					layout2.setVisibility(View.GONE);
					xListView2.setVisibility(View.GONE);
					currentPage.setCurrentPageIndex(1);
					tvDate1.setText(DateUtils.format(new Date(), "yyyy-MM-dd"));
					PageTypeParameter pageTypeParameter = new PageTypeParameter();
					pageTypeParameter.setPage(currentPage);
					pageTypeParameter.setTypeInt(1);
					pageTypeParameter.setStr1(tvDate1.getText().toString());
					pageTypeParameter.setStr2(tvDate1.getText().toString());
					vacationRequest.findByDate(pageTypeParameter);

				} else if (tab_two.getId() == checkedId) {
					setType(2);
					setWindowTitle("月考勤统计");
					layout1.setVisibility(View.GONE);
					xlistView1.setVisibility(View.GONE);
					layout2.setVisibility(View.VISIBLE);
					xListView2.setVisibility(View.VISIBLE);
					currentPage.setCurrentPageIndex(1);
					tvDate2.setText(DateUtils.format(new Date(), "yyyy-MM"));
					PageTypeParameter pageTypeParameter = new PageTypeParameter();
					pageTypeParameter.setPage(currentPage);
					pageTypeParameter.setTypeInt(2);
					pageTypeParameter.setStr1(tvDate2.getText().toString() + "-01");
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
					Calendar c1 = Calendar.getInstance();
					try {
						c1.setTime(sdf.parse(tvDate2.getText().toString()));
					} catch (ParseException e) {
						e.printStackTrace();
					}
					pageTypeParameter.setStr2(tvDate2.getText().toString() + "-" + c1.getActualMaximum(Calendar.DAY_OF_MONTH));
					vacationRequest.findByDate(pageTypeParameter);

				}
			}
		});

		// Starts the chain; every later step happens in OnMessageResponse.
		userRequest.getUserDetail(user);
		// The findByCompany step reads these labels to build its range, so they need a date before
		// that response arrives.
		tvDate1.setText(DateUtils.format(new Date(), "yyyy-MM-dd"));
		tvDate2.setText(DateUtils.format(new Date(), "yyyy-MM"));
		xlistView1.setVisibility(View.VISIBLE);
		xListView2.setVisibility(View.GONE);
		layout1.setVisibility(View.VISIBLE);
		layout2.setVisibility(View.GONE);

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
		// Matches the daily tab that initData selects at start.
		setWindowTitle("日考勤统计");
		super.initWidget();
	}

	@Override
	public void OnMessageResponse(final String url, final Object result) {
		super.OnMessageResponse(url, result);
		// Each branch matches one URL suffix, and all but the daily and monthly branches send the
		// next request.
		if (url.endsWith("app/express/open/v1/useragent/detail.do")) {
			final JsonResponse<User> reponse = (JsonResponse<User>) result;
			user = reponse.getContent();
			// A missing user ends the chain here and leaves the statistics as they were.
			if (user == null) {
				return;
			}
			workSettingRequest.getWorkSettingList(currentPage);
		}
		if (url.endsWith("app/express/open/v1/workSettingagent/list.do")) {
			final JsonResponse<ArrayList<WorkSetting>> reponse = (JsonResponse<ArrayList<WorkSetting>>) result;
			int i = 0;
			if (reponse.getContent() != null) {
				if (reponse.getContent() != null) {
					i = reponse.getContent().size();
				}
			}
			// With null content groupList ends up empty, and attendanceHandle then adds no groups.
			groupList.clear();
			if (reponse.getContent() != null) {
				for (final WorkSetting con : reponse.getContent()) {
					groupList.add(con);
				}
			}
			Company company = new Company();
			// The detail response must have carried a company; its id is the only field set on the
			// Company sent to findByCompany.
			company.setId(user.getCompany().getId());
			userRequest2.getFindByCompany(company);

		}
		if (url.endsWith("app/express/open/v1/useragent/findByCompany.do")) {
			final JsonResponse<ArrayList<User>> reponse = (JsonResponse<ArrayList<User>>) result;
			// The response list replaces uList as is, so uList is null when there is no content.
			uList = reponse.getContent();
			PageTypeParameter pageTypeParameter = new PageTypeParameter();
			pageTypeParameter.setPage(currentPage);
			// 日考勤统计
			if (type == 1) {
				pageTypeParameter.setStr1(tvDate1.getText().toString());
				pageTypeParameter.setStr2(tvDate1.getText().toString());
				vacationRequest.findByDate(pageTypeParameter);
			}
			// 月考勤统计
			if (type == 2) {
				// Month range: day one written as -01, the last day taken from the month's actual
				// length.
				pageTypeParameter.setStr1(tvDate2.getText().toString() + "-01");
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
				Calendar c1 = Calendar.getInstance();
				try {
					c1.setTime(sdf.parse(tvDate2.getText().toString()));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				pageTypeParameter.setStr2(tvDate2.getText().toString() + "-" + c1.getActualMaximum(Calendar.DAY_OF_MONTH));
				vacationRequest.findByDate(pageTypeParameter);
			}
		}
		if (url.endsWith("app/express/open/v1/applyagent/vacationCount.do")) {
			final JsonResponse<ArrayList<Vacation>> reponse = (JsonResponse<ArrayList<Vacation>>) result;
			// The old list is emptied before vList is pointed at the new content.
			vList.clear();
			vList = reponse.getContent();
			PageTypeParameter pageTypeParameter = new PageTypeParameter();
			pageTypeParameter.setPage(currentPage);
			// 日考勤统计
			if (type == 1) {
				pageTypeParameter.setTypeInt(1);
				pageTypeParameter.setStr1(tvDate1.getText().toString());
				pageTypeParameter.setStr2(tvDate1.getText().toString());
				// Daily: start and end are the same day from tvDate1.
				attendanceRequest.getAttendanceDaily(pageTypeParameter);
			}
			// 月考勤统计
			else {
				// Any type other than 1 ends up in the monthly request here, while the
				// findByCompany step sends nothing for values other than 1 and 2.
				pageTypeParameter.setTypeInt(2);
				pageTypeParameter.setStr1(tvDate2.getText().toString() + "-01");
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
				Calendar c1 = Calendar.getInstance();
				try {
					c1.setTime(sdf.parse(tvDate2.getText().toString()));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				pageTypeParameter.setStr2(tvDate2.getText() + "-" + c1.getActualMaximum(Calendar.DAY_OF_MONTH));
				attendanceRequest.getAttendanceMonthly(pageTypeParameter);
			}
		}

		// 获得单日的考勤信息
		if (url.endsWith("app/express/open/v1/attendanceagent/daily.do")) {
			final ArrayList<Attendance> dailyAttendances = new ArrayList<Attendance>();
			final JsonResponse<ArrayList<Attendance>> reponse = (JsonResponse<ArrayList<Attendance>>) result;
			int i = 0;
			if (reponse.getContent() != null) {
				if (reponse.getContent() != null) {
					i = reponse.getContent().size();
				}
			}
			// On any page index other than 1 the old groups stay, and attendanceHandle appends a
			// fresh set after them.
			if (currentPage.getCurrentPageIndex() == 1) {
				itemList.clear();
			}
			if (reponse.getContent() != null) {
				for (final Attendance a : reponse.getContent()) {
					dailyAttendances.add(a);
				}
			}
			// Groups the day's records by work setting name into itemList, one list per groupList
			// entry.
			attendanceHandle(groupList, dailyAttendances);
			mAdapter1.notifyDataSetChanged();
			Date date = null;
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			try {
				// If the label cannot be parsed, date stays null and is handed to Workday that
				// way.
				date = sdf.parse(tvDate1.getText().toString());
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// 考勤情况
			Workday daily = new Workday(groupList, itemList, vList, date, uList, 1);
			System.out.println(daily.getBcakTime().toString());
			// Workday in mode 1 gives the day's counts; the five counts are shown as plain numbers
			// and the percentage with a % suffix.
			tvField.setText(daily.getdOut() + "");
			tvLeave.setText(daily.getdLeave() + "");
			tvNothit.setText(daily.getdNotHint() + "");
			tvLate.setText(daily.getdLate() + "");
			tvEarly.setText(daily.getdEarly() + "");
			tvPercent.setText(daily.getPercent() + "%");

		}

		// 获得月考勤信息
		if (url.endsWith("app/express/open/v1/attendanceagent/monthly.do")) {
			final ArrayList<Attendance> monthlyAttendances = new ArrayList<Attendance>();
			final JsonResponse<ArrayList<Attendance>> reponse = (JsonResponse<ArrayList<Attendance>>) result;
			int i = 0;
			if (reponse.getContent() != null) {
				if (reponse.getContent() != null) {
					i = reponse.getContent().size();
				}
			}
			// Same page rule as the daily branch: only page 1 empties itemList.
			if (currentPage.getCurrentPageIndex() == 1) {
				itemList.clear();
			}

			if (reponse.getContent() != null) {
				for (final Attendance a : reponse.getContent()) {
					monthlyAttendances.add(a);
				}
			}
			attendanceHandle(groupList, monthlyAttendances);
			// itemList is the daily adapter's too: it must be told before the daily tab shows again.
			mAdapter1.notifyDataSetChanged();
			Date date = null;
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
			try {
				// A failed parse leaves date null for Workday, as in the daily branch.
				date = sdf.parse(tvDate2.getText().toString());
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// Mode 2 gives monthly totals; this branch sets no percentage, so tvPercent keeps its
			// last value.
			Workday monthly = new Workday(groupList, itemList, vList, date, uList, 2);
			tvField.setText(monthly.getmOut() + "");
			tvLeave.setText(monthly.getmLeave() + "");
			tvNothit.setText(monthly.getmNotHint() + "");
			tvLate.setText(monthly.getmLate() + "");
			tvEarly.setText(monthly.getmEarly() + "");
			mList = monthly.getmList();
			// A new adapter is set because mList now refers to the list Workday returned, not the
			// one mAdapter2 was built with.
			mAdapter2 = new MonthlyAttendanceAdpter(this, mList);
			xListView2.setAdapter(mAdapter2);
			mAdapter2.notifyDataSetChanged();
		}

	}

	/**
	 * Pull-to-refresh and load-more do nothing, so the page index only changes through the tab
	 * listener.
	 */
	@Override
	public void onRefresh(final int id) {
	}

	@Override
	public void onLoadMore(final int id) {

	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	@Override
	public void onSave(final Object result) {

		super.onSave(result);
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * 对考勤数据进行处理：按班次名称把考勤记录分组
	 */
	public void attendanceHandle(ArrayList<WorkSetting> wsList, ArrayList<Attendance> aList) {
		// For each work setting in order, collects the records whose work setting name equals its
		// name and appends that list to itemList. A setting with no records still gets an empty
		// list, and a record matching no setting is dropped. Each record needs a work setting with
		// a name, or the comparison throws. Example: two settings X and Y with records X, Y, X
		// give lists of sizes 2 and 1.
		for (int i = 0; i < wsList.size(); i++) {
			ArrayList<Attendance> list = new ArrayList<Attendance>();
			for (int j = 0; j < aList.size(); j++) {
				if (aList.get(j).getWorkSetting().getName().equals(wsList.get(i).getName())) {
					list.add(aList.get(j));
				}
			}
			itemList.add(list);
			// itemList.get(i) is this setting's list only when itemList was empty on entry.
			System.out.println(itemList.get(i).size());
		}
	}

}
