/*
 * Drives the business screens of the workbench end to end under Robolectric. Most tests log in
 * through ConstructionTest and open a tile by name. They then add a record on its add screen, find
 * it on a refreshed list, check its detail, and finally edit and delete it. The helpers share one
 * layout rule: each list has a header at adapter position 0 and a footer at the end, so n records
 * give n + 2 entries and record i sits at position i + 1. editThenDelete ends most tests and
 * expects the record under test to be the list's only row. The last two tests start add screens
 * directly and check that incomplete forms are refused with a toast and stay open.
 */
package com.quavivex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quavivex.AppTest;
import com.quavivex.app.company.activity.CompanyActivity;
import com.quavivex.app.contract.activity.ContractActivity;
import com.quavivex.app.contract.activity.ContractAddActivity;
import com.quavivex.app.engineeringValuation.activity.EngineeringValuationActivity;
import com.quavivex.app.engineeringValuation.activity.EngineeringValuationAddActivity;
import com.quavivex.app.logistics.activity.BuyFoodActivity;
import com.quavivex.app.logistics.activity.BuyFoodAddActivity;
import com.quavivex.app.logistics.activity.LogisticsActivity;
import com.quavivex.app.supplier.activity.SupplierActivity;
import com.quavivex.base.activity.QuaviVexActivity;
import com.quavivex.common.widget.xlistview.XListView;
import com.quavivex.community.R;
import com.quavivex.community.activity.CommonUpdateSimpleActivity;
import com.quavivex.main.ConstructionTest;
import com.quavivex.main.activity.ChooseConstructionFiledMulitTreeActivity;
import com.quavivex.work.projecttime.ConstructionFiled;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BusinessTest extends AppTest {

	/** Logs in as the seed admin and opens the workbench tile of that name. */
	static Activity tile(String name) {
		return tap(ConstructionTest.login(), R.id.gv_app1, name);
	}

	/** Picks entry i of the chooser dialog shown last (ZtChooseDialog). */
	static void pick(int i) {
		ListView items = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.widget_choose_list);
		// The chooser fills its entries after it is shown, so this waits until entry i exists
		// before clicking it.
		waitFor(() -> items.getCount() > i);
		items.performItemClick(null, i, i);
	}

	static ListView list(Activity a, int rows) {
		ListView list = (ListView) a.findViewById(R.id.xListView);
		// Compares the exact count, so it both waits for the load and checks the size: rows = 1
		// waits for 3 entries, rows = 0 for 2. The null check covers a list whose adapter is not
		// set yet.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows + 2); // header, footer
		return list;
	}

	/** Taps row i (0 = first) of the screen's list and creates the screen it opens. */
	static Activity open(Activity a, int i) {
		ListView list = (ListView) a.findViewById(R.id.xListView);
		// Position and id are both i + 1 to step over the header.
		list.performItemClick(null, i + 1, i + 1);
		return next(a);
	}

	/** The text of view id in row i (0 = first) of the list. */
	static String row(ListView list, int i, int id) {
		// Builds a fresh row view from the adapter instead of reading an on-screen child, so it
		// works whether or not the row has been laid out.
		return ((TextView) list.getAdapter().getView(i + 1, null, list).findViewById(id)).getText().toString();
	}

	/**
	 * On the detail of row 0: 编辑 sets field to value and saves (toast); a fresh detail then shows
	 * it at shownId, and 删除 there takes the row off the list.
	 */
	static void editThenDelete(Activity list, Activity detail, int field, String value, String toast, int shownId, String shown) {
		click(detail, R.id.tvUpdate);
		QuaviVexActivity update = (QuaviVexActivity) next(detail);
		// Waits for the update form to be filled from the loaded record before typing over it, so
		// the typed value is the one that gets saved.
		waitFor(() -> !text(update, field).isEmpty());
		type(update, field, value);
		// Clears earlier toasts so that only this save's toast can satisfy the wait below.
		ShadowToast.reset();
		update.onSave(null);
		waitForToast(toast);
		// Opens row 0 again as a new detail screen, so the shown value comes from a fresh load and
		// not from the old screen.
		Activity again = open(list, 0);
		waitFor(() -> text(again, shownId).equals(shown));
		click(again, R.id.tvRemove);
		confirm();
		waitForToast("删除成功");
		((XListView.IXListViewListener) list).onRefresh(1);
		list(list, 0);
	}

	@Test
	public void companiesAreListedAddedEditedAndDeleted() {
		CompanyActivity companies = (CompanyActivity) tile("公司");
		// The seed holds one company, so the new company makes two and becomes row 1.
		list(companies, 1);
		companies.onAdd(null);
		QuaviVexActivity add = (QuaviVexActivity) next(companies);
		type(add, R.id.etName, "北岸路桥公司");
		type(add, R.id.etField, "桥梁");
		type(add, R.id.etPhone, "0571-66660000");
		add.onSave(null);
		waitForToast("添加公司成功");

		companies.onRefresh(1);
		ListView rows = list(companies, 2);
		Activity detail = open(companies, 1);
		waitFor(() -> text(detail, R.id.tvCompany).equals("北岸路桥公司"));
		assertEquals("0571-66660000", text(detail, R.id.tvPhone));
		// The field row starts the shared single-text editor. The test creates it from the
		// captured intent and hands its result back to the detail itself, because Robolectric does
		// not deliver activity results on its own.
		click(detail, R.id.layoutField);
		Intent toEditor = shadowOf(detail).getNextStartedActivity();
		QuaviVexActivity editor = (QuaviVexActivity) start(toEditor, CommonUpdateSimpleActivity.class);
		type(editor, R.id.etContent, "桥梁与隧道");
		editor.onSave(null);
		shadowOf(detail).receiveResult(toEditor, 2, shadowOf(editor).getResultIntent());
		assertEquals("桥梁与隧道", text(detail, R.id.tvField));

		waitFor(() -> { // the update's reply shows nothing: reload until the list has it
			companies.onRefresh(1);
			return row(rows, 1, R.id.tvRemark).equals("桥梁与隧道");
		});
		// Position 2 is record 1 (the header is 0). Companies are removed with a button on the
		// list row rather than from the detail.
		rows.getAdapter().getView(2, null, rows).findViewById(R.id.tvRemove).performClick();
		confirm();
		waitForToast("删除成功");
		list(companies, 1);
	}

	@Test
	public void contractsAreListedByCategoryAddedEditedAndDeleted() {
		ContractActivity contracts = (ContractActivity) tile("合同");
		// The default tab lists nothing; the new contract shows up under the second tab once
		// category entry 1 is picked.
		list(contracts, 0);
		contracts.onAdd(null);
		ContractAddActivity add = (ContractAddActivity) next(contracts);
		click(add, R.id.etProjectName);
		pick(0);
		type(add, R.id.etName, "隧道衬砌分包合同");
		type(add, R.id.etNumber, "HT-2024-018");
		type(add, R.id.etContractMoney, "120万");
		type(add, R.id.etOwnerCompany, "城南建设公司");
		type(add, R.id.etOwnerLinkman, "王工");
		type(add, R.id.etPartyBCompany, "北岸路桥公司");
		type(add, R.id.etPartyBLinkman, "李工");
		click(add, R.id.etCategory);
		pick(1);
		// Entered with a time, but the detail below shows only the date 2024-05-06.
		type(add, R.id.etDate, "2024-05-06 09:30");
		add.onSave(null);
		waitForToast("添加成功");

		((RadioButton) contracts.findViewById(R.id.tab_two)).setChecked(true);
		ListView rows = list(contracts, 1);
		// The remark joins the category name and the amount with two spaces.
		assertEquals("付款合同  120万", row(rows, 0, R.id.tvRemark));
		Activity detail = open(contracts, 0);
		waitFor(() -> text(detail, R.id.etName).equals("隧道衬砌分包合同"));
		assertEquals("城南隧道工程", text(detail, R.id.etProjectName));
		assertEquals("2024-05-06", text(detail, R.id.etDate));
		// Changes the amount from 120万 to 150万 and expects the reopened detail to show it in the
		// same field.
		editThenDelete(contracts, detail, R.id.etContractMoney, "150万", "编辑成功", R.id.etContractMoney, "150万");
	}

	@Test
	public void suppliersAreListedAddedEditedAndDeleted() {
		SupplierActivity suppliers = (SupplierActivity) tile("供应商");
		list(suppliers, 0);
		suppliers.onAdd(null);
		QuaviVexActivity add = (QuaviVexActivity) next(suppliers);
		type(add, R.id.etName, "东方建材");
		type(add, R.id.etContacts, "赵经理");
		click(add, R.id.etsType);
		pick(0);
		type(add, R.id.etsTel, "0571-55550000");
		add.onSave(null);
		waitForToast("保存成功");

		suppliers.onRefresh(1);
		ListView rows = list(suppliers, 1);
		// The remark joins the type picked as entry 0 with the contact name, separated by two
		// spaces.
		assertEquals("材料供应商  赵经理", row(rows, 0, R.id.tvRemark));
		Activity detail = open(suppliers, 0);
		waitFor(() -> text(detail, R.id.etName).equals("东方建材"));
		assertEquals("0571-55550000", text(detail, R.id.etsTel));
		editThenDelete(suppliers, detail, R.id.etContacts, "钱经理", "修改成功", R.id.etContacts, "钱经理");
	}

	@Test
	public void valuationsTakeAConstructionFieldAndAreAddedEditedAndDeleted() {
		EngineeringValuationActivity valuations = (EngineeringValuationActivity) tile("工程计价");
		list(valuations, 0);
		valuations.onAdd(null);
		EngineeringValuationAddActivity add = (EngineeringValuationAddActivity) next(valuations);
		click(add, R.id.etProject);
		pick(0);
		type(add, R.id.etTitle, "五月隧道开挖计价");
		click(add, R.id.etMileage);
		// Mileage entry 0 later shows as 233 on the detail.
		pick(0);
		type(add, R.id.etQuantities, "120");
		type(add, R.id.etQuantitiesUnit, "立方米");
		type(add, R.id.etVluation, "3600.5");
		click(add, R.id.etConstructionLink);
		// The construction field is chosen on a separate tree screen. The test only checks which
		// screen is started, then returns a ConstructionFiled under the CONSTRUCTION_FILED extra
		// as that screen's result.
		Intent toPicker = shadowOf(add).getNextStartedActivity();
		assertEquals(ChooseConstructionFiledMulitTreeActivity.class.getName(), toPicker.getComponent().getClassName());
		ConstructionFiled field = new ConstructionFiled();
		field.setFieldName("隧道开挖");
		shadowOf(add).receiveResult(toPicker, Activity.RESULT_OK, new Intent().putExtra("CONSTRUCTION_FILED", field));
		add.onSave(null);
		waitForToast("新建成功");
		// The add screen closes itself after a successful save.
		waitFor(add::isFinishing);

		valuations.onRefresh(1);
		ListView rows = list(valuations, 1);
		assertEquals("隧道开挖", row(rows, 0, R.id.tvConstructionLink));
		Activity detail = open(valuations, 0);
		waitFor(() -> text(detail, R.id.tvTitle).equals("五月隧道开挖计价"));
		assertEquals("城南隧道工程", text(detail, R.id.tvProject));
		assertEquals("233", text(detail, R.id.tvMileage));
		// The valuation typed as 3800 comes back as 3800.0, so the expected text differs from the
		// typed one.
		editThenDelete(valuations, detail, R.id.etVluation, "3800", "修改成功", R.id.tvValuation, "3800.0");
	}

	@Test
	public void logisticsIsSavedAndFoodPurchasesAreAddedEditedAndDeleted() {
		LogisticsActivity logistics = (LogisticsActivity) tile("后勤管理");
		// The form loads from the server, so it waits for the seeded meal standard before
		// overwriting it.
		waitFor(() -> text(logistics, R.id.etMealStandard).equals("每人每天 30 元"));
		type(logistics, R.id.etMealStandard, "每人每天 35 元");
		logistics.onSave(null);
		waitForToast("编辑成功");
		// A newly created logistics screen must load the saved 35 元 value, which shows the save
		// reached the server and did not stay only in the first screen's fields.
		Activity reopened = start(LogisticsActivity.class);
		waitFor(() -> text(reopened, R.id.etMealStandard).equals("每人每天 35 元"));

		click(logistics, R.id.btn_buy_food);
		BuyFoodActivity purchases = (BuyFoodActivity) next(logistics);
		list(purchases, 0);
		purchases.onAdd(null);
		QuaviVexActivity add = (QuaviVexActivity) next(purchases);
		type(add, R.id.etName, "土豆");
		type(add, R.id.etQuantity, "50");
		type(add, R.id.etUnit, "斤");
		type(add, R.id.etUnitPrice, "1.5");
		type(add, R.id.etPrice, "75");
		add.onSave(null);
		waitForToast("添加成功");

		purchases.onRefresh(1);
		ListView rows = list(purchases, 1);
		// The price typed as 75 is listed as 75.0.
		assertEquals("75.0", row(rows, 0, R.id.tvPrice));
		Activity detail = open(purchases, 0);
		waitFor(() -> text(detail, R.id.tvName).equals("土豆"));
		assertEquals("1.5", text(detail, R.id.tvUnitPrice));
		editThenDelete(purchases, detail, R.id.etQuantity, "60", "编辑成功", R.id.tvQuantity, "60");
	}

	@Test
	public void formsSendNothingUntilTheirRequiredFieldsAreFilled() {
		// Screens are started directly, without logging in, and each form gets one field only;
		// each form refuses with its own message.
		ContractAddActivity contract = start(ContractAddActivity.class);
		type(contract, R.id.etName, "只有名称");
		contract.onSave(null);
		assertEquals("请完整填写内容", ShadowToast.getTextOfLatestToast());
		assertFalse(contract.isFinishing());

		EngineeringValuationAddActivity valuation = start(EngineeringValuationAddActivity.class);
		type(valuation, R.id.etTitle, "只有标题");
		valuation.onSave(null);
		assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());

		BuyFoodAddActivity food = start(BuyFoodAddActivity.class);
		type(food, R.id.etPrice, "10");
		food.onSave(null);
		// With a price but no name the purchase form answers 不能为空.
		assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(food.isFinishing());
	}

	@Test
	public void aFoodPurchaseWithAnEmptyPriceIsNotSent() {
		// With a name and unit price but no price, the same form answers 价格格式不正确 instead.
		BuyFoodAddActivity food = start(BuyFoodAddActivity.class);
		type(food, R.id.etName, "土豆");
		type(food, R.id.etUnitPrice, "1.5");
		food.onSave(null);
		assertEquals("价格格式不正确", ShadowToast.getTextOfLatestToast());
		assertFalse(food.isFinishing());
	}
}
