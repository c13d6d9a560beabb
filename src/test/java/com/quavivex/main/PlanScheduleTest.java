/*
 * Covers plans (add, detail, percent, edit, delete), the schedule hub's status lists and change
 * log, reports, crew progress logs, and the plan tiles listed straight from the server. tile logs
 * in through the construction test's login and opens a workbench tile; openRow waits for a list
 * row matched by a getter, taps it and starts what it opened as a controller so a return can be
 * played later. savePlan and sendAndWait send data through the app's own request classes and wait
 * for the reply, so the lists loaded afterwards include it. pick and index choose from dialogs,
 * while row skips list headers and footers.
 */
package com.quavivex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.quavivex.AppTest;
import com.quavivex.app.plan.activity.PlanAddActivity;
import com.quavivex.app.plan.activity.PlanDetailActivity;
import com.quavivex.app.plan.activity.PlanPercentActivity;
import com.quavivex.app.plan.activity.PlanUpdateActivity;
import com.quavivex.app.plan.model.Plan;
import com.quavivex.app.plan.request.PlanRequest;
import com.quavivex.app.progress.activity.ProgressLogAddActivity;
import com.quavivex.app.progress.activity.ProgressLogUpdateActivity;
import com.quavivex.app.progress.model.ProgressLog;
import com.quavivex.app.progress.request.ProgressLogRequest;
import com.quavivex.app.schedule.activity.ProgressChangeLogDetailActivity;
import com.quavivex.app.schedule.activity.StatementAddActivity;
import com.quavivex.app.schedule.activity.StatementDetailActivity;
import com.quavivex.app.schedule.activity.StatementUpdateActivity;
import com.quavivex.app.schedule.model.ProgressChangeLog;
import com.quavivex.app.schedule.model.Statement;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.model.BaseRequest;
import com.quavivex.base.model.Entity;
import com.quavivex.common.widget.xlistview.XListView;
import com.quavivex.community.R;
import com.quavivex.main.activity.ChooseUserActivity;
import com.quavivex.mine.user.model.User;
import com.quavivex.project.model.Project;
import com.quavivex.work.projecttime.ConstructionFiled;

import com.google.gson.JsonParser;

import java.util.Date;
import java.util.function.Function;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Plans, their status lists and the schedule hub, reports and the crews' progress logs. */
public class PlanScheduleTest extends AppTest {

	/**
	 * 24 * 3600 is computed in int as 86,400, which fits, and the long factor then gives
	 * 86,400,000 ms.
	 */
	private static final long DAY = 24 * 3600 * 1000L;

	/** Logs in and opens the workbench tile of that name. */
	static Activity tile(String name) {
		// Each call logs in again, so a test that opens two tiles logs in twice.
		return tap(ConstructionTest.login(), R.id.gv_app1, name);
	}

	/** Waits for a row whose text (by the given getter) is text, taps it, returns what it opened. */
	static <T> ActivityController<Activity> openRow(Activity list, Function<T, String> getter, String text) {
		ListView lv = (ListView) list.findViewById(R.id.xListView);
		// row returns -1 when nothing matches, so the test waits until a real position above 0
		// appears.
		waitFor(() -> row(lv, getter, text) > 0);
		// The row is searched once more for the click, because the list may have changed while
		// waiting.
		lv.performItemClick(null, row(lv, getter, text), 0);
		return controllerOfNext(list);
	}

	@SuppressWarnings("unchecked")
	static <T> int row(ListView lv, Function<T, String> getter, String text) {
		// Only positions 1 to count - 2 are checked, which skips the header at 0 and the footer at
		// the end: a count of 3 checks position 1 only, and a count of 2 checks none.
		for (int i = 1; i < lv.getAdapter().getCount() - 1; i++) {
			// Items are cast to T without a check, so a getter of the wrong type fails with a
			// ClassCastException.
			if (text.equals(getter.apply((T) lv.getAdapter().getItem(i)))) {
				return i;
			}
		}
		// -1 means no matching row, including when the list holds only its header and footer.
		return -1;
	}

	/** The started activity, kept as a controller so that a return to it can be played. */
	@SuppressWarnings("unchecked")
	static ActivityController<Activity> controllerOfNext(Activity from) {
		// getNextStartedActivity consumes the intent, so each started screen can be taken only
		// once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			// The activity is built from the intent's class name and runs through setup, and the
			// returned controller lets a test pause and resume it later to make it reload.
			return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()),
					intent).setup();
		} catch (ClassNotFoundException e) {
			// The checked exception is wrapped so that callers need no throws clause.
			throw new RuntimeException(e);
		}
	}

	/** Picks the named entry of the choose dialog shown last, once it has loaded. */
	static void pick(String name) {
		ListView lv = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.widget_choose_list);
		// Dialog entries may arrive after the dialog shows, so the test waits until the name is
		// listed.
		waitFor(() -> index(lv, name) >= 0);
		lv.performItemClick(null, index(lv, name), 0);
	}

	static int index(ListView lv, String name) {
		// Unlike row, every position is scanned, because choose lists have no header or footer.
		for (int i = 0; i < lv.getCount(); i++) {
			// Each entry must be an Entity, or the cast fails.
			if (name.equals(((Entity) lv.getItemAtPosition(i)).getName())) {
				return i;
			}
		}
		return -1;
	}

	/** Taps the receiver field and hands the form the chooser's pick of the seed user. */
	static void chooseReceiver(Activity form, int id) {
		click(form, id);
		Activity chooser = next(form);
		ListView users = (ListView) chooser.findViewById(R.id.lvUser);
		// The chooser lists two users, and position 0 is the seed user, shown as the admin's real
		// name.
		waitFor(() -> users.getCount() == 2);
		users.performItemClick(null, 0, 0);
		// The result intent names ChooseUserActivity so that receiveResult matches the form's
		// pending request.
		shadowOf(form).receiveResult(new Intent(form, ChooseUserActivity.class), Activity.RESULT_OK,
				shadowOf(chooser).getResultIntent());
	}

	/** Saves a plan of the seed project (sent to the seed user) through the app's request. */
	static void savePlan(QuaviVexActivity a, String workPlan, long begin, long deadline, double percent, boolean sent) {
		Plan plan = new Plan();
		plan.setWorkPlan(workPlan);
		plan.setType("周计划");
		Project project = new Project();
		project.setId(1L);
		project.setName("城南隧道工程");
		plan.setProject(project);
		User receiver = new User();
		receiver.setId(1L);
		// A null receiver marks a plan as sent to no one, which the hub test relies on.
		plan.setReceiver(sent ? receiver : null);
		// Dates are built from millisecond times given relative to now.
		plan.setBegindate(new Date(begin));
		plan.setDeadline(new Date(deadline));
		plan.setPercent(percent);
		PlanRequest request = new PlanRequest(a);
		// The save is sent through sendAndWait, so the plan exists on the server before the caller
		// continues.
		sendAndWait(request, () -> request.getPlanSave(plan));
	}

	/** Sends through one of the app's requests and waits for its reply. */
	static void sendAndWait(BaseRequest request, Runnable send) {
		// A one-element array lets the lambda change a captured value.
		boolean[] replied = { false };
		// The listener is added before sending, so a fast reply is not missed.
		request.addResponseListener((url, result) -> replied[0] = true);
		send.run();
		waitFor(() -> replied[0]);
	}

	@Test
	public void plansAreAddedShownGivenAPercentEditedAndDeleted() {
		Activity plans = tile("计划");
		((QuaviVexActivity) plans).onAdd(null);
		PlanAddActivity add = (PlanAddActivity) next(plans);
		type(add, R.id.etWorkPlan, "完成一号洞口开挖");
		click(add, R.id.etType);
		pick("月计划");
		click(add, R.id.etGrade);
		pick("重要");
		chooseReceiver(add, R.id.etRealName);
		click(add, R.id.etProject);
		pick("城南隧道工程");
		click(add, R.id.etBegindate);
		// The date picker's OK keeps its default, and the field must then show a yyyy-MM-dd HH:mm
		// form.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.widget_btn_ok).performClick();
		assertTrue(text(add, R.id.etBegindate).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
		assertEquals("管理员", text(add, R.id.etRealName));
		add.onSave(null);
		waitForToast("添加成功");

		// The list is refreshed so that the new plan shows up.
		refresh(plans);
		ActivityController<Activity> detail = openRow(plans, Plan::getWorkPlan, "完成一号洞口开挖");
		Activity d = detail.get();
		waitFor(() -> text(d, R.id.tvType).equals("月计划"));
		assertEquals("城南隧道工程", text(d, R.id.tvProject));
		// The detail shows the percent with one decimal, while the percent screen below shows a
		// whole number.
		assertEquals("0.0%", text(d, R.id.tvmcPercent));

		click(d, R.id.tvPercent);
		PlanPercentActivity percent = (PlanPercentActivity) next(d);
		// The seek bar callback is called directly with 40, with no seek bar view.
		percent.onProgressChanged(null, 40);
		assertEquals("40%", text(percent, R.id.tvProgress));
		percent.onSave(null);
		waitForToast("编辑进度百分比成功");
		// Pausing and resuming plays a return to the detail screen, which reloads the plan.
		detail.pause().resume();
		waitFor(() -> text(d, R.id.tvmcPercent).equals("40.0%"));

		// the edit screen's three pickers are bound by their old numbers
		click(d, R.id.tvUpdate);
		PlanUpdateActivity update = (PlanUpdateActivity) next(d);
		waitFor(() -> text(update, R.id.etRealName).equals("管理员"));
		assertEquals(0x7f060066, R.id.etType);
		click(update, R.id.etType);
		pick("季度计划");
		click(update, R.id.etGrade);
		pick("一般");
		click(update, R.id.etRealName);
		// Tapping the receiver only starts the user chooser, whose target is checked and not
		// followed.
		assertEquals(ChooseUserActivity.class.getName(),
				shadowOf(update).getNextStartedActivity().getComponent().getClassName());
		type(update, R.id.etWorkPlan, "完成一号洞口开挖及支护");
		update.onSave(null);
		waitForToast("编辑成功");
		detail.pause().resume();
		waitFor(() -> text(d, R.id.tvWorkPlan).equals("完成一号洞口开挖及支护"));
		assertEquals("季度计划", text(d, R.id.tvType));

		click(d, R.id.tvRemove);
		confirm();
		waitForToast("删除类别成功");
		// Deleting the plan finishes its detail screen.
		assertTrue(d.isFinishing());
	}

	@Test
	public void aPlanWithNoProjectOrReceiverOpensForViewAndEdit() {
		Activity plans = tile("计划");
		((QuaviVexActivity) plans).onAdd(null);
		PlanAddActivity add = (PlanAddActivity) next(plans);
		type(add, R.id.etWorkPlan, "清理二号洞口");
		add.onSave(null);
		waitForToast("添加成功");

		refresh(plans);
		Activity d = openRow(plans, Plan::getWorkPlan, "清理二号洞口").get();
		waitFor(() -> text(d, R.id.tvWorkPlan).equals("清理二号洞口"));
		click(d, R.id.tvUpdate);
		PlanUpdateActivity update = (PlanUpdateActivity) next(d);
		waitFor(() -> text(update, R.id.etWorkPlan).equals("清理二号洞口"));
	}

	@Test
	public void theScheduleHubListsPlansByStatusAndTracksPercentChanges() {
		Activity hub = tile("进度状态查询");
		long now = System.currentTimeMillis();
		// Relative to now, this plan begins tomorrow, so it has not started.
		savePlan((QuaviVexActivity) hub, "未开始的计划", now + DAY, now + 9 * DAY, 0, true);
		// It began yesterday, ends in nine days and is 30% done, so it is in progress.
		savePlan((QuaviVexActivity) hub, "进行中的计划", now - DAY, now + 9 * DAY, 30, true);
		// The deadline passed yesterday at 50%, so the plan is overdue.
		savePlan((QuaviVexActivity) hub, "超期的计划", now - 9 * DAY, now - DAY, 50, true);
		// At 100% the plan is complete, and it was sent to no one.
		savePlan((QuaviVexActivity) hub, "完成的计划", now - 9 * DAY, now - DAY, 100, false);

		GridView grid = (GridView) hub.findViewById(R.id.gv_app1);
		String[] expected = { "未开始的计划", "进行中的计划", "超期的计划", "完成的计划" };
		Activity list = null;
		Plan inProgress = null;
		for (int i = 0; i < 4; i++) {
			// Grid positions 0 to 3 open the lists in the same order as expected.
			grid.performItemClick(null, i, i);
			list = next(hub);
			ListView lv = (ListView) list.findViewById(R.id.xListView);
			String mine = expected[i];
			waitFor(() -> row(lv, Plan::getWorkPlan, mine) > 0);
			for (int j = 0; j < 4; j++) {
				// Each status list must show only its own plan among the four, and the message
				// names the plan that fails.
				assertEquals(expected[j], i == j, row(lv, Plan::getWorkPlan, expected[j]) > 0);
			}
			if (i == 1) {
				// The in-progress plan is kept as loaded so that its percent can be changed below.
				inProgress = (Plan) lv.getAdapter().getItem(row(lv, Plan::getWorkPlan, "进行中的计划"));
			}
		}
		// the completed plan was sent to no one: the tab of plans sent to me leaves it out
		ListView completed = (ListView) list.findViewById(R.id.xListView);
		((RadioButton) list.findViewById(R.id.tab_two)).setChecked(true);
		waitFor(() -> row(completed, Plan::getWorkPlan, "完成的计划") < 0);

		click(hub, R.id.btnAddSearch);
		assertEquals(PlanAddActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

		// a new percent for the plan in progress is tracked as a change
		inProgress.setPercent(60);
		// The percent update is sent without waiting, and opening the change list then waits for
		// the matching row.
		new PlanRequest(hub).getPlanUpdatePercent(inProgress);
		click(hub, R.id.btnSchedule);
		Activity changes = next(hub);
		ProgressChangeLogDetailActivity change = (ProgressChangeLogDetailActivity) openRow(changes,
				(ProgressChangeLog c) -> "" + c.getSchedule(), "60.0").get();
		waitFor(() -> text(change, R.id.etChangeOperater).equals("管理员"));
		assertEquals("城南隧道工程", text(change, R.id.etProject));
		assertEquals("30", text(change, R.id.etChangeQuantity));
	}

	@Test
	public void reportsAreSentShownEditedAndDeleted() {
		Activity reports = tile("汇报");
		((QuaviVexActivity) reports).onAdd(null);
		StatementAddActivity add = (StatementAddActivity) next(reports);
		type(add, R.id.etTitle, "本周进度汇报");
		type(add, R.id.etContent, "一号洞口完成开挖");
		chooseReceiver(add, R.id.etReceiver);
		add.onSave(null);
		// Saving a new report shows this same text.
		waitForToast("修改成功");
		// The toast record is reset, so the later wait for the same text needs a new toast.
		ShadowToast.reset();

		((RadioButton) reports.findViewById(R.id.tabTwo)).setChecked(true); // sent to me
		StatementDetailActivity detail = (StatementDetailActivity) openRow(reports, Statement::getTitle, "本周进度汇报").get();
		waitFor(() -> text(detail, R.id.tvContent).equals("一号洞口完成开挖"));
		assertEquals("管理员", text(detail, R.id.tvCreator));
		// The creator is shown by real name and the receiver by login name.
		assertEquals("admin", text(detail, R.id.tvReceiver));

		click(detail, R.id.tvUpdate);
		StatementUpdateActivity update = (StatementUpdateActivity) next(detail);
		waitFor(() -> text(update, R.id.etTitle).equals("本周进度汇报"));
		type(update, R.id.etTitle, "第一周进度汇报");
		update.onSave(null);
		waitForToast("修改成功");
		// The list is refreshed so that the edited title replaces the old one.
		refresh(reports);
		StatementDetailActivity again = (StatementDetailActivity) openRow(reports, Statement::getTitle, "第一周进度汇报").get();
		waitFor(() -> text(again, R.id.tvTitle).equals("第一周进度汇报"));

		click(again, R.id.tvRemove);
		confirm();
		waitForToast("删除成功");
	}

	/** Reloads a list screen's first page (pull to refresh). */
	static void refresh(Activity list) {
		((XListView.IXListViewListener) list).onRefresh(1);
	}

	@Test
	public void progressLogsAreAddedShownEditedAndListedByCrew() {
		Activity logs = tile("工班组");
		((QuaviVexActivity) logs).onAdd(null);
		ProgressLogAddActivity add = (ProgressLogAddActivity) next(logs);
		click(add, R.id.etProject);
		pick("城南隧道工程");
		click(add, R.id.etType);
		pick("出渣班每炮进度记录");
		type(add, R.id.etRecordTime, "2024-03-05 08:30");
		click(add, R.id.etConstructionFiled);
		ConstructionFiled field = new ConstructionFiled();
		field.setId(7L);
		field.setFieldName("上台阶开挖");
		field.setUnit("米");
		field.setPrice(120.0);
		// The field chooser is not run: the intent the form started is matched, and a result
		// carrying the field as the CONSTRUCTION_FILED extra is played back.
		shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("CONSTRUCTION_FILED", field));
		assertEquals("上台阶开挖", text(add, R.id.etConstructionFiled));
		type(add, R.id.etLength, "3.5");
		type(add, R.id.etContent, "第12炮出渣完成");
		add.onSave(null);
		waitForToast("添加进度成功");

		refresh(logs);
		Activity detail = openRow(logs, ProgressLog::getContent, "第12炮出渣完成").get();
		waitFor(() -> text(detail, R.id.tvRecordTime).equals("2024-03-05 08:30"));
		assertEquals("城南隧道工程", text(detail, R.id.tvProject));

		click(detail, R.id.tvUpdate);
		ProgressLogUpdateActivity update = (ProgressLogUpdateActivity) next(detail);
		waitFor(() -> text(update, R.id.etLinearMeter).equals("3.5"));
		// The edit screen fills both meter fields from the logged length.
		assertEquals("3.5", text(update, R.id.etCompleteLinearMeter));
		type(update, R.id.etLength, "4.0");
		update.onSave(null);
		waitForToast("编辑成功");

		// The slag crew's tile lists logs of its type, so the edited record shows up here.
		Activity slag = tile("出渣班");
		Activity record = openRow(slag, ProgressLog::getContent, "第12炮出渣完成").get();
		waitFor(() -> text(record, R.id.tvLength).equals("4.0"));
		assertEquals("上台阶开挖", text(record, R.id.tvConstructionFiled));
		click(record, R.id.tvRemove);
		confirm();
		waitForToast("删除成功");
		refresh(slag);
		// After the delete, only the header and the footer remain.
		waitFor(() -> ((ListView) slag.findViewById(R.id.xListView)).getAdapter().getCount() == 2);
	}

	@Test
	public void aLogWithNoProjectOpensInItsDetailAndCrewRecord() {
		Activity logs = tile("工班组");
		((QuaviVexActivity) logs).onAdd(null);
		ProgressLogAddActivity add = (ProgressLogAddActivity) next(logs);
		click(add, R.id.etType);
		pick("二衬班每炮进度记录");
		type(add, R.id.etLength, "2.5");
		type(add, R.id.etContent, "第3炮二衬完成");
		add.onSave(null);
		waitForToast("添加进度成功");

		refresh(logs);
		Activity detail = openRow(logs, ProgressLog::getContent, "第3炮二衬完成").get();
		waitFor(() -> text(detail, R.id.tvType).equals("二衬班每炮进度记录"));
		// Opening the lining crew's tile logs in again, and the record appears there even without
		// a project.
		Activity record = openRow(tile("二衬班"), ProgressLog::getContent, "第3炮二衬完成").get();
		waitFor(() -> text(record, R.id.tvLength).equals("2.5"));
	}

	@Test
	public void eachCrewListShowsOnlyItsCrewsLogs() {
		Activity spray = tile("喷锚班");
		// One log of the spray crew's type and one of another crew's type are saved through the
		// app's request.
		for (String type : new String[] { "喷锚班每炮进度记录", "支护班每炮进度记录" }) {
			ProgressLog log = new ProgressLog();
			log.setType(type);
			log.setContent(type);
			log.setLength(2.0);
			ProgressLogRequest request = new ProgressLogRequest(spray);
			sendAndWait(request, () -> request.getProgressLogSave(log));
		}
		refresh(spray);
		ListView lv = (ListView) spray.findViewById(R.id.xListView);
		// Three rows means the header, a single log and the footer, so the other crew's log is
		// left out.
		waitFor(() -> lv.getAdapter().getCount() == 3);
		assertEquals("喷锚班每炮进度记录", ((ProgressLog) lv.getAdapter().getItem(1)).getType());
	}

	@Test
	public void formsRefuseAnEmptyRequiredField() {
		start(PlanAddActivity.class).onSave(null);
		waitForToast("不能为空");
		// Both screens show the same toast, so the reset makes the second wait need a new one.
		ShadowToast.reset();
		start(ProgressLogAddActivity.class).onSave(null);
		waitForToast("不能为空");
	}

	@Test
	public void theCostProgressAndMachinePlanTilesListTheServersEntriesAndRefresh() {
		for (String name : new String[] { "成本计划", "进度计划", "机械准备计划" }) {
			// Entry 4 is removed at the start of each pass, so every tile begins with the same
			// three entries whatever the previous pass added.
			server.store("advertisement").remove(4L);
			Activity plans = tile(name);
			ListView lv = (ListView) plans.findViewById(R.id.xListView);
			waitFor(() -> lv.getAdapter().getCount() == 5); // header, three entries, footer
			// The list items are the entries' names as strings.
			assertEquals("洞口开挖", lv.getAdapter().getItem(1));
			// Entry 4 is put back, so a refresh must list it.
			server.store("advertisement").put(4L, JsonParser.parseString("{\"id\":4,\"name\":\"仰拱施工\"}").getAsJsonObject());
			((XListView.IXListViewListener) plans).onRefresh(1);
			waitFor(() -> lv.getAdapter().getCount() == 6);
			// A refresh gives 6 rows, with the restored entry at position 4, fourth after the
			// header.
			assertEquals("仰拱施工", lv.getAdapter().getItem(4));
		}
	}
}
