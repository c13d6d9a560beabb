/*
 * Stand-in for the app's server, for runs and tests: the construction side's replies that the
 * generic store does not give (projects with their leader and members, archived projects by tab),
 * computed from the stores.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.id;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.str;

final class ConstructionHandlers {

	private static final String PROJECTS = "projectagent";

	private ConstructionHandlers() {
	}

	static void register(StubServer s) {
		// Tab 1 lists the projects in progress, tab 2 the archived ones.
		s.handlers.put("projectagent/list.do", c -> {
			boolean archived = c.json.has("typeInt") && c.json.get("typeInt").getAsInt() == 2;
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject r : s.store(PROJECTS).values()) {
				if (r.has("finished") == archived) {
					rows.add(r);
				}
			}
			return ok(StubServer.page(rows, StubServer.pageIndex(c.json)));
		});
		s.handlers.put("projectagent/finish.do", c -> {
			JsonObject r = s.get(PROJECTS, id(c.json));
			if (r == null) {
				return fail("记录不存在");
			}
			r.addProperty("finished", true);
			return ok(r);
		});
		// Save and update take {project, user (the leader), userList (the members)}.
		s.handlers.put("projectagent/save.do", c -> {
			JsonObject r = c.json.getAsJsonObject("project").deepCopy();
			r.remove("id");
			withPeople(r, c.json);
			JsonObject reply = ok(s.insert(PROJECTS, r, c));
			reply.addProperty("message", "保存成功");
			return reply;
		});
		s.handlers.put("projectagent/update.do", c -> {
			JsonObject posted = c.json.getAsJsonObject("project");
			JsonObject r = s.get(PROJECTS, id(posted));
			if (r == null) {
				return fail("记录不存在");
			}
			for (Map.Entry<String, JsonElement> e : posted.entrySet()) {
				if (!e.getValue().isJsonNull()) {
					r.add(e.getKey(), e.getValue());
				}
			}
			withPeople(r, c.json);
			return ok(r);
		});
	}

	/** The leader's name is shown as the project's initiator; members are kept as given. */
	private static void withPeople(JsonObject project, JsonObject posted) {
		JsonElement user = posted.get("user");
		if (user != null && user.isJsonObject()) {
			project.add("user", user);
			project.addProperty("anInitiator", str(user.getAsJsonObject(), "realName"));
		}
		JsonElement users = posted.get("userList");
		if (users != null && users.isJsonArray()) {
			project.add("userList", (JsonArray) users);
		}
	}
}
