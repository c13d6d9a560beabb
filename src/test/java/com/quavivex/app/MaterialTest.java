/*
 * Covers the material screens against a server restarted before each test. Categories and
 * materials are added, edited and deleted. Stock-ins, stock-outs and stock-takings are saved and
 * read back from their log screens, and the server's refusals show up as toasts. Screens are
 * started directly; only the stock-in test logs in first. The helpers assume a header at position
 * 0 and a footer at the end, pick chooser entries by name, enter amounts through the number
 * dialog, and hand results back from the shared text editor. Counts in the assertions follow from
 * the seed: three categories, four materials, and the stock noted on freshServer.
 */
package com.quavivex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.quavivex.AppTest;
import com.quavivex.app.material.activity.MaterialActivity;
import com.quavivex.app.material.activity.MaterialAddActivity;
import com.quavivex.app.material.activity.MaterialCategoryActivity;
import com.quavivex.app.material.activity.MaterialPreparationPlanActivity;
import com.quavivex.app.material.activity.MaterialStockInActivity;
import com.quavivex.app.material.activity.MaterialStockInLogActivity;
import com.quavivex.app.material.activity.MaterialStockInventoryActivity;
import com.quavivex.app.material.activity.MaterialStockInventoryLogActivity;
import com.quavivex.app.material.activity.MaterialStockOutActivity;
import com.quavivex.app.material.activity.MaterialStockOutLogActivity;
import com.quavivex.app.material.activity.MaterialTenderActivity;
import com.quavivex.app.material.model.Material;
import com.quavivex.app.material.model.MaterialCategory;
import com.quavivex.app.material.model.MaterialStockInLog;
import com.quavivex.app.material.request.MaterialRequest;
import com.quavivex.community.R;
import com.quavivex.main.activity.LoginActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class MaterialTest extends AppTest {

	/** Each test starts from the seed: stock 30 螺纹钢 and 100 水泥, one stock-in, one stock-out. */
	@Before
	public void freshServer() {
		// Starting a new server drops everything earlier tests wrote. The app is then pointed at
		// the new server's port, which need not be the old one.
		server.stop();
		server = StubServer.start(0);
		app.setServerPort(server.port());
	}

	static void login() {
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.et_UserName, "admin");
		type(login, R.id.et_Password, "123456");
		click(login, R.id.btn_login);
		// Only waits until the main screen has been requested; it is not created, and the test
		// goes on with screens it starts itself.
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
	}

	/** Waits until the list shows n rows (besides its header and footer). */
	static ListView rows(Activity a, int id, int n) {
		ListView list = (ListView) a.findViewById(id);
		// Waits for the exact count, so n = 0 waits for 2.
		waitFor(() -> list.getAdapter().getCount() == n + 2);
		return list;
	}

	/** Taps row i (from 0) of the list and opens what it starts. */
	static Activity open(Activity a, int id, int i) {
		((ListView) a.findViewById(id)).performItemClick(null, i + 1, 0);
		return next(a);
	}

	/** Picks the named entry of the choose dialog shown last, once it is filled. */
	static void choose(String name) {
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.widget_choose_list);
		waitFor(() -> list.getCount() > 0);
		for (int i = 0; i < list.getCount(); i++) {
			// Matches by name against the dialog's items, which are Entity objects. A missing name
			// fails the test instead of silently picking nothing.
			if (name.equals(((com.quavivex.base.model.Entity) list.getItemAtPosition(i)).getName())) {
				list.performItemClick(null, i, 0);
				return;
			}
		}
		throw new AssertionError("no " + name);
	}

	/** Taps "添加" on row i and enters the number. */
	static void add(ListView list, int i, String number) {
		// The add button is taken from a freshly built row view; its click opens the number dialog
		// filled in next.
		list.getAdapter().getView(i + 1, null, list).findViewById(R.id.ivAdd).performClick();
		((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.widget_input_number)).setText(number);
		confirm();
	}

	/** What the editor (CommonUpdateSimpleActivity) the screen opened returns. */
	static void edit(Activity a, String text) {
		Activity editor = next(a);
		type(editor, R.id.etContent, text);
		((com.quavivex.base.activity.QuaviVexActivity) editor).onSave(null);
		// Passes the editor's intent, result code and result intent to the opening screen, because
		// Robolectric does not return results between activities by itself.
		shadowOf(a).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
	}

	/** Deletes row i (from 1: the list's header is 0) through its menu. */
	static void delete(ListView list, int i) {
		list.performItemClick(null, i, 0);
		// Tapping a row opens its menu: entry 1 deletes, and entry 0, used elsewhere, edits.
		pickFromMenu(1);
		confirm();
	}

	static String today() {
		// Uses the current date in yyyy.MM.dd, the form the log details show.
		return new SimpleDateFormat("yyyy.MM.dd").format(new Date());
	}

	@Test
	public void categoriesAreAddedRenamedAndDeleted() {
		MaterialCategoryActivity categories = start(MaterialCategoryActivity.class);
		// Three seeded categories, so the new one becomes position 4.
		ListView list = rows(categories, R.id.xListView, 3);
		categories.onAdd(null);
		edit(categories, "砂石");
		waitForToast("保存成功");
		rows(categories, R.id.xListView, 4);

		list.performItemClick(null, 4, 0);
		pickFromMenu(0);
		edit(categories, "砂石料");
		// The rename is checked on the adapter's item, not on the row text.
		waitFor(() -> "砂石料".equals(((MaterialCategory) list.getAdapter().getItem(4)).getName()));

		delete(list, 4);
		waitForToast("删除成功");
		rows(categories, R.id.xListView, 3);
	}

	@Test
	public void materialsAreAddedSearchedEditedAndDeleted() {
		MaterialActivity materials = start(MaterialActivity.class);
		ListView list = rows(materials, R.id.xListView, 4);
		materials.onAdd(null);
		MaterialAddActivity add = (MaterialAddActivity) next(materials);
		type(add, R.id.etName, "工字钢");
		type(add, R.id.etModel, "I20a");
		type(add, R.id.etUnit, "根");
		type(add, R.id.etPrice, "310");
		click(add, R.id.etCategory);
		choose("钢材");
		click(add, R.id.etSupply);
		choose("自购");
		add.onSave(null);
		// The first save has no project and is refused at once, before any request, so no wait is
		// needed.
		assertEquals("请选择项目", ShadowToast.getTextOfLatestToast());
		click(add, R.id.etProject);
		choose("城南隧道工程");
		add.onSave(null);
		waitForToast("保存成功");
		assertTrue(add.isFinishing());

		materials.onRefresh(1); // back from the add screen
		rows(materials, R.id.xListView, 5);
		type(materials, R.id.etSearch, "工字");
		click(materials, R.id.tvSearch);
		// Searching 工字 leaves only the new material.
		rows(materials, R.id.xListView, 1);

		list.performItemClick(null, 1, 0);
		pickFromMenu(0);
		MaterialAddActivity edit = (MaterialAddActivity) next(materials);
		waitFor(() -> text(edit, R.id.etName).equals("工字钢"));
		assertEquals("钢材", text(edit, R.id.etCategory));
		type(edit, R.id.etPrice, "320");
		ShadowToast.reset();
		edit.onSave(null);
		waitForToast("保存成功");
		materials.onRefresh(1);
		// The price comes back as a number, so 320 is compared numerically.
		waitFor(() -> ((Material) list.getAdapter().getItem(1)).getPrice() == 320);

		delete(list, 1);
		waitForToast("删除成功");
		// Deleting the only search hit empties the filtered list.
		rows(materials, R.id.xListView, 0);
	}

	@Test
	public void aStockInIsSavedAndComesBackOnItsListAndDetail() {
		login();
		MaterialStockInActivity in = start(MaterialStockInActivity.class);
		click(in, R.id.etCategory);
		choose("钢材");
		// Stock-in lists both 钢材 materials, while stock-out lists only those in stock.
		ListView list = rows(in, R.id.xListView, 2);
		// Rows are filled out of order, 8 on row 1 and then 10 on row 0; the counter then reads
		// two items.
		add(list, 1, "8");
		add(list, 0, "10");
		assertEquals("已选物资：2项", text(in, R.id.tvNumber));
		in.onSave(null);
		// Saving asks for confirmation first.
		confirm();
		waitForToast("入库成功");
		assertTrue(in.isFinishing());

		MaterialStockInLogActivity logs = start(MaterialStockInLogActivity.class);
		// Two logs: the seeded one and this one. The second row is the new one, since its detail
		// lists the two items, and it carries the logged-in user as creator.
		assertEquals("管理员", ((MaterialStockInLog) rows(logs, R.id.xListView, 2).getAdapter().getItem(2)).getCreator());
		Activity detail = open(logs, R.id.xListView, 1);
		waitFor(() -> text(detail, R.id.tvNumber).equals("本次入库物资：2项"));
		assertEquals("日期：" + today(), text(detail, R.id.tvStockInTime));
		rows(detail, R.id.xListView, 2);
	}

	@Test
	public void aStockOutIsSavedAndComesBackOnItsListAndDetail() {
		MaterialStockOutActivity out = start(MaterialStockOutActivity.class);
		click(out, R.id.etCategory);
		choose("钢材");
		ListView list = rows(out, R.id.xListView, 1); // only 螺纹钢 is in stock
		// Takes 5 of the 30 螺纹钢 in stock.
		add(list, 0, "5");
		out.onSave(null);
		confirm();
		waitForToast("出库成功");

		MaterialStockOutLogActivity logs = start(MaterialStockOutLogActivity.class);
		rows(logs, R.id.xListView, 2);
		Activity detail = open(logs, R.id.xListView, 1);
		waitFor(() -> text(detail, R.id.tvNumber).equals("本次出库物资：1项"));
		assertEquals("日期：" + today(), text(detail, R.id.tvStockOutTime));
	}

	@Test
	public void stockTakingPutsCountedMaterialsInTheCartAndSavesThem() {
		MaterialStockInventoryActivity taking = start(MaterialStockInventoryActivity.class);
		ListView categories = rows(taking, R.id.xListView, 3);
		// Position 2 is the second category, 水泥; its materials appear in a second list,
		// xListView1.
		categories.performItemClick(null, 2, 0); // 水泥
		ListView materials = rows(taking, R.id.xListView1, 1);
		add(materials, 0, "3");
		assertEquals("1", text(taking, R.id.tvNumber));
		click(taking, R.id.ivShoppingCart);
		PopupWindow cart = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals(1, ((ListView) cart.getContentView().findViewById(R.id.widget_cart_list)).getCount());
		// Confirming the cart popup starts the confirmation screen.
		cart.getContentView().findViewById(R.id.widget_btn_ok).performClick();

		Activity confirmScreen = next(taking);
		rows(confirmScreen, R.id.xListView, 1);
		((com.quavivex.base.activity.QuaviVexActivity) confirmScreen).onSave(null);
		// Saving without a stock type is refused at once.
		assertEquals("请选择出/入库类型", ShadowToast.getTextOfLatestToast());
		click(confirmScreen, R.id.etCategory);
		choose("入库");
		((com.quavivex.base.activity.QuaviVexActivity) confirmScreen).onSave(null);
		confirm();
		waitForToast("录入成功");

		MaterialStockInventoryLogActivity records = start(MaterialStockInventoryLogActivity.class);
		// The stock-taking log has two tabs with separate lists: the first shows this stock-in,
		// and the second stays empty.
		rows(records, R.id.xListView1, 1);
		Activity detail = open(records, R.id.xListView1, 0);
		waitFor(() -> text(detail, R.id.tvNumber).equals("本次入库物资：1项"));
		((RadioButton) records.findViewById(R.id.tab_two)).setChecked(true);
		rows(records, R.id.xListView2, 0);
	}

	@Test
	public void stockTakingLeavesTheCartAloneOnAnEmptyCountAndKeepsNamesakesApart() {
		MaterialStockInventoryActivity taking = start(MaterialStockInventoryActivity.class);
		// Saves a second 水泥 with another model in category 2 directly through MaterialRequest, so
		// the category shows two materials with the same name. The listener flags the reply.
		MaterialRequest request = new MaterialRequest(taking);
		boolean[] saved = { false };
		request.addResponseListener((url, result) -> saved[0] = true);
		Material cement = new Material();
		cement.setName("水泥");
		cement.setModel("P.O 52.5");
		MaterialCategory category = new MaterialCategory();
		category.setId(2);
		cement.setMaterialCategory(category);
		request.getMaterialSave(cement);
		waitFor(() -> saved[0]);
		rows(taking, R.id.xListView, 3).performItemClick(null, 2, 0); // 水泥
		ListView materials = rows(taking, R.id.xListView1, 2);
		// An empty count puts nothing in the cart.
		add(materials, 0, "");
		assertEquals(0, taking.getMaterialList().size());
		add(materials, 0, "3");
		assertEquals("1", text(taking, R.id.tvNumber));
		// Counting the second 水泥 adds a separate cart item instead of merging with the first, so
		// the counter goes from 1 to 2.
		add(materials, 1, "5");
		assertEquals("2", text(taking, R.id.tvNumber));
	}

	/** From a list of two, opens the first entry's items (two), then its second item, and waits for its name. */
	static void openDown(Activity list, String name) {
		rows(list, R.id.xListView, 2);
		Activity items = open(list, R.id.xListView, 0);
		rows(items, R.id.xListView, 2);
		Activity item = open(items, R.id.xListView, 1);
		waitFor(() -> text(item, R.id.tvName).equals(name));
	}

	@Test
	public void tendersOpenDownToAnItem() {
		openDown(start(MaterialTenderActivity.class), "盘条 HPB300 Φ8 80吨");
	}

	@Test
	public void preparationPlansOpenDownToAnItemAndRefreshWithoutRepeating() {
		MaterialPreparationPlanActivity plans = start(MaterialPreparationPlanActivity.class);
		ListView list = rows(plans, R.id.xListView, 2);
		boolean[] changed = { false };
		// The observer flags the adapter's next change, which is the refresh's reload.
		list.getAdapter().registerDataSetObserver(new android.database.DataSetObserver() {
			@Override
			public void onChanged() {
				changed[0] = true;
			}
		});
		plans.onRefresh(1);
		waitFor(() -> changed[0]);
		// Still 2 rows plus header and footer: the refresh replaced the rows; appending them would
		// have made 6.
		assertEquals(4, list.getAdapter().getCount());
		openDown(plans, "水泥 120吨");
	}

	@Test
	public void aStockOutMayNotTakeMoreThanTheStock() {
		MaterialStockOutActivity out = start(MaterialStockOutActivity.class);
		click(out, R.id.etCategory);
		choose("钢材");
		// 31 is one more than the seeded 30 螺纹钢, so the server refuses and the screen stays open.
		add(rows(out, R.id.xListView, 1), 0, "31");
		out.onSave(null);
		confirm();
		waitForToast("数据获取错误!库存不足：螺纹钢");
		assertFalse(out.isFinishing());
	}

	@Test
	public void aCategoryWithMaterialsIsNotDeleted() {
		MaterialCategoryActivity categories = start(MaterialCategoryActivity.class);
		// Position 1 is the first category, which holds materials, so the server refuses and all
		// three remain.
		delete(rows(categories, R.id.xListView, 3), 1);
		waitForToast("数据获取错误!该类别下还有物资，不能删除");
		rows(categories, R.id.xListView, 3);
	}

	@Test
	public void anotherCategoryInStockTakingStartsAgainAtPageOne() {
		MaterialStockInventoryActivity taking = start(MaterialStockInventoryActivity.class);
		MaterialRequest request = new MaterialRequest(taking);
		int[] saved = { 0 };
		request.addResponseListener((url, result) -> saved[0]++);
		MaterialCategory steel = new MaterialCategory();
		steel.setId(1);
		// Ten new 钢材 materials give category 1 more than one page. The replies are counted so all
		// ten are stored before the lists load.
		for (int i = 0; i < 10; i++) {
			Material m = new Material();
			m.setName("钢管" + i);
			m.setUnit("根");
			m.setMaterialCategory(steel);
			request.getMaterialSave(m);
		}
		waitFor(() -> saved[0] == 10);
		ListView categories = rows(taking, R.id.xListView, 3);
		categories.performItemClick(null, 1, 0);
		// The first page shows 10. Loading more brings 12: the ten new pipes plus the two seeded
		// 钢材 materials.
		ListView materials = rows(taking, R.id.xListView1, 10);
		taking.onLoadMore(1);
		rows(taking, R.id.xListView1, 12);
		// Switching to 水泥 must reload from page one: one row with 水泥 first, and no 钢材 rows left or
		// paging carried over.
		categories.performItemClick(null, 2, 0);
		rows(taking, R.id.xListView1, 1);
		assertEquals("水泥", ((Material) materials.getAdapter().getItem(1)).getName());
	}
}
