/*
 * Exercises the construction app against the test server: login and the workbench built from the
 * stored menu tree, tile navigation, project add, edit, archive and delete, the project dashboard,
 * the Mine tab, plans, the settings lists and finance approval. The static helpers chain: login
 * returns the main screen, settings logs in, shows the Mine tab and opens its settings icon, entry
 * taps a named row of that menu, and shown finds the visible tab's view. Other tests reach the
 * main screen through login.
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
import com.quavivex.app.feedback.activity.FeedBackActivity;
import com.quavivex.app.plan.model.Plan;
import com.quavivex.app.plan.request.PlanRequest;
import com.quavivex.base.activity.QuaviVexWebViewActivity;
import com.quavivex.community.R;
import com.quavivex.main.activity.CommonGridMenuActivity;
import com.quavivex.main.activity.CommonHorizontalAuthMenuActivity;
import com.quavivex.main.activity.LoginActivity;
import com.quavivex.main.activity.MainActivity;
import com.quavivex.mine.menu.model.Menu;
import com.quavivex.mine.menu.request.MenuRequest;
import com.quavivex.project.activity.ProjectAddActivity;
import com.quavivex.project.activity.ProjectDetailActivity;
import com.quavivex.project.activity.ProjectUpdateActivity;
import com.quavivex.project.model.Project;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ConstructionTest extends AppTest {

	/** Logs in as the seed admin and returns the main screen. */
	public static MainActivity login() {
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.et_UserName, "admin");
		type(login, R.id.et_Password, "123456");
		click(login, R.id.btn_login);
		// The main screen starts only after the login reply, so the helper waits for the next
		// activity instead of reading it at once.
		return (MainActivity) waitForNext(login);
	}

	/** Mine → the settings icon: the settings menu (系统设置). */
	static Activity settings() {
		MainActivity main = login();
		// The tab is switched by calling the activity's tab handler with the tab view, not by a
		// click.
		main.onTabClicked(main.findViewById(R.id.tvMine));
		// The test waits until the Mine tab's name view exists before it reaches into that tab.
		waitFor(() -> main.findViewById(R.id.tvRealName) != null);
		// ivOperate is looked up in the visible fragment's view, because hidden tabs may hold
		// views with the same id.
		shown(main).findViewById(R.id.ivOperate).performClick();
		return next(main);
	}

	/** Taps the settings entry of that name; returns the screen it opened. */
	static Activity entry(Activity settings, String name) {
		ListView entries = (ListView) settings.findViewById(R.id.lvMenu);
		for (int i = 0; i < entries.getCount(); i++) {
			// Each adapter item is compared to the name with equals, so the menu's items must be
			// strings equal to the entry names.
			if (name.equals(entries.getAdapter().getItem(i))) {
				// The position is passed as both position and id.
				entries.performItemClick(null, i, i);
				return next(settings);
			}
		}
		// When no row matches, the test fails with the missing entry's name.
		throw new AssertionError("no entry " + name);
	}

	/** The view of the tab shown now. */
	static android.view.View shown(MainActivity main) {
		// Returns the first fragment that is not hidden, or null when there are no fragments or
		// all of them are hidden.
		for (android.app.Fragment f : main.getFragmentManager().getFragments()) {
			if (!f.isHidden()) {
				return f.getView();
			}
		}
		return null;
	}

	@Test
	public void loginShowsTheWorkbenchFromTheStoredMenuTree() {
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.et_UserName, "admin");
		type(login, R.id.et_Password, "wrong");
		click(login, R.id.btn_login);
		waitForToast("帐号密码错误!");
		// peekNextStartedActivity looks without consuming, and null proves that the failed login
		// started no screen.
		assertTrue(shadowOf(login).peekNextStartedActivity() == null);

		MainActivity main = login();
		GridView tiles = (GridView) main.findViewById(R.id.gv_app1);
		// Items of the workbench grid are Menu objects, and the seed tree puts the feedback tile
		// first.
		assertEquals("意见反馈", ((Menu) tiles.getAdapter().getItem(0)).getName());
		tiles.performItemClick(null, 0, 0);
		assertEquals(FeedBackActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aTileOpensItsSubMenusOrSaysItIsNotConfigured() {
		// Builds a tree by hand: the root holds the workbench, whose tiles are a group with one
		// feedback sub-menu and a tile with an empty url and no sub-menus.
		Menu group = new Menu("机械", "group");
		group.setSubMenus(Arrays.asList(new Menu("意见反馈", FeedBackActivity.class.getName())));
		Menu work = new Menu("工作台", "");
		work.setSubMenus(Arrays.asList(group, new Menu("未开通", "")));
		Menu root = new Menu();
		root.setSubMenus(Arrays.asList(work));
		// The tree is stored locally, so the main screen builds its tiles from it without a login.
		new MenuRequest(app).setMenuTreeToLocal(root);

		MainActivity main = start(MainActivity.class);
		GridView tiles = (GridView) main.findViewById(R.id.gv_app1);
		// Tile 1 has no sub-menus, so it only shows the not-configured toast with its name.
		tiles.performItemClick(null, 1, 1);
		assertEquals("未配置'未开通'应用", ShadowToast.getTextOfLatestToast());
		tiles.performItemClick(null, 0, 0);
		Activity grid = next(main);
		assertTrue(grid instanceof CommonGridMenuActivity);
		// Tile 0 opens a grid of its sub-menus, which has 1 entry.
		assertEquals(1, ((GridView) grid.findViewById(R.id.gvMenu)).getCount());
	}

	@Test
	public void aWorkbenchWithNoTilesShowsAnEmptyGridAndTurningKeepsOneTab() {
		Menu root = new Menu();
		root.setSubMenus(Arrays.asList(new Menu("工作台", "")));
		new MenuRequest(app).setMenuTreeToLocal(root);

		// setup runs the activity through create, start and resume, and recreate then plays a
		// configuration change.
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals(0, ((GridView) screen.get().findViewById(R.id.gv_app1)).getCount());
		MainActivity main = screen.recreate().get(); // the screen is turned
		// After recreation exactly one fragment must exist, so recreation does not add the tab
		// fragment a second time.
		assertEquals(1, main.getFragmentManager().getFragments().size());
	}

	@Test
	public void projectsAreAddedEditedArchivedAndDeleted() {
		MainActivity main = login();
		main.onTabClicked(main.findViewById(R.id.tvProject));
		// The project tab's views exist only after the tab is shown.
		waitFor(() -> main.findViewById(R.id.xListView) != null);
		ListView list = (ListView) main.findViewById(R.id.xListView);
		waitFor(() -> list.getAdapter().getCount() == 3); // header, the seed project, footer

		// The add screen is started directly, not through the list.
		ProjectAddActivity add = start(ProjectAddActivity.class);
		type(add, R.id.etName, "北环路改造");
		type(add, R.id.etConstructionUnit, "城建集团");
		type(add, R.id.etSupervisorCompany, "华建监理");
		type(add, R.id.etDesignCompany, "市政设计院");
		click(add, R.id.etAnInitiator);
		Activity chooser = next(add);
		ListView users = (ListView) chooser.findViewById(R.id.lvUser);
		waitFor(() -> users.getCount() == 2);
		users.performItemClick(null, 0, 0);
		// receiveResult finds the pending request by the intent it is given, so that intent names
		// the chooser's class.
		shadowOf(add).receiveResult(new Intent(add, chooser.getClass()), Activity.RESULT_OK,
				shadowOf(chooser).getResultIntent());
		assertEquals("管理员", text(add, R.id.etAnInitiator));
		// The save handler is called directly, with no view.
		add.onSave(null);
		waitForToast("新建成功");

		for (android.app.Fragment f : main.getFragmentManager().getFragments()) {
			// The list reloads when its fragment resumes, so resuming every fragment makes the new
			// project appear: 3 rows become 4.
			f.onResume(); // back from the add screen
		}
		waitFor(() -> list.getAdapter().getCount() == 4);

		// edit the new project's overview
		list.getAdapter().getView(2, null, list).findViewById(R.id.ivOperation).performClick();
		// In the operation menu, entry 0 edits, entry 1 archives and entry 2 deletes.
		pickFromMenu(0);
		ProjectUpdateActivity update = (ProjectUpdateActivity) next(main);
		waitFor(() -> text(update, R.id.etName).equals("北环路改造"));
		assertEquals("管理员", text(update, R.id.etAnInitiator));
		type(update, R.id.etRemark, "二期");
		update.onSave(null);
		waitForToast("编辑保存成功");

		// archive it: it moves to the archived tab; then delete it there
		list.getAdapter().getView(2, null, list).findViewById(R.id.ivOperation).performClick();
		pickFromMenu(1);
		confirm();
		waitForToast("归档成功");
		// The archived project leaves the active list, so the count drops back to 3.
		waitFor(() -> list.getAdapter().getCount() == 3);
		((RadioButton) main.findViewById(R.id.tab_two)).setChecked(true);
		// In the archived tab the project is the first row, at position 1 after the header.
		waitFor(() -> "北环路改造".equals(((Project) list.getAdapter().getItem(1)).getName()));
		list.getAdapter().getView(1, null, list).findViewById(R.id.ivOperation).performClick();
		pickFromMenu(2);
		confirm();
		waitForToast("删除成功");
		// Only the header and the footer are left.
		waitFor(() -> list.getAdapter().getCount() == 2);
	}

	@Test
	public void aProjectsDashboardCountsItsChecksAndOpensItsManagementAndMessageEntries() {
		MainActivity main = login();
		main.onTabClicked(main.findViewById(R.id.tvProject));
		waitFor(() -> main.findViewById(R.id.xListView) != null);
		ListView list = (ListView) main.findViewById(R.id.xListView);
		waitFor(() -> list.getAdapter().getCount() == 3);
		// Position 1 is the seed project, just after the header.
		list.performItemClick(null, 1, 1);
		ProjectDetailActivity detail = (ProjectDetailActivity) next(main);
		// The seed project has a 0% plan percent and 2 safety checks.
		waitFor(() -> text(detail, R.id.tvPlanPercent).equals("0%") && text(detail, R.id.tvSafety).equals("2"));

		GridView management = (GridView) detail.findViewById(R.id.gv_project1);
		GridView messages = (GridView) detail.findViewById(R.id.gv_project2);
		assertEquals(4, management.getCount());
		assertEquals(2, messages.getCount());
		management.performItemClick(null, 0, 0);
		// A menu's url is used as the class name of the activity it starts.
		assertEquals(((Menu) management.getAdapter().getItem(0)).getUrl(),
				shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		messages.performItemClick(null, 1, 1);
		assertEquals(((Menu) messages.getAdapter().getItem(1)).getUrl(),
				shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void mineShowsTheUserSavesFeedbackAndLogsOut() {
		MainActivity main = login();
		main.onTabClicked(main.findViewById(R.id.tvMine));
		waitFor(() -> main.findViewById(R.id.tvRealName) != null);
		// The Mine tab fills the user's real name and organisation after loading.
		waitFor(() -> text(main, R.id.tvRealName).equals("管理员"));
		assertEquals("工程部-项目经理", text(main, R.id.tvOrg));

		click(main, R.id.tvLayoutUserImage);
		Activity info = next(main);
		waitFor(() -> text(info, R.id.tvRealName).equals("管理员"));
		// a screen with no operate icon: its bar spans the screen, the title clear of the back icon
		android.view.View title = info.findViewById(R.id.tvWindowTitle);
		// The title bar must be exactly as wide as the decor view.
		assertEquals(info.getWindow().getDecorView().getWidth(), ((android.view.View) title.getParent()).getWidth());
		// The title must start at or to the right of the back icon's right edge.
		assertTrue(title.getLeft() >= info.findViewById(R.id.ivBack).getRight());
		click(main, R.id.layout_help);
		// Help opens the web view screen, with its title passed in the WEBTITLE extra.
		assertEquals("在线帮助", shadowOf(main).getNextStartedActivity().getStringExtra(QuaviVexWebViewActivity.WEBTITLE));

		click(main, R.id.layout_feedlist);
		FeedBackActivity feedback = (FeedBackActivity) next(main);
		type(feedback, R.id.etFeedback, "希望增加夜间模式");
		feedback.onSave(null);
		waitForToast("意见反馈成功");

		shown(main).findViewById(R.id.ivOperate).performClick();
		Intent settings = shadowOf(main).getNextStartedActivity();
		// The settings icon's intent is only checked for its target and is not started.
		assertEquals(CommonHorizontalAuthMenuActivity.class.getName(), settings.getComponent().getClassName());

		click(main, R.id.llLoginOut);
		confirm();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// Confirming the logout starts the login screen and finishes the main screen.
		waitFor(main::isFinishing);
	}

	@Test
	public void myPlansListTheUsersPlansByTheirText() {
		MainActivity main = login();
		main.onTabClicked(main.findViewById(R.id.tvMine));
		waitFor(() -> main.findViewById(R.id.layout_myplan) != null);
		click(main, R.id.layout_myplan);
		// This list is opened before any plan exists and is checked only at the end, when it must
		// still be empty.
		ListView none = (ListView) next(main).findViewById(R.id.lvInfo);

		int[] saved = new int[1];
		PlanRequest request = new PlanRequest(main);
		// The listener counts every reply this request receives.
		request.addResponseListener((url, reply) -> saved[0]++);
		String[] texts = { "完成洞口支护", "二衬浇筑准备" };
		for (int i = 0; i < texts.length; i++) {
			Plan plan = new Plan();
			plan.setWorkPlan(texts[i]);
			request.getPlanSave(plan);
			// The lambda cannot capture the loop variable i, so the target count is copied into an
			// effectively final local.
			int done = i + 1;
			// Each reply is awaited before the next save, so the saves reach the server in order
			// and the first text ends up at row 0.
			waitFor(() -> saved[0] == done);
		}
		click(main, R.id.layout_mydiary);
		ListView two = (ListView) next(main).findViewById(R.id.lvInfo);
		waitFor(() -> two.getCount() == 2);
		assertEquals("完成洞口支护", two.getAdapter().getItem(0));
		assertEquals(0, none.getCount());
	}

	@Test
	public void theSettingsEntriesListTheServersRows() {
		Activity settings = settings();
		// Each array holds an entry name followed by its expected rows, so the row count is the
		// length minus 1: the finance categories' 4 elements give 3 rows.
		String[][] screens = { { "部门管理", "工程部", "财务部" }, { "职务权限", "项目经理", "会计" },
				{ "人员管理", "管理员  工程部-项目经理", "李四  财务部-会计" }, { "财务分类", "人工费", "材料费", "机械费" } };
		for (String[] screen : screens) {
			ListView rows = (ListView) entry(settings, screen[0]).findViewById(R.id.lvInfo);
			waitFor(() -> rows.getCount() == screen.length - 1);
			for (int i = 1; i < screen.length; i++) {
				assertEquals(screen[i], rows.getAdapter().getItem(i - 1));
			}
		}
	}

	@Test
	public void financeExamineReviewsATappedStatementOnlyWhenConfirmed() {
		ListView rows = (ListView) entry(settings(), "财务审批").findViewById(R.id.lvInfo);
		waitFor(() -> rows.getCount() == 2);
		rows.performItemClick(null, 0, 0);
		// The first statement's dialog is cancelled, so it must not be saved.
		ShadowDialog.getLatestDialog().findViewById(R.id.widget_btn_cancel).performClick();
		rows.performItemClick(null, 1, 1);
		confirm();
		waitForToast("保存成功");
		// Only the confirmed second row is stored, and its name is the materials category.
		assertEquals(1, server.store("financeExamineagent").size());
		// firstEntry is a sorted map method, and with a single record it returns the one saved.
		assertEquals("材料费", server.store("financeExamineagent").firstEntry().getValue().get("name").getAsString());
	}
}
