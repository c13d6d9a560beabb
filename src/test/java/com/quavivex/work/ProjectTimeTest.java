/*
 * Exercises the project situation screens. Choosing a project fills progress and days, and tiles
 * in the situation grids then open the construction fields, the report list and statement fields;
 * an icon opens a task form. Tiles are tapped by position once the grid has enough items, and each
 * opened screen comes from the intent the situation screen started. The last test drives the
 * construction-field chooser alone and reads the picked field from its result intent.
 */
package com.quavivex.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ListView;

import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.base.activity.QuaviVexWebViewActivity;
import com.quavivex.community.R;
import com.quavivex.main.activity.ChooseConstructionFiledMulitTreeActivity;
import com.quavivex.main.activity.MainActivity;
import com.quavivex.work.projecttime.ConstructionFiled;
import com.quavivex.work.projecttime.FinancialFiled;
import com.quavivex.work.task.activity.MyTaskAddActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class ProjectTimeTest extends WorkAppTest {

	/**
	 * Waits until the grid has more than i items, then clicks position i, passing i as both
	 * position and id.
	 */
	private static void tapTile(Activity a, int grid, int i) {
		GridView tiles = (GridView) a.findViewById(grid);
		waitFor(() -> tiles.getCount() > i);
		tiles.performItemClick(null, i, i);
	}

	@Test
	public void theSituationShowsAProjectsProgressItsConstructionFieldsAndReports() {
		Activity situation = openTile(login("admin"), "项目时况").get();
		// Tapping a tile before any project is chosen only shows a toast asking for one.
		tapTile(situation, R.id.gv_app1, 0);
		waitForToast("请选择项目");
		click(situation, R.id.layoutRealName);
		choose(0);
		// Both values load after the choice; waiting on progress alone could leave the day text
		// still empty.
		waitFor(() -> text(situation, R.id.tvProgress).equals("0%") && text(situation, R.id.tvDay).length() > 0);
		assertEquals("城南隧道工程", text(situation, R.id.etProject));

		tapTile(situation, R.id.gv_app1, 0);
		Activity fields = next(situation);
		ListView rows = (ListView) fields.findViewById(R.id.lvFiled);
		// This list has no header or footer: its two items are plain strings, and the first
		// combines name, price and unit.
		waitFor(() -> rows.getCount() == 2);
		assertEquals("开挖  1200.0元/米", rows.getAdapter().getItem(0));

		tapTile(situation, R.id.gv_app2, 0);
		Activity reports = next(situation);
		ListView list = (ListView) reports.findViewById(R.id.lvMenu);
		assertEquals(1, list.getCount());
		list.performItemClick(null, 0, 0);
		// Only the suffix is checked, so the server part of the URL may differ.
		assertTrue(shadowOf(reports).getNextStartedActivity().getStringExtra(QuaviVexWebViewActivity.WEBURL)
				.endsWith("/app/express/open/v1/reportagent/file.do?id=1"));

		// The operate icon starts the task form without any tile being tapped.
		situation.findViewById(R.id.ivOperate).performClick();
		assertEquals(MyTaskAddActivity.class.getName(),
				shadowOf(situation).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theOtherSituationScreenPicksItsProjectOnTheNameField() {
		// Here the project chooser opens from the project field itself, not from a separate row.
		Activity situation = openTile(login("admin"), "时况编辑").get();
		click(situation, R.id.etProject);
		choose(0);
		waitFor(() -> text(situation, R.id.tvProgress).equals("0%"));
		tapTile(situation, R.id.gv_app3, 0);
		assertEquals("甲供材料", text(next(situation), R.id.tvWindowTitle));
	}

	@Test
	public void aStatementsFieldsAreListedAddedAndEdited() {
		MainActivity main = login("admin");
		Activity situation = openTile(main, "项目时况").get();
		tapTile(situation, R.id.gv_app2, 3);
		// open builds the started screen under a controller, so back can resume it after the add
		// and edit screens.
		ActivityController<Activity> screen = open(situation);
		ListView list = (ListView) screen.get().findViewById(R.id.xListView);
		waitFor(() -> list.getAdapter().getCount() == 3);
		assertEquals("钢筋", ((FinancialFiled) list.getAdapter().getItem(1)).getName());

		click(screen.get(), R.id.linear_add);
		Activity add = next(screen.get());
		type(add, R.id.etName, "水泥");
		type(add, R.id.etUnit, "吨");
		type(add, R.id.etMoney, "480");
		type(add, R.id.etFieldDesc, "主体用");
		((QuaviVexActivity) add).onSave(null);
		waitForToast("新建字段成功");
		back(screen);
		waitFor(() -> list.getAdapter().getCount() == 4);
		// The new field appears at position 2, after the existing one at 1.
		assertEquals("主体用", ((FinancialFiled) list.getAdapter().getItem(2)).getFieldDesc());

		// The edit button lives inside the row view, so the row at position 1 is inflated through
		// the adapter and its button clicked.
		list.getAdapter().getView(1, null, list).findViewById(R.id.linear_update).performClick();
		Activity update = next(screen.get());
		waitFor(() -> text(update, R.id.etFieldName).equals("钢筋"));
		type(update, R.id.etPrice, "4300");
		type(update, R.id.etFieldDesc, "主筋");
		type(update, R.id.etTime, "2026-05-01 08:00");
		((QuaviVexActivity) update).onSave(null);
		waitForToast("编辑成功");
		back(screen);
		// The price typed as "4300" is read back through getMoney.
		waitFor(() -> ((FinancialFiled) list.getAdapter().getItem(1)).getMoney() == 4300);
		assertEquals("主筋", ((FinancialFiled) list.getAdapter().getItem(1)).getFieldDesc());
	}

	@Test
	public void theFieldChooserListsEveryConstructionsFieldsAndReturnsThePickedOne() {
		Activity chooser = start(ChooseConstructionFiledMulitTreeActivity.class);
		ListView list = (ListView) chooser.findViewById(R.id.lvFiled);
		tapRow(list, 2);
		// tapRow already waited for more than two rows; the list then holds four fields.
		assertEquals(4, list.getCount());
		assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
		// The picked row is returned with RESULT_OK under the "CONSTRUCTION_FILED" extra; position
		// 2 is the field checked below.
		ConstructionFiled picked = (ConstructionFiled) shadowOf(chooser).getResultIntent()
				.getSerializableExtra("CONSTRUCTION_FILED");
		assertEquals("喷锚", picked.getFieldName());
		assertEquals("平方米", picked.getUnit());
	}
}
