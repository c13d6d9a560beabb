/*
 * Stand-in for the app's server, for runs and tests: the replies of plans, progress logs and
 * reports that the generic store does not give, computed from the stores: the two tabs (made by
 * me / sent to me), the plans' status lists from their dates and percent, the change log a
 * percent update leaves, the crew lists by crew type, and the plan parameters.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.id;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.str;

final class PlanHandlers {

	private static final String PLANS = "planagent";
	private static final String LOGS = "progressLogagent";

	private PlanHandlers() {
	}

	static void register(StubServer s) {
		s.handlers.put("planagent/list.do", c -> tab(s, c, PLANS, r -> true));
		s.handlers.put("planagent/listUnPlanned.do", c -> tab(s, c, PLANS, r -> status(r) == 0));
		s.handlers.put("planagent/listMakePlan.do", c -> tab(s, c, PLANS, r -> status(r) == 1));
		s.handlers.put("planagent/listOverduePlan.do", c -> tab(s, c, PLANS, r -> status(r) == 2));
		s.handlers.put("planagent/listCompletedPlan.do", c -> tab(s, c, PLANS, r -> status(r) == 3));
		s.handlers.put("scheduleagent/listStatement.do", c -> tab(s, c, "statementagent", r -> true));

		// A new percent is kept on the plan and, for a plan of a project, logged as a change.
		s.handlers.put("planagent/updatePercent.do", c -> {
			JsonObject plan = s.get(PLANS, id(c.json));
			if (plan == null) {
				return fail("记录不存在");
			}
			double before = number(plan, "percent");
			double after = number(c.json, "percent");
			plan.addProperty("percent", after);
			if (plan.has("project")) {
				JsonObject change = new JsonObject();
				change.add("project", plan.get("project"));
				change.addProperty("schedule", after);
				change.addProperty("changeQuantity", (int) (after - before));
				change.addProperty("changeOperater", c.who == null ? null : StubServer.whoName(c));
				change.addProperty("changeTime", System.currentTimeMillis());
				s.insert("progressChangeLogagent", change, c);
			}
			return ok(null);
		});

		crew(s, "listSlagRecord", "出渣班每炮进度记录");
		crew(s, "listSprayAnchorRecord", "喷锚班每炮进度记录");
		crew(s, "listSupportRecord", "支护班每炮进度记录");
		crew(s, "listTwoLineRecord", "二衬班每炮进度记录");

		// The add screen sends the length only: a new log's linear metre is its length, and its
		// completed linear metres are the lengths logged so far for its construction field.
		s.handlers.put("progressLogagent/save.do", c -> {
			JsonObject r = c.json.deepCopy();
			r.remove("id");
			String field = str(r, "constructionFiled.id");
			double done = number(r, "length");
			for (JsonObject o : s.store(LOGS).values()) {
				if (field != null && field.equals(str(o, "constructionFiled.id"))) {
					done += number(o, "length");
				}
			}
			if (!r.has("linearMeter")) {
				r.addProperty("linearMeter", number(r, "length"));
			}
			if (!r.has("completeLinearMeter")) {
				r.addProperty("completeLinearMeter", done);
			}
			return ok(s.insert(LOGS, r, c));
		});
	}

	private static void crew(StubServer s, String action, String type) {
		s.handlers.put(LOGS + "/" + action + ".do", c -> ok(
				StubServer.page(rows(s, LOGS, r -> type.equals(str(r, "type"))), StubServer.pageIndex(c.json))));
	}

	/** Tab 1: the rows I made; tab 2: the rows sent to me (receiver). */
	private static JsonObject tab(StubServer s, StubServer.Call c, String store, Predicate<JsonObject> also) {
		String me = c.who == null ? null : String.valueOf(id(c.who));
		boolean sentToMe = c.json.has("typeInt") && c.json.get("typeInt").getAsInt() == 2;
		List<JsonObject> rows = rows(s, store, r -> me != null
				&& me.equals(str(r, sentToMe ? "receiver.id" : "creatorId")) && also.test(r));
		return ok(StubServer.page(rows, StubServer.pageIndex(c.json)));
	}

	/**
	 * 0 not started (begins later, or no begin date), 1 in progress, 2 overdue (deadline passed),
	 * 3 completed (100%).
	 */
	static int status(JsonObject plan) {
		long now = System.currentTimeMillis();
		if (number(plan, "percent") >= 100) {
			return 3;
		}
		if (plan.has("deadline") && plan.get("deadline").getAsLong() < now) {
			return 2;
		}
		return plan.has("begindate") && plan.get("begindate").getAsLong() <= now ? 1 : 0;
	}

	private static List<JsonObject> rows(StubServer s, String store, Predicate<JsonObject> p) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject r : s.store(store).values()) {
			if (p.test(r)) {
				out.add(r);
			}
		}
		return out;
	}

	private static double number(JsonObject o, String field) {
		JsonElement e = StubServer.at(o, field);
		return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
	}
}
