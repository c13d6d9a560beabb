/*
 * Stand-in for the app's server, for runs and tests: the work modules' replies that the generic
 * store does not give (applications by tab, approving a leave, task statistics by month, report
 * upload and the report lists by category), computed from the stores.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.id;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.str;

final class WorkHandlers {

	/** Leave applications are the agent's own store (save/detail/updateVacation.do by their names). */
	private static final String VACATIONS = "applyagent";
	private static final String EXPENSES = "applyagent.expenseAccount";
	private static final String TASKS = "taskagent";
	private static final String REPORTS = "reportagent";
	private static final String CATEGORIES = "reportagent.category";

	private WorkHandlers() {
	}

	static void register(StubServer s) {
		// Tab 1: the applications I made; tab 2: those waiting for me as approver.
		s.handlers.put("applyagent/listVacation.do", c -> byTab(s, VACATIONS, c));
		s.handlers.put("applyagent/listExpenseAccount.do", c -> byTab(s, EXPENSES, c));

		// The approver's decision (state 1 approve, 2 reject) comes through remove: it is kept.
		// From anyone else remove deletes.
		s.handlers.put("applyagent/removeVacation.do", c -> {
			JsonObject r = s.get(VACATIONS, id(c.json));
			long state = c.json.has("state") ? c.json.get("state").getAsLong() : 0;
			if (r != null && state != 0 && String.valueOf(id(c.who)).equals(str(r, "approver.id"))) {
				r.addProperty("state", state);
				return ok(r);
			}
			s.store(VACATIONS).remove(id(c.json));
			return ok(null);
		});

		// Tasks due in the month (remark yyyy-MM), counted per person: tab 1 the tasks I gave,
		// per executor; tab 2 the tasks given to me, per giver.
		s.handlers.put("taskagent/listStat.do", c -> {
			boolean given = !c.json.has("typeInt") || c.json.get("typeInt").getAsInt() != 2;
			String me = String.valueOf(id(c.who));
			Map<String, Integer> counts = new LinkedHashMap<>();
			for (JsonObject t : s.store(TASKS).values()) {
				String due = t.has("deadline") && !t.get("deadline").isJsonNull()
						? new SimpleDateFormat("yyyy-MM").format(new Date(t.get("deadline").getAsLong())) : null;
				if (due == null || !due.equals(str(c.json, "remark"))) {
					continue;
				}
				if (given && me.equals(str(t, "creatorId"))) {
					counts.merge(str(t, "user.realName"), 1, Integer::sum);
				} else if (!given && me.equals(str(t, "user.id"))) {
					counts.merge(str(t, "creator"), 1, Integer::sum);
				}
			}
			List<JsonObject> rows = new ArrayList<>();
			counts.forEach((name, n) -> {
				JsonObject r = new JsonObject();
				r.addProperty("name", name);
				r.addProperty("count", n);
				rows.add(r);
			});
			return ok(StubServer.page(rows, StubServer.pageIndex(c.json)));
		});

		// Upload: multipart file1 + name, categoryUuid, projectId; the report is viewed at file.do.
		s.handlers.put("reportagent/uploadFile.do", c -> {
			byte[] file = c.files.get("file1");
			if (file == null) {
				return fail("没有上传文件");
			}
			JsonObject r = new JsonObject();
			r.addProperty("name", c.form.get("name"));
			r.add("reportCategory", s.get(CATEGORIES, Long.valueOf(c.form.get("categoryUuid"))));
			r.add("project", s.get("projectagent", Long.valueOf(c.form.get("projectId"))));
			r.addProperty("fileName", c.form.get("file1"));
			r.addProperty("text", new String(file, UTF_8));
			s.insert(REPORTS, r, c);
			r.addProperty("url", "app/express/open/v1/reportagent/file.do?id=" + id(r));
			return ok(r);
		});
		// The report as a page for the web view (a reply holding "html" is served as that page).
		s.handlers.put("reportagent/file.do", c -> {
			JsonObject r = s.get(REPORTS, Long.valueOf(c.form.getOrDefault("id", "0")));
			if (r == null) {
				return fail("记录不存在");
			}
			JsonObject page = ok(null);
			page.addProperty("html", "<html><body><h3>" + escape(str(r, "name")) + "</h3><pre>" + escape(str(r, "text"))
					+ "</pre></body></html>");
			return page;
		});
		for (JsonObject category : s.store(CATEGORIES).values()) {
			s.handlers.put("reportagent/" + str(category, "list") + ".do", c -> {
				List<JsonObject> rows = new ArrayList<>();
				for (JsonObject r : s.store(REPORTS).values()) {
					if (String.valueOf(id(category)).equals(str(r, "reportCategory.id"))) {
						rows.add(r);
					}
				}
				return ok(StubServer.toArray(rows));
			});
		}
	}

	private static String escape(String text) {
		return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static JsonObject byTab(StubServer s, String store, StubServer.Call c) {
		boolean mine = !c.json.has("typeInt") || c.json.get("typeInt").getAsInt() != 2;
		String me = String.valueOf(id(c.who));
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject r : s.store(store).values()) {
			if (me.equals(str(r, mine ? "creatorId" : "approver.id"))) {
				rows.add(r);
			}
		}
		return ok(StubServer.page(rows, StubServer.pageIndex(c.json)));
	}
}
