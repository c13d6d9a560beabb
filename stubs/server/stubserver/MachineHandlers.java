/*
 * Stand-in for the app's server, for runs and tests: the machine module's four record lists
 * (lease, maintenance, repairs, transfers), each the machine log's rows of its own type.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.ok;
import static stubserver.StubServer.str;

final class MachineHandlers {

	private MachineHandlers() {
	}

	static void register(StubServer s) {
		kind(s, "listLeaseRecord.do", "租赁记录");
		kind(s, "listMaintenanceRecord.do", "保养记录");
		kind(s, "listRepairs.do", "维修记录");
		kind(s, "listTransfersRecords.do", "调拨记录");
	}

	private static void kind(StubServer s, String action, String type) {
		s.handlers.put("machineagent/" + action, c -> {
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject r : s.store("machinelog").values()) {
				if (type.equals(str(r, "type"))) {
					rows.add(r);
				}
			}
			return ok(StubServer.page(rows, StubServer.pageIndex(c.json)));
		});
	}
}
