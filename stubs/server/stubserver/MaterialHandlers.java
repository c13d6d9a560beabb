/*
 * Stand-in for the app's server, for runs and tests: the material module's replies that the
 * generic store does not give, computed from the stores: materials of a category with their stock
 * (stock-in minus stock-out items), stock-in and stock-out logs (a stock-out may not exceed the
 * stock), the stock-taking logs, and the reports (report lists and web pages) of the stock movements.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.id;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.str;

final class MaterialHandlers {

	private static final String MATERIALS = "materialagent";
	private static final String CATEGORIES = "materialCategory";
	private static final String IN = "materialStockInLog";
	private static final String OUT = "materialStockOutLog";
	private static final String PLAN_DETAILS = "materialPreparationPlanDetail";
	private static final String M = "materialagent/";

	private MaterialHandlers() {
	}

	static void register(StubServer s) {
		// Materials of the posted category (all without one), each with its stock.
		s.handlers.put(M + "listInventoryByCategory.do", c -> ok(page(byCategory(s, c, false), c)));
		s.handlers.put(M + "listInByCategory.do", c -> ok(page(byCategory(s, c, false), c)));
		s.handlers.put(M + "listOutByCategory.do", c -> ok(page(byCategory(s, c, true), c)));

		s.handlers.put(M + "saveMaterialStockInLog.do", c -> save(s, c, IN, false));
		s.handlers.put(M + "saveMaterialStockOutLog.do", c -> save(s, c, OUT, false));
		s.handlers.put(M + "saveInventoryStockInLog.do", c -> save(s, c, IN, true));
		s.handlers.put(M + "saveInventoryStockOutLog.do", c -> save(s, c, OUT, true));
		s.handlers.put(M + "listInventoryStockInLog.do", c -> ok(page(inventoryLogs(s, IN), c)));
		s.handlers.put(M + "listInventoryStockOutLog.do", c -> ok(page(inventoryLogs(s, OUT), c)));
		s.handlers.put(M + "listMaterialStockInLogDetail.do", c -> items(s, c, IN));
		s.handlers.put(M + "listMaterialStockOutLogDetail.do", c -> items(s, c, OUT));

		s.handlers.put(M + "removeMaterialCategory.do", c -> {
			for (JsonObject m : s.store(MATERIALS).values()) {
				if (id(c.json).equals(categoryId(m))) {
					return fail("该类别下还有物资，不能删除");
				}
			}
			s.store(CATEGORIES).remove(id(c.json));
			return ok(null);
		});

		// 甲供 (supplied by the client) and 自购 (bought): one report line a material.
		s.handlers.put("reportagent/listMaterialAllByNail.do", c -> reports(s, true));
		s.handlers.put("reportagent/listMaterialAllByPurchase.do", c -> reports(s, false));

		// Web pages the hub opens, one table row a material.
		s.handlers.put(M + "materialInventoryReport.do", c -> {
			List<String[]> rows = new ArrayList<>();
			for (JsonObject m : s.store(MATERIALS).values()) {
				rows.add(new String[] { str(m, "name"), str(m, "model"), str(m, "unit"), "" + moved(s, IN, m, true),
						"" + moved(s, OUT, m, true), "" + stock(s, m) });
			}
			return html("盘点报表", new String[] { "物资", "规格", "单位", "盘盈", "盘亏", "结存" }, rows);
		});
		s.handlers.put(M + "materialClearReport.do", c -> {
			List<String[]> rows = new ArrayList<>();
			for (JsonObject m : s.store(MATERIALS).values()) {
				rows.add(new String[] { str(m, "name"), str(m, "unit"), "" + moved(s, IN, m, false), "" + moved(s, OUT, m, false),
						"" + stock(s, m), String.format("%.2f", stock(s, m) * m.get("price").getAsDouble()) });
			}
			return html("列消报表", new String[] { "物资", "单位", "入库", "出库", "结存", "结存金额" }, rows);
		});
		// Planned (preparation plans) against used (stock-out): a saving is positive, an overrun negative.
		s.handlers.put("progressLogagent/materialProgressLogItemReport.do", c -> {
			List<String[]> rows = new ArrayList<>();
			for (JsonObject m : s.store(MATERIALS).values()) {
				int planned = 0;
				for (JsonObject d : s.store(PLAN_DETAILS).values()) {
					if (id(m).equals(id(d.getAsJsonObject("material")))) {
						planned += d.get("quantity").getAsInt();
					}
				}
				int used = moved(s, OUT, m, false);
				rows.add(new String[] { str(m, "name"), str(m, "unit"), "" + planned, "" + used, "" + (planned - used) });
			}
			return html("节超报表", new String[] { "物资", "单位", "计划量", "出库量", "节超" }, rows);
		});
	}

	private static JsonArray page(List<JsonObject> rows, StubServer.Call c) {
		return StubServer.page(rows, StubServer.pageIndex(c.json));
	}

	private static Long categoryId(JsonObject material) {
		JsonElement mc = material.get("materialCategory");
		return mc != null && mc.isJsonObject() ? id(mc.getAsJsonObject()) : null;
	}

	private static List<JsonObject> byCategory(StubServer s, StubServer.Call c, boolean inStock) {
		JsonElement posted = c.json.get("materialCategory");
		Long category = posted != null && posted.isJsonObject() ? id(posted.getAsJsonObject()) : null;
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject m : s.store(MATERIALS).values()) {
			int stock = stock(s, m);
			if ((category == null || category.equals(categoryId(m))) && (!inStock || stock > 0)) {
				JsonObject r = m.deepCopy();
				r.addProperty("stock", stock);
				rows.add(r);
			}
		}
		return rows;
	}

	/** Quantity of the material in the items of the store's logs (only stock-taking ones if asked). */
	private static int moved(StubServer s, String store, JsonObject material, boolean inventoryOnly) {
		int sum = 0;
		for (JsonObject log : s.store(store).values()) {
			if (inventoryOnly && !log.has("inventory")) {
				continue;
			}
			for (JsonElement i : log.getAsJsonArray("items")) {
				if (id(material).equals(id(i.getAsJsonObject().getAsJsonObject("material")))) {
					sum += i.getAsJsonObject().get("quantity").getAsInt();
				}
			}
		}
		return sum;
	}

	private static int stock(StubServer s, JsonObject material) {
		return moved(s, IN, material, false) - moved(s, OUT, material, false);
	}

	/** Stores a log of the posted items, dated now; a stock-out may not take more than the stock. */
	private static JsonObject save(StubServer s, StubServer.Call c, String store, boolean inventory) {
		JsonArray items = c.json.getAsJsonArray("items");
		if (store.equals(OUT)) {
			Map<Long, Integer> taken = new HashMap<>();
			for (JsonElement e : items) {
				JsonObject m = s.get(MATERIALS, id(e.getAsJsonObject().getAsJsonObject("material")));
				int n = taken.merge(id(m), e.getAsJsonObject().get("quantity").getAsInt(), Integer::sum);
				if (n > stock(s, m)) {
					return fail("库存不足：" + str(m, "name"));
				}
			}
		}
		JsonObject log = new JsonObject();
		log.add("items", items);
		log.addProperty(store.equals(IN) ? "stockInTime" : "stockOutTime", System.currentTimeMillis());
		if (inventory) {
			log.addProperty("inventory", true);
		}
		JsonObject reply = ok(s.insert(store, log, c));
		reply.addProperty("message", "保存成功");
		return reply;
	}

	private static List<JsonObject> inventoryLogs(StubServer s, String store) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject log : s.store(store).values()) {
			if (log.has("inventory")) {
				rows.add(log);
			}
		}
		return rows;
	}

	/** The items of the log posted as materialStockInLog / materialStockOutLog, a page of them. */
	private static JsonObject items(StubServer s, StubServer.Call c, String store) {
		JsonObject log = s.get(store, id(c.json.getAsJsonObject(store)));
		if (log == null) {
			return fail("记录不存在");
		}
		List<JsonObject> rows = new ArrayList<>();
		log.getAsJsonArray("items").forEach(i -> rows.add(i.getAsJsonObject()));
		return ok(page(rows, c));
	}

	private static JsonObject reports(StubServer s, boolean nail) {
		JsonArray reports = new JsonArray();
		for (JsonObject m : s.store(MATERIALS).values()) {
			if ("甲供".equals(str(m, "supply")) == nail) {
				String unit = str(m, "unit");
				JsonObject r = new JsonObject();
				r.addProperty("name", str(m, "name") + "：入库" + moved(s, IN, m, false) + unit + "，出库" + moved(s, OUT, m, false)
						+ unit + "，结存" + stock(s, m) + unit);
				reports.add(r);
			}
		}
		return ok(reports);
	}

	/** A page for the web view: the title and a table. */
	private static JsonObject html(String title, String[] head, List<String[]> rows) {
		StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
				+ title + "</h3><table border=\"1\">");
		b.append(tr("th", head));
		rows.forEach(r -> b.append(tr("td", r)));
		JsonObject page = new JsonObject();
		page.addProperty("html", b.append("</table></body></html>").toString());
		return page;
	}

	private static String tr(String cell, String[] values) {
		StringBuilder b = new StringBuilder("<tr>");
		for (String v : values) {
			String text = v == null ? "" : v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
			b.append("<").append(cell).append(">").append(text).append("</").append(cell).append(">");
		}
		return b.append("</tr>").toString();
	}
}
