/*
 * Stand-in for the app's server, for runs and tests: the attendance replies that the generic store
 * does not give, computed from the stores: a punch is kept with who punched, today's punch of a
 * type, the punches of the company's people in a period (daily and monthly statistics), a work
 * setting by name, and the leave applications that touch a period.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.id;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.str;

final class AttendanceHandlers {

	private static final String PUNCHES = "attendanceagent";
	private static final String SETTINGS = "workSettingagent";
	/** The work module's store of leave applications (its rows with a begin and an end date). */
	private static final String VACATIONS = "applyagent";

	private AttendanceHandlers() {
	}

	static void register(StubServer s) {
		s.handlers.put("attendanceagent/save.do", c -> {
			JsonObject r = c.json.deepCopy();
			r.remove("id");
			if (c.who != null) {
				JsonObject user = new JsonObject();
				user.addProperty("id", id(c.who));
				user.addProperty("realName", str(c.who, "realName"));
				r.add("user", user);
			}
			JsonObject reply = ok(s.insert(PUNCHES, r, c));
			reply.addProperty("message", "保存成功");
			return reply;
		});
		// The session user's punch of the posted type today, or none.
		s.handlers.put("attendanceagent/today.do", c -> {
			LocalDate today = LocalDate.now();
			String me = c.who == null ? null : String.valueOf(id(c.who));
			for (JsonObject r : s.store(PUNCHES).values()) {
				if (String.valueOf(me).equals(str(r, "creatorId")) && String.valueOf(str(c.json, "type")).equals(str(r, "type"))
						&& within(r.get("createTime"), today, today)) {
					return ok(r);
				}
			}
			return ok(null);
		});
		// Every punch from str1 to str2 (whole days) by the people of the session user's company.
		StubServer.Handler period = c -> {
			LocalDate from = LocalDate.parse(str(c.json, "str1"));
			LocalDate to = LocalDate.parse(str(c.json, "str2"));
			Set<String> people = colleagues(s, c.who);
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject r : s.store(PUNCHES).values()) {
				if (people.contains(str(r, "creatorId")) && within(r.get("createTime"), from, to)) {
					rows.add(r);
				}
			}
			return ok(StubServer.toArray(rows));
		};
		s.handlers.put("attendanceagent/daily.do", period);
		s.handlers.put("attendanceagent/monthly.do", period);
		s.handlers.put("workSettingagent/detailByName.do", c -> {
			JsonObject r = s.findBy(SETTINGS, "name", str(c.json, "name"));
			return r == null ? fail("记录不存在") : ok(r);
		});
		// Leave applications whose dates touch the period from str1 to str2.
		s.handlers.put("applyagent/vacationCount.do", c -> {
			long from = start(LocalDate.parse(str(c.json, "str1")));
			long to = start(LocalDate.parse(str(c.json, "str2")).plusDays(1));
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject r : s.store(VACATIONS).values()) {
				if (r.has("beginDate") && r.has("endDate") && r.get("beginDate").getAsLong() < to
						&& r.get("endDate").getAsLong() >= from) {
					rows.add(r);
				}
			}
			return ok(StubServer.toArray(rows));
		});
	}

	/** Ids (as text) of the users in who's company; only who when he has none. */
	private static Set<String> colleagues(StubServer s, JsonObject who) {
		Set<String> ids = new HashSet<>();
		if (who == null) {
			return ids;
		}
		String company = str(who, "company.id");
		for (JsonObject u : s.store("useragent").values()) {
			if (company == null ? u == who : company.equals(str(u, "company.id"))) {
				ids.add(String.valueOf(id(u)));
			}
		}
		return ids;
	}

	private static boolean within(JsonElement time, LocalDate from, LocalDate to) {
		long t = time.getAsLong();
		return t >= start(from) && t < start(to.plusDays(1));
	}

	private static long start(LocalDate day) {
		return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}
}
