/*
 * Robolectric tests that drive the construction app's site-record screens through the same cycle:
 * log in, open a workbench tile, fill and save the add form, open the new row, edit it and delete
 * it. Along the way they check list rows and detail text. The static helpers chain together:
 * openTile yields a list screen, addAndOpen turns that list into a detail screen, and edit and
 * remove act on that detail and its list. Row counts always include the list's header and footer.
 * Further tests cover form validation, notice paging and the two parameter choosers.
 */
package com.quavivex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.quavivex.AppTest;
import com.quavivex.app.memorandum.activity.MemorandumAddActivity;
import com.quavivex.app.notice.activity.NoticeActivity;
import com.quavivex.app.notice.activity.NoticeAddActivity;
import com.quavivex.app.notice.model.Notice;
import com.quavivex.app.notice.request.NoticeRequest;
import com.quavivex.app.parameter.widget.ZtSysParameterChooseDialog;
import com.quavivex.app.parameter.widget.ZtSysParameterSafetyChooseDialog;
import com.quavivex.app.quality.activity.QualityLogAddActivity;
import com.quavivex.base.model.JsonResponse;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.common.widget.ZtChooseDialog;
import com.quavivex.community.R;
import com.quavivex.main.ConstructionTest;
import com.quavivex.main.activity.MainActivity;
import com.quavivex.mine.financetype.model.SysParameter;
import com.quavivex.mine.menu.model.Menu;
import com.quavivex.project.activity.ProjectDetailActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.function.Consumer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class SiteRecordsTest extends AppTest {

	/** Logs in as the seed admin and opens the workbench tile of that name. */
	static Activity openTile(String name) {
		// The loop does not stop at a match, so each tile with this name is clicked. next(main) is
		// then relied on to return the screen the click started.
		MainActivity main = ConstructionTest.login();
		GridView tiles = (GridView) main.findViewById(R.id.gv_app1);
		for (int i = 0; i < tiles.getCount(); i++) {
			// The adapter's items are cast to Menu, so any other item type throws here.
			if (name.equals(((Menu) tiles.getAdapter().getItem(i)).getName())) {
				tiles.performItemClick(null, i, i);
			}
		}
		// If no tile has this name, nothing is clicked.
		return next(main);
	}

	/** The screen comes back to the front (after the one it opened has closed). */
	static void back(Activity a) {
		// Pausing and then resuming runs the activity's onResume as if its child screen had
		// closed. Callers then wait for the reloaded rows or text.
		Instrumentation i = InstrumentationRegistry.getInstrumentation();
		i.callActivityOnPause(a);
		i.callActivityOnResume(a);
	}

	/** Picks entry i of the chooser dialog shown last, once it has its entries. */
	static void choose(int i) {
		// The list comes from the most recent dialog, so the click that opens the chooser must
		// come just before this call.
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.widget_choose_list);
		// Entries may arrive late. Waiting until the count exceeds i keeps the click off a
		// position that does not exist yet, e.g. choose(1) waits for at least 2 entries.
		waitFor(() -> list.getCount() > i);
		list.performItemClick(null, i, i);
	}

	/** Takes the date (and time) the picker shown last offers: now. */
	static void pickDate() {
		// The picker is a popup window, not a dialog, so it is reached through the application
		// shadow's latest popup.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.widget_btn_ok).performClick();
	}

	/** Picks the seed user in the user chooser the field opens. */
	static void pickUser(Activity form, int field) {
		click(form, field);
		Activity chooser = next(form);
		ListView users = (ListView) chooser.findViewById(R.id.lvUser);
		// The chooser is expected to hold exactly 2 rows before row 0 is taken. The tests later
		// expect that row to be 管理员.
		waitFor(() -> users.getCount() == 2);
		users.performItemClick(null, 0, 0);
		// Robolectric does not deliver the chooser's result by itself. This passes the chooser's
		// result intent to the form's onActivityResult with RESULT_OK, and the request code is
		// found by matching this intent to the one the form started.
		shadowOf(form).receiveResult(new Intent(form, chooser.getClass()), Activity.RESULT_OK,
				shadowOf(chooser).getResultIntent());
	}

	static String rowText(ListView rows, int position, int id) {
		// A fresh row view is built from the adapter (no convertView). The ListView's adapter
		// counts the header, so position 1 is the first record.
		return ((TextView) rows.getAdapter().getView(position, null, rows).findViewById(id)).getText().toString();
	}

	/** Fills the list's add form, saves it and opens the one row the list then shows. */
	static Activity addAndOpen(Activity list, Consumer<Activity> fill, String saved) {
		// ivOperate opens the add form on the list and saves on the form.
		click(list, R.id.ivOperate);
		Activity add = next(list);
		fill.accept(add);
		click(add, R.id.ivOperate);
		waitForToast(saved);
		back(list);
		ListView rows = (ListView) list.findViewById(R.id.xListView);
		// 3 rows means header, one record and footer, so the list must be empty before the add.
		waitFor(() -> rows.getCount() == 3); // with header and footer
		rows.performItemClick(null, 1, 1);
		return next(list);
	}

	/** Opens the detail's edit form, waits for the record to load, changes it and saves. */
	static void edit(Activity detail, int field, String loaded, Consumer<Activity> change, String saved) {
		click(detail, R.id.tvUpdate);
		Activity update = next(detail);
		// Waiting until the field shows the stored value means change() edits fields only after
		// the form has been filled from the record.
		waitFor(() -> text(update, field).equals(loaded));
		change.accept(update);
		click(update, R.id.ivOperate);
		waitForToast(saved);
	}

	/** Deletes the record the detail screen shows and waits for the list to have n rows. */
	static void remove(Activity detail, Activity list, int n) {
		// confirm() answers the delete prompt, and the detail screen finishing marks the delete as
		// done.
		click(detail, R.id.tvRemove);
		confirm();
		waitFor(detail::isFinishing);
		back(list);
		ListView rows = (ListView) list.findViewById(R.id.xListView);
		// n + 2 counts header and footer, e.g. n = 0 waits for 2 rows.
		waitFor(() -> rows.getCount() == n + 2);
	}

	/**
	 * Opens the detail of project id 1 directly; the quality and safety tests read its counters.
	 */
	static ProjectDetailActivity seedProject() {
		return start(new Intent(RuntimeEnvironment.getApplication(), ProjectDetailActivity.class)
				.putExtra("projectId", 1L), ProjectDetailActivity.class);
	}

	@Test
	public void memorandumIsAddedShownEditedAndDeleted() {
		Activity list = openTile("工程记要");
		Activity detail = addAndOpen(list, add -> {
			type(add, R.id.etDate, "2025-05-01 08:00");
			click(add, R.id.etWeather);
			choose(0);
			type(add, R.id.etContent, "浇筑二号墩");
			pickUser(add, R.id.etAuditor);
		}, "添加成功");
		ListView rows = (ListView) list.findViewById(R.id.xListView);
		// The row shows the date as month.day, so "2025-05-01 08:00" becomes "05.01".
		assertEquals("05.01", rowText(rows, 1, R.id.tv_date));
		// choose(0) picked the first weather entry.
		assertEquals("晴", rowText(rows, 1, R.id.tv_weather));
		waitFor(() -> text(detail, R.id.tvDate).equals("2025-05-01"));
		assertEquals("管理员", text(detail, R.id.tvAuditor));

		// an edit that keeps the date and the auditor
		edit(detail, R.id.etDate, "2025-05-01", update -> type(update, R.id.etContent, "浇筑三号墩"), "修改成功");
		back(detail);
		waitFor(() -> text(detail, R.id.tvContent).equals("浇筑三号墩"));
		assertEquals("2025-05-01", text(detail, R.id.tvDate));
		assertEquals("管理员", text(detail, R.id.tvAuditor));
		remove(detail, list, 0);
	}

	@Test
	public void cameraIsAddedShownEditedAndDeleted() {
		Activity list = openTile("监控");
		Activity detail = addAndOpen(list, add -> {
			type(add, R.id.etName, "1号井口");
			click(add, R.id.etProject);
			choose(0);
			type(add, R.id.etLocation, "北侧");
			type(add, R.id.etSn, "SN001");
			type(add, R.id.etNumber, "1");
		}, "添加成功");
		// choose(0) in the project chooser picked the seed project.
		waitFor(() -> text(detail, R.id.tvProject).equals("城南隧道工程"));
		assertEquals("SN001", text(detail, R.id.tvSn));
		edit(detail, R.id.etName, "1号井口", update -> type(update, R.id.etLocation, "南侧"), "编辑成功");

		// the detail screen does not reload on return: open it again from the list
		back(list);
		ListView rows = (ListView) list.findViewById(R.id.xListView);
		rows.performItemClick(null, 1, 1);
		Activity again = next(list);
		waitFor(() -> text(again, R.id.tvLocation).equals("南侧"));
		// The number typed on add must survive an edit that only changed the location.
		assertEquals("1", text(again, R.id.tvNumber));
		// Deletes through the reopened detail, since the first detail screen is stale.
		remove(again, list, 0);
	}

	@Test
	public void noticeIsAddedShownEditedAndDeleted() {
		Activity list = openTile("公司公告");
		Activity detail = addAndOpen(list, add -> {
			type(add, R.id.etTitle, "停电通知");
			type(add, R.id.etContent, "周六全天停电");
			click(add, R.id.etType);
			choose(0);
			click(add, R.id.etEndTime);
			pickDate();
		}, "添加成功");
		// A freshly added notice is listed as unread.
		assertEquals("未读", rowText((ListView) list.findViewById(R.id.xListView), 1, R.id.tvReaded));
		waitFor(() -> text(detail, R.id.tvTitle).equals("停电通知"));
		assertEquals("公司公告", text(detail, R.id.tvType));
		assertEquals("管理员", text(detail, R.id.tvCreator));
		// pickDate confirms the picker unchanged, so the end time is today.
		assertEquals(DateUtils.format(new Date(), "yyyy-MM-dd"), text(detail, R.id.tvEndTime));

		edit(detail, R.id.etTitle, "停电通知", update -> type(update, R.id.etTitle, "停水通知"), "编辑成功");
		back(detail);
		waitFor(() -> text(detail, R.id.tvTitle).equals("停水通知"));
		remove(detail, list, 0);
	}

	@Test
	public void qualityCheckIsAddedShownEditedDeletedAndCountedOnItsProject() {
		Activity list = openTile("质量管理");
		// A one-slot array lets the lambda hand out the picked time, since captured locals must be
		// effectively final.
		String[] time = new String[1];
		Activity detail = addAndOpen(list, add -> {
			click(add, R.id.tvProject);
			choose(0);
			type(add, R.id.etCheckPoint, "二衬厚度");
			click(add, R.id.etTime);
			pickDate();
			// Read after pickDate, so it holds the time in whatever format the form writes.
			time[0] = text(add, R.id.etTime);
		}, "添加质量检查成功");
		waitFor(() -> text(detail, R.id.tvProject).equals("城南隧道工程"));
		assertEquals(time[0], text(detail, R.id.tvCheckTime));

		edit(detail, R.id.etCheckPoint, "二衬厚度", update -> type(update, R.id.etInspectionSituation, "复查合格"), "编辑成功");
		back(detail);
		waitFor(() -> text(detail, R.id.tvInspectionSituation).equals("复查合格"));
		ProjectDetailActivity project = seedProject();
		// The project counts this check while it still exists, so this runs before remove.
		waitFor(() -> text(project, R.id.tvQuality).equals("1"));
		remove(detail, list, 0);
	}

	@Test
	public void qualityCheckWithoutAProjectIsShownAndEdited() {
		Activity list = openTile("质量管理");
		Activity detail = addAndOpen(list, add -> {
			type(add, R.id.etCheckPoint, "仰拱厚度");
			click(add, R.id.etTime);
			pickDate();
		}, "添加质量检查成功");
		waitFor(() -> text(detail, R.id.tvCheckPoint).equals("仰拱厚度"));
		// Without a project, the detail shows an empty project field.
		assertEquals("", text(detail, R.id.tvProject));
		edit(detail, R.id.etCheckPoint, "仰拱厚度", update -> type(update, R.id.etInspectionSituation, "合格"), "编辑成功");
		remove(detail, list, 0);
	}

	@Test
	public void safetyCheckIsShownRetypedDeletedAndCountedOnItsProject() {
		ProjectDetailActivity project = seedProject();
		// The seed data gives project 1 two safety checks.
		waitFor(() -> text(project, R.id.tvSafety).equals("2"));

		Activity list = openTile("安全检查");
		ListView rows = (ListView) list.findViewById(R.id.xListView);
		// 4 rows are the two seed checks plus header and footer.
		waitFor(() -> rows.getCount() == 4);
		assertEquals("洞口边坡", rowText(rows, 1, R.id.tvCheckPoint));
		assertEquals("加固防护网", rowText(rows, 1, R.id.tvMeasures));
		rows.performItemClick(null, 1, 1);
		Activity detail = next(list);
		waitFor(() -> text(detail, R.id.tvType).equals("日常检查"));

		edit(detail, R.id.etCheckPoint, "洞口边坡", update -> {
			click(update, R.id.etType);
			// choose(1) picks the second type, which the detail then shows as 专项检查.
			choose(1);
		}, "编辑成功");
		back(detail);
		waitFor(() -> text(detail, R.id.tvType).equals("专项检查"));
		// One seed check remains after the delete.
		remove(detail, list, 1);
	}

	@Test
	public void formsSayWhatIsMissingAndSendNothing() {
		Activity memo = start(MemorandumAddActivity.class);
		click(memo, R.id.ivOperate);
		waitForToast("请输入时间");
		type(memo, R.id.etDate, "2025-05-01 08:00");
		click(memo, R.id.ivOperate);
		waitForToast("请选择报送人");

		Activity notice = start(NoticeAddActivity.class);
		String[] missing = { "请输入标题", "请输入内容", "请选择公告类型", "请选择有效期限" };
		int[] fields = { R.id.etTitle, R.id.etContent, R.id.etType };
		// Each save attempt reports the first empty field. Typing into it moves the next attempt
		// on to the next message, e.g. after the title the content is reported.
		for (int i = 0; i < missing.length; i++) {
			click(notice, R.id.ivOperate);
			waitForToast(missing[i]);
			// The fourth message has no field typed into it, since the end date only comes from
			// the picker, and the loop ends there.
			if (i < fields.length) {
				type(notice, fields[i], "公司公告");
			}
		}

		Activity quality = start(QualityLogAddActivity.class);
		click(quality, R.id.ivOperate);
		waitForToast("不能为空");
		// A form that rejected its input stays open.
		assertFalse(memo.isFinishing() || notice.isFinishing() || quality.isFinishing());
	}

	@SuppressWarnings("unchecked")
	@Test
	public void noticeListComesBackToPageOneAfterLoadingMore() {
		// Notices are saved through NoticeRequest directly rather than through the screens.
		NoticeRequest request = new NoticeRequest(app);
		ArrayList<Notice> saved = new ArrayList<Notice>();
		// The same listener collects the responses of both saves and removes, so the count grows
		// from 11 to 22.
		request.addResponseListener((url, r) -> saved.add(((JsonResponse<Notice>) r).getContent()));
		for (int i = 0; i < 11; i++) {
			Notice n = new Notice();
			n.setTitle("通知" + i);
			request.getNoticeSave(n);
		}
		waitFor(() -> saved.size() == 11);

		NoticeActivity list = start(NoticeActivity.class);
		ListView rows = (ListView) list.findViewById(R.id.xListView);
		// 12 rows are 10 notices plus header and footer, so the first page shows 10 of the 11
		// saved notices.
		waitFor(() -> rows.getCount() == 12);
		// Asks for the next page directly, which adds the 11th notice.
		list.onLoadMore(1);
		waitFor(() -> rows.getCount() == 13);
		back(list);
		// Resuming reloads from page one, dropping the 11th notice again.
		waitFor(() -> rows.getCount() == 12);

		for (Notice n : saved) {
			// Removes each notice by the content the server returned on save.
			request.getNoticeRemove(n);
		}
		waitFor(() -> saved.size() == 22);
	}

	static String firstOf(ZtChooseDialog<SysParameter> chooser) {
		// The dialog is shown first, and then its list is waited on for 3 entries.
		chooser.show();
		ListView list = (ListView) chooser.findViewById(R.id.widget_choose_list);
		waitFor(() -> list.getCount() == 3);
		return ((SysParameter) list.getItemAtPosition(0)).getName();
	}

	@Test
	public void parameterChoosersListTheirOwnKind() {
		Activity screen = start(NoticeAddActivity.class);
		// The same helper on two chooser classes returns different first names, so each loads its
		// own kind of parameter.
		assertEquals("一般", firstOf(new ZtSysParameterChooseDialog(screen)));
		assertEquals("日常检查", firstOf(new ZtSysParameterSafetyChooseDialog(screen)));
	}
}
