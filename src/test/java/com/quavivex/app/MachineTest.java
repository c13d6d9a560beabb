/*
 * Drives the machine screens of the workbench: machines, the machine log, the four record kinds
 * and machine requests are each added, found on a refreshed list, checked on their detail, edited
 * and deleted. Each list screen also serves as its XListView's refresh listener, so the helpers
 * call onRefresh(1) on the activity and then wait for an exact adapter count, header and footer
 * included. pickTime returns the text the picker wrote, so later checks compare against exactly
 * that. One test writes into the server store directly to check paging, and the last one starts
 * each add screen bare to check that an empty save is refused.
 */
package com.quavivex.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quavivex.AppTest;
import com.quavivex.app.machine.activity.LeaseRecordAddActivity;
import com.quavivex.app.machine.activity.MachineAddActivity;
import com.quavivex.app.machine.activity.MachineLogAddActivity;
import com.quavivex.app.machine.activity.MachineRequstAddActivity;
import com.quavivex.app.machine.activity.MaintenanceRecordAddActivity;
import com.quavivex.app.machine.activity.RepairsAddActivity;
import com.quavivex.app.machine.activity.TransfersRecordsAddActivity;
import com.quavivex.common.widget.xlistview.XListView;
import com.quavivex.community.R;
import com.quavivex.main.ConstructionTest;
import com.quavivex.main.activity.MainActivity;

import java.util.TreeMap;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MachineTest extends AppTest {

	/** Taps entry i of the chooser dialog shown last, once it has loaded. */
	static void choose(int i) {
		ListView items = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.widget_choose_list);
		// The chooser loads its entries after it is shown, so the click waits until entry i is
		// there.
		waitFor(() -> items.getCount() > i);
		items.performItemClick(null, i, i);
	}

	/** Picks a time in the given year with the date picker; returns the text it set. */
	static String pickTime(Activity a, int year) {
		click(a, R.id.etCreateTime);
		// The date picker is a popup window, not a dialog, so it is found as the application's
		// latest popup. Only the year wheel is changed; the other wheels keep what the picker set.
		View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((NumberPicker) picker.findViewById(R.id.widget_picker_year)).setValue(year);
		picker.findViewById(R.id.widget_btn_ok).performClick();
		// Returning the field's text lets callers compare list and detail against whatever format
		// the screen writes.
		return text(a, R.id.etCreateTime);
	}

	/** Pulls the list to refresh and waits for the rows (header and footer aside). */
	static ListView refreshed(Activity a, int rows) {
		XListView list = (XListView) a.findViewById(R.id.xListView);
		((XListView.IXListViewListener) a).onRefresh(1);
		// For rows = 0 this waits for 2, because an empty list still has a header and a footer.
		waitFor(() -> list.getAdapter().getCount() == rows + 2);
		return list;
	}

	/** Pulls the list to refresh and waits until its first row shows text in view id. */
	static ListView refreshedTo(Activity a, int id, String text) {
		ListView list = (ListView) a.findViewById(R.id.xListView);
		((XListView.IXListViewListener) a).onRefresh(1);
		// A count of 3 means exactly one row. The text check keeps waiting past a refresh that
		// still shows the old value.
		waitFor(() -> list.getAdapter().getCount() == 3 && row(list, id).equals(text));
		return list;
	}

	/** Text of view id in the list's first row. */
	static String row(ListView list, int id) {
		// Position 1 is the first row, because the header takes position 0.
		return ((TextView) list.getAdapter().getView(1, null, list).findViewById(id)).getText().toString();
	}

	/** Opens the first row's detail. */
	static Activity open(Activity a, ListView list) {
		list.performItemClick(null, 1, 1);
		return next(a);
	}

	@Test
	public void machinesAreRegisteredEditedAndDeleted() {
		Activity list = tap(ConstructionTest.login(), R.id.gv_app1, "机械管理");
		// ivOperate opens the add screen from a list, and saves on an add or update screen.
		click(list, R.id.ivOperate);
		Activity add = next(list);
		type(add, R.id.etModel, "SY215C");
		type(add, R.id.etSuppler, "三一重工");
		click(add, R.id.etProject);
		choose(0);
		click(add, R.id.ivOperate);
		waitForToast("添加机械成功");
		// Checks the model on the refreshed list, then refreshes again to get the list used to
		// open the detail.
		assertEquals("SY215C", row(refreshed(list, 1), R.id.tvModel));

		Activity detail = open(list, refreshed(list, 1));
		waitFor(() -> text(detail, R.id.tvModel).equals("SY215C"));
		assertEquals("三一重工", text(detail, R.id.tvSuppler));
		assertEquals("城南隧道工程", text(detail, R.id.tvProject));

		click(detail, R.id.tvUpdate);
		Activity update = next(detail);
		waitFor(() -> text(update, R.id.etSuppler).equals("三一重工"));
		type(update, R.id.etModel, "SY235H");
		click(update, R.id.ivOperate);
		waitForToast("编辑人员成功");
		// After the edit, the update screen starts a new list screen, and the rest of the test
		// continues from that list.
		Activity list2 = next(update);
		Activity detail2 = open(list2, refreshed(list2, 1));
		waitFor(() -> text(detail2, R.id.tvModel).equals("SY235H"));
		assertEquals("城南隧道工程", text(detail2, R.id.tvProject));

		click(detail2, R.id.tvRemove);
		confirm();
		waitForToast("删除类别成功");
		refreshed(list2, 0);
	}

	@Test
	public void theMachineLogTakesEntriesOfEveryType() {
		Activity list = tap(ConstructionTest.login(), R.id.gv_app1, "台帐记录");
		click(list, R.id.ivOperate);
		Activity add = next(list);
		type(add, R.id.etTitle, "挖掘机进场");
		// The returned text is expected unchanged on the list, on the detail and after the edit.
		String time = pickTime(add, 2025);
		type(add, R.id.etContent, "两台");
		click(add, R.id.etType);
		// Type entry 3 shows as 调拨记录; entry 2, chosen below, shows as 维修记录.
		choose(3);
		click(add, R.id.ivOperate);
		waitForToast("添加台帐成功");

		ListView rows = refreshed(list, 1);
		assertEquals(time, row(rows, R.id.tvCreateTime));
		Activity detail = open(list, rows);
		waitFor(() -> text(detail, R.id.tvTitle).equals("挖掘机进场"));
		assertEquals(time, text(detail, R.id.tvCreateTime));
		assertEquals("调拨记录", text(detail, R.id.tvType));

		click(detail, R.id.tvUpdate);
		Activity update = next(detail);
		// Waits for the loaded type so the form is filled before the type is changed.
		waitFor(() -> text(update, R.id.etType).equals("调拨记录"));
		click(update, R.id.etType);
		choose(2);
		click(update, R.id.ivOperate);
		waitForToast("编辑成功");
		Activity detail2 = open(list, refreshed(list, 1));
		waitFor(() -> text(detail2, R.id.tvType).equals("维修记录"));
		// Changing the type leaves the creation time as it was.
		assertEquals(time, text(detail2, R.id.tvCreateTime));

		click(detail2, R.id.tvRemove);
		confirm();
		waitForToast("删除类别成功");
		refreshed(list, 0);
	}

	@Test
	public void eachRecordKindKeepsItsOwnList() {
		MainActivity main = ConstructionTest.login();
		// All four kinds are added before any is checked; if they shared one list, each would then
		// show four rows instead of one.
		String[] kinds = { "租赁记录", "保养记录", "维修记录", "调拨记录" };
		for (String kind : kinds) {
			Activity list = tap(main, R.id.gv_app1, kind);
			click(list, R.id.ivOperate);
			Activity add = next(list);
			type(add, R.id.etTitle, kind + "一");
			pickTime(add, 2024);
			click(add, R.id.ivOperate);
			waitForToast("添加成功");
		}
		for (String kind : kinds) {
			Activity list = tap(main, R.id.gv_app1, kind);
			ListView rows = refreshed(list, 1);
			assertEquals(kind + "一", row(rows, R.id.tvTitle));
			Activity detail = open(list, rows);
			waitFor(() -> text(detail, R.id.tvType).equals(kind));

			click(detail, R.id.tvUpdate);
			Activity update = next(detail);
			waitFor(() -> text(update, R.id.etTitle).equals(kind + "一"));
			type(update, R.id.etContent, "已核对");
			click(update, R.id.ivOperate);
			waitForToast("编辑成功");
			// The edit is confirmed on the list; the older detail screen is then used for the
			// delete.
			refreshedTo(list, R.id.tvContent, "已核对");

			click(detail, R.id.tvRemove);
			confirm();
			// This delete is confirmed by the detail closing rather than by a toast.
			waitFor(detail::isFinishing);
			refreshed(list, 0);
		}
	}

	@Test
	public void machineRequestsAreAddedEditedAndDeleted() {
		Activity list = tap(ConstructionTest.login(), R.id.gv_app1, "机械申请");
		click(list, R.id.ivOperate);
		Activity add = next(list);
		type(add, R.id.etTitle, "申请塔吊一台");
		click(add, R.id.etProject);
		choose(0);
		String time = pickTime(add, 2026);
		type(add, R.id.etContent, "三月进场");
		click(add, R.id.ivOperate);
		waitForToast("添加成功");

		Activity detail = open(list, refreshed(list, 1));
		waitFor(() -> text(detail, R.id.tvTitle).equals("申请塔吊一台"));
		assertEquals(time, text(detail, R.id.tvCreateTime));
		assertEquals("三月进场", text(detail, R.id.tvContent));

		click(detail, R.id.tvUpdate);
		Activity update = next(detail);
		waitFor(() -> text(update, R.id.etContent).equals("三月进场"));
		type(update, R.id.etTitle, "申请塔吊两台");
		click(update, R.id.ivOperate);
		waitForToast("编辑成功");
		// The creation time must survive the title edit.
		assertEquals(time, row(refreshedTo(list, R.id.tvTitle, "申请塔吊两台"), R.id.tvCreateTime));

		click(detail, R.id.tvRemove);
		confirm();
		waitForToast("删除成功");
		refreshed(list, 0);
	}

	@Test
	public void aFullPageAfterAShortOneLoadsMoreAgain() {
		Activity list = tap(ConstructionTest.login(), R.id.gv_app1, "租赁记录");
		View footer = list.findViewById(R.id.widget_xlistview_footer_text);
		// The footer is hidden while the first, empty page is shown.
		waitFor(() -> footer.getVisibility() == View.GONE); // the empty first page
		// Writes records straight into the server's machinelog store, without going through the
		// app.
		TreeMap<Long, JsonObject> store = server.store("machinelog");
		try {
			for (long id = 101; id <= 111; id++) {
				JsonObject r = new JsonObject();
				r.addProperty("id", id);
				r.addProperty("title", "租赁" + id);
				r.addProperty("type", "租赁记录");
				store.put(id, r);
			}
			// Eleven records fill a first page of ten and leave the footer usable. Tapping the
			// footer loads the eleventh, giving 11 + 2 entries with header and footer.
			ListView rows = refreshed(list, 10);
			footer.performClick();
			waitFor(() -> rows.getAdapter().getCount() == 11 + 2);
		} finally {
			// subMap's upper bound is exclusive, so 112 removes ids 101 through 111 and leaves
			// other records. The finally block runs this even after a failed assertion.
			store.subMap(101L, 112L).clear();
		}
	}

	@Test
	public void addScreensSaveNothingWithoutModelOrTitle() {
		Class<?>[] forms = { MachineAddActivity.class, MachineLogAddActivity.class, LeaseRecordAddActivity.class,
				MaintenanceRecordAddActivity.class, RepairsAddActivity.class, TransfersRecordsAddActivity.class,
				MachineRequstAddActivity.class };
		for (Class<?> form : forms) {
			Activity add = start(form.asSubclass(Activity.class));
			click(add, R.id.ivOperate);
			assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
			// Resetting between forms keeps a form that shows no toast from passing on the
			// previous form's message.
			ShadowToast.reset();
		}
	}
}
