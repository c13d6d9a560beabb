/*
 * Checks the material hub: which activity each tile starts, the web reports it opens, and the
 * lines it builds for 甲供 materials. It also checks the list on the statistics screen. Tiles are
 * clicked but the activities they start are not created; opens reads the class name from the next
 * started intent. Report URLs are taken from the started web-view intent and fetched over HTTP
 * with page, so the assertions see the HTML the server builds from the seeded stock.
 */
package com.quavivex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.quavivex.AppTest;
import com.quavivex.app.material.activity.MaterialIndexActivity;
import com.quavivex.app.material.activity.MaterialStatisticsActivity;
import com.quavivex.base.activity.QuaviVexWebViewActivity;
import com.quavivex.community.R;
import com.quavivex.main.activity.CommonHorizontalMenuActivity;
import com.quavivex.main.activity.LoginActivity;
import com.quavivex.mine.menu.model.Menu;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.Test;

/** The material hub and its statistics (built once app/finance and app/supplier are in). */
public class MaterialHubTest extends AppTest {

	/** The class the tile starts (not opened: the supplier screen belongs to another module). */
	static String opens(Activity hub, int tile) {
		click(hub, tile);
		// getNextStartedActivity also removes the intent from Robolectric's queue, so each call
		// sees only the tile just clicked.
		return shadowOf(hub).getNextStartedActivity().getComponent().getClassName();
	}

	static String page(String url) throws Exception {
		// Reads the whole response as UTF-8; try-with-resources closes the stream even when
		// reading fails.
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void theHubOpensEachScreenAndTheReportsOfTheStock() throws Exception {
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.et_UserName, "admin");
		type(login, R.id.et_Password, "123456");
		click(login, R.id.btn_login);
		Activity main = waitForNext(login);
		GridView tiles = (GridView) main.findViewById(R.id.gv_app1);
		// Finds the tile by its menu name rather than by a fixed position.
		for (int i = 0; i < tiles.getCount(); i++) {
			if ("物资".equals(((Menu) tiles.getAdapter().getItem(i)).getName())) {
				tiles.performItemClick(null, i, i);
			}
		}
		MaterialIndexActivity hub = (MaterialIndexActivity) next(main);

		String[] screens = { "MaterialStockInActivity", "MaterialStockOutActivity", "MaterialStockInventoryActivity",
				"MaterialStockActivity", "MaterialStockInLogActivity", "MaterialStockOutLogActivity",
				"MaterialStockInventoryLogActivity", "MaterialActivity", "MaterialCategoryActivity", "MaterialTenderActivity" };
		int[] ids = { R.id.relative_in, R.id.relative_out, R.id.relative_inventory, R.id.relative_stock, R.id.relative_inLog,
				R.id.relative_outLog, R.id.relative_inventoryLog, R.id.relative_material, R.id.relative_materialCategory,
				R.id.relative_tender };
		// screens and ids are parallel arrays: ids[i] must start screens[i] from the material
		// activity package.
		for (int i = 0; i < ids.length; i++) {
			assertEquals("com.quavivex.app.material.activity." + screens[i], opens(hub, ids[i]));
		}
		assertEquals("com.quavivex.app.supplier.activity.SupplierActivity", opens(hub, R.id.relative_supplier));

		// Web reports: one slash between the server and the path; the stub computes them from the stock.
		click(hub, R.id.relative_clearReport);
		Intent web = shadowOf(hub).getNextStartedActivity();
		String url = web.getStringExtra(QuaviVexWebViewActivity.WEBURL);
		assertEquals(app.getFullServerUrl() + "app/express/open/v1/materialagent/materialClearReport.do", url);
		// The clear report row reads in 50, out 20 and balance 30 (50 − 20).
		assertTrue(page(url).contains("<tr><td>螺纹钢</td><td>吨</td><td>50</td><td>20</td><td>30</td><td>126000.00</td></tr>"));
		click(hub, R.id.relative_progressReport);
		url = shadowOf(hub).getNextStartedActivity().getStringExtra(QuaviVexWebViewActivity.WEBURL);
		assertTrue(page(url).contains("<tr><td>螺纹钢</td><td>吨</td><td>40</td><td>20</td><td>20</td></tr>"));
		click(hub, R.id.relative_inventoryReport);
		url = shadowOf(hub).getNextStartedActivity().getStringExtra(QuaviVexWebViewActivity.WEBURL);
		// The page is fetched twice, once for each condition.
		assertTrue(page(url).startsWith("<html>") && page(url).contains("盘点报表"));

		// 甲供 materials: one line each with its movements.
		waitFor(() -> hub.getMenus1().size() == 2);
		click(hub, R.id.relative_nailReport);
		Intent menu = shadowOf(hub).getNextStartedActivity();
		assertEquals(CommonHorizontalMenuActivity.class.getName(), menu.getComponent().getClassName());
		@SuppressWarnings("unchecked")
		ArrayList<Menu> lines = (ArrayList<Menu>) menu.getSerializableExtra("CONTENT");
		// The balance of 30 is stock-in 50 minus stock-out 20.
		assertEquals("螺纹钢：入库50吨，出库20吨，结存30吨", lines.get(0).getName());
	}

	@Test
	public void statisticsListThePurchasedMaterials() {
		MaterialStatisticsActivity statistics = start(MaterialStatisticsActivity.class);
		// getMenus2 fills after the screen loads; its second line shows 木方 with all movements at
		// zero.
		waitFor(() -> statistics.getMenus2().size() == 2);
		assertEquals("木方：入库0方，出库0方，结存0方", statistics.getMenus2().get(1).getName());
	}
}
