/*
 * Drives request workflows through their screens. A leave request and a general application are
 * each created by one account, edited, approved or rejected by the approver logged in separately,
 * and then deleted by the applicant. A third test saves and edits an application without an
 * amount, and a fourth checks the order in which the application form reports missing fields.
 * Results are read from the list screen after returning to it with back, which pauses and resumes
 * the kept controller. List adapters carry a header and a footer around the data rows, so a count
 * of 3 means one request and 2 means none.
 */
package com.quavivex.work;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;
import android.widget.RadioButton;

import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.common.utils.DateUtils;
import com.quavivex.community.R;
import com.quavivex.work.apply.activity.ExpenseAccountActivity;
import com.quavivex.work.apply.activity.ExpenseAccountAddActivity;
import com.quavivex.work.apply.activity.VacationActivity;
import com.quavivex.work.apply.model.ExpenseAccount;
import com.quavivex.work.apply.model.Vacation;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class ApplyTest extends WorkAppTest {

	/**
	 * Waits until the list holds exactly one data row and returns it; position 1 skips the header,
	 * and a second request would keep the wait from ending.
	 */
	private static Vacation firstVacation(ListView list) {
		waitFor(() -> list.getAdapter().getCount() == 3); // header, the row, footer
		return (Vacation) list.getAdapter().getItem(1);
	}

	@Test
	public void aLeaveIsAskedForEditedApprovedByItsApproverAndDeleted() {
		ActivityController<VacationActivity> screen = openTile(login("admin"), "请假申请");
		VacationActivity vacations = screen.get();
		// onAdd is called directly with a null view, and next then yields the form screen it
		// started.
		vacations.onAdd(null);
		Activity add = next(vacations);
		type(add, R.id.etBeginDate, "2026-05-06");
		// The end value carries a time of day so later checks can confirm it survives display and
		// editing unchanged.
		type(add, R.id.etEndDate, "2026-05-07 18:30");
		type(add, R.id.etDays, "2");
		type(add, R.id.etReason, "家中有事");
		click(add, R.id.etType);
		choose(0);
		click(add, R.id.etProject);
		choose(0);
		// The user at position 1 of the chooser is the account logged in later as "lisi", whose
		// real name the detail and edited row show.
		pickUser(add, R.id.etApprover, 1);
		((QuaviVexActivity) add).onSave(null);
		waitForToast("保存成功");

		// back pauses and resumes the list screen, and the saved request is expected there after
		// that resume.
		ListView list = (ListView) back(screen).findViewById(R.id.xListView);
		assertEquals("事假", firstVacation(list).getType());
		tapRow(list, 1);
		Activity detail = next(vacations);
		waitFor(() -> text(detail, R.id.tvApprover).equals("李四"));
		// The detail screen shows the end time with seconds added, although the form input had
		// none.
		assertEquals("2026-05-07 18:30:00", text(detail, R.id.tvEndDate));
		// tvUpdate reads "编辑" for the applicant, while the same view reads "批准" for the approver
		// below, so its label shows which role the screen is in.
		assertEquals("编辑", text(detail, R.id.tvUpdate));

		// edit: the loaded project and approver stay, the afternoon end time too
		click(detail, R.id.tvUpdate);
		Activity update = next(detail);
		// Waiting on the days field makes sure the loaded request has filled the form before it is
		// overwritten; typing earlier could be replaced by the load.
		waitFor(() -> text(update, R.id.etDays).equals("2"));
		type(update, R.id.etDays, "3");
		((QuaviVexActivity) update).onSave(null);
		waitForToast("修改成功");
		back(screen);
		// The list is polled until the resumed screen shows 3 days; then project, approver and end
		// time are checked to be the ones loaded into the form, not blanks.
		waitFor(() -> firstVacation(list).getDays() == 3);
		Vacation edited = firstVacation(list);
		assertEquals("李四", edited.getApprover().getRealName());
		assertEquals("城南隧道工程", edited.getProject().getName());
		assertEquals("2026-05-07 18:30", DateUtils.getLongDate(edited.getEndDate()));

		// the approver sees it on the second tab and approves it
		VacationActivity waiting = WorkAppTest.<VacationActivity>openTile(login("lisi"), "请假申请").get();
		// settle lets the first load of the default tab land before switching to the second tab,
		// so that reply cannot overwrite the second tab's list.
		settle();
		((RadioButton) waiting.findViewById(R.id.tab_two)).setChecked(true);
		ListView theirs = (ListView) waiting.findViewById(R.id.xListView);
		// Only waits for the single row on the approver's second tab; the returned value is not
		// needed.
		firstVacation(theirs);
		tapRow(theirs, 1);
		Activity approve = next(waiting);
		waitFor(() -> text(approve, R.id.tvUpdate).equals("批准"));
		click(approve, R.id.tvUpdate);
		// confirm answers the confirmation dialog opened by the approve click.
		confirm();
		waitForToast("删除成功");

		// back with the applicant: approved, then deleted
		ActivityController<VacationActivity> mine = openTile(login("admin"), "请假申请");
		ListView again = (ListView) mine.get().findViewById(R.id.xListView);
		// State 1 is what the applicant sees once the approver has approved.
		assertEquals(1, firstVacation(again).getState());
		tapRow(again, 1);
		Activity remove = next(mine.get());
		waitFor(() -> text(remove, R.id.tvApprover).equals("李四"));
		click(remove, R.id.tvRemove);
		confirm();
		// Deleting finishes the detail screen; the list then drops to header and footer only.
		waitFor(remove::isFinishing);
		ListView empty = (ListView) back(mine).findViewById(R.id.xListView);
		waitFor(() -> empty.getAdapter().getCount() == 2);
	}

	/**
	 * Same as firstVacation for the general-application list: exactly one data row, taken from
	 * position 1.
	 */
	private static ExpenseAccount firstExpense(ListView list) {
		waitFor(() -> list.getAdapter().getCount() == 3);
		return (ExpenseAccount) list.getAdapter().getItem(1);
	}

	@Test
	public void anApplicationIsMadeEditedRejectedByItsApproverAndDeleted() {
		ActivityController<ExpenseAccountActivity> screen = openTile(login("admin"), "通用申请");
		screen.get().onAdd(null);
		ExpenseAccountAddActivity add = (ExpenseAccountAddActivity) next(screen.get());
		click(add, R.id.etProject);
		choose(0);
		type(add, R.id.etName, "购买安全帽");
		// Money typed as "1200" is shown as "1200.0" on the detail and edit screens, so the checks
		// below compare that formatted text.
		type(add, R.id.etMoney, "1200");
		type(add, R.id.etDscp, "二十顶");
		pickUser(add, R.id.etApprover, 1);
		add.onSave(null);
		waitForToast("新建成功");

		ListView list = (ListView) back(screen).findViewById(R.id.xListView);
		assertEquals("购买安全帽", firstExpense(list).getName());
		tapRow(list, 1);
		Activity detail = next(screen.get());
		waitFor(() -> text(detail, R.id.tvMoney).equals("1200.0"));
		click(detail, R.id.tvUpdate);
		Activity update = next(detail);
		waitFor(() -> text(update, R.id.etMoney).equals("1200.0"));
		type(update, R.id.etMoney, "1500");
		((QuaviVexActivity) update).onSave(null);
		waitForToast("修改成功");
		back(screen);
		// The reloaded row's amount is compared with the whole number typed in the edit, 1500.
		waitFor(() -> firstExpense(list).getMoney() == 1500);
		assertEquals("城南隧道工程", firstExpense(list).getProject().getName());
		assertEquals("李四", firstExpense(list).getApprover().getRealName());

		ActivityController<ExpenseAccountActivity> theirs = openTile(login("lisi"), "通用申请");
		settle();
		((RadioButton) theirs.get().findViewById(R.id.tab_two)).setChecked(true);
		ListView waiting = (ListView) theirs.get().findViewById(R.id.xListView);
		firstExpense(waiting);
		tapRow(waiting, 1);
		Activity reject = next(theirs.get());
		// For the approver the remove view reads "驳回" and rejects the request instead of deleting
		// it.
		waitFor(() -> text(reject, R.id.tvRemove).equals("驳回"));
		click(reject, R.id.tvRemove);
		confirm();
		waitForToast("操作成功");
		back(theirs);
		// State 2 marks the rejected request in the approver's own list after it is resumed.
		waitFor(() -> firstExpense(waiting).getState() == 2);

		ActivityController<ExpenseAccountActivity> mine = openTile(login("admin"), "通用申请");
		ListView again = (ListView) mine.get().findViewById(R.id.xListView);
		firstExpense(again);
		tapRow(again, 1);
		Activity remove = next(mine.get());
		// Waiting also on a non-empty name makes sure the detail has loaded before delete is
		// pressed.
		waitFor(() -> text(remove, R.id.tvRemove).equals("删除") && text(remove, R.id.tvName).length() > 0);
		click(remove, R.id.tvRemove);
		confirm();
		waitFor(remove::isFinishing);
		back(mine);
		waitFor(() -> again.getAdapter().getCount() == 2);
	}

	/**
	 * Creates an application with no money and no description, then saves the edit form unchanged;
	 * both saves must succeed without an amount.
	 */
	@Test
	public void anApplicationWithoutAnAmountIsMadeAndEdited() {
		ActivityController<ExpenseAccountActivity> screen = openTile(login("admin"), "通用申请");
		screen.get().onAdd(null);
		ExpenseAccountAddActivity add = (ExpenseAccountAddActivity) next(screen.get());
		click(add, R.id.etProject);
		choose(0);
		type(add, R.id.etName, "借用全站仪");
		pickUser(add, R.id.etApprover, 1);
		add.onSave(null);
		waitForToast("新建成功");

		ListView list = (ListView) back(screen).findViewById(R.id.xListView);
		firstExpense(list);
		tapRow(list, 1);
		Activity detail = next(screen.get());
		waitFor(() -> text(detail, R.id.tvName).equals("借用全站仪"));
		click(detail, R.id.tvUpdate);
		Activity update = next(detail);
		waitFor(() -> text(update, R.id.etName).equals("借用全站仪"));
		((QuaviVexActivity) update).onSave(null);
		waitForToast("修改成功");
		// The detail screen stays open beneath the edit screen, so its delete button is used
		// directly after the update.
		click(detail, R.id.tvRemove);
		confirm();
		waitFor(detail::isFinishing);
	}

	/**
	 * Each save reports one missing field, in the order project, title, approver, and each step
	 * fills only the field named by the last toast. Typing the project name into its field is
	 * enough to pass the project check.
	 */
	@Test
	public void anApplicationNeedsProjectTitleAndApprover() {
		ExpenseAccountAddActivity add = start(ExpenseAccountAddActivity.class);
		add.onSave(null);
		waitForToast("请选择项目");
		type(add, R.id.etProject, "城南隧道工程");
		add.onSave(null);
		waitForToast("请填写标题");
		type(add, R.id.etName, "购买安全帽");
		add.onSave(null);
		waitForToast("请选择审批人");
	}
}
