/*
 * Stand-in for the app's server, for runs and tests: the business records' replies that the
 * generic store does not give (contracts by category tab, the one logistics record, the food
 * purchase update's message), computed from the stores.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.str;

final class BusinessHandlers {

	private BusinessHandlers() {
	}

	static void register(StubServer s) {
		// Tab 1 lists the receipt contracts, tab 2 the payment ones.
		s.handlers.put("contractagent/list.do", c -> {
			String category = c.json.has("typeInt") && c.json.get("typeInt").getAsInt() == 2 ? "付款合同" : "收款合同";
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject r : s.store("contractagent").values()) {
				if (category.equals(str(r, "contractCategory"))) {
					rows.add(r);
				}
			}
			return ok(StubServer.page(rows, StubServer.pageIndex(c.json)));
		});
		s.handlers.put("logisticsagent/detailone.do", c -> {
			JsonObject r = s.store("logisticsagent").isEmpty() ? null : s.store("logisticsagent").firstEntry().getValue();
			return r == null ? fail("记录不存在") : ok(r);
		});
		// The edit screen closes only on the message "更新成功".
		s.handlers.put("logisticsagent/updateBuy.do", c -> {
			c.agent = "buyFoodagent";
			c.action = "update";
			c.path = "buyFoodagent/update.do";
			JsonObject reply = s.dispatch(c);
			if (reply.get("code").getAsInt() == 1) {
				reply.addProperty("message", "更新成功");
			}
			return reply;
		});
	}
}
