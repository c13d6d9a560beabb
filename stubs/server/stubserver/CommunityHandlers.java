/*
 * Stand-in for the app's server, for runs and tests: the community side's replies that the
 * generic store does not give (check codes, register, passwords, the member's properties and
 * default community, the door-open command, visitor invitations), computed from the stores.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.id;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.str;

final class CommunityHandlers {

	private static final String MEMBERS = "memberagent";
	private static final String OWNERS = "communityOwneragent";
	private static final String INVITATIONS = "checkQrCodeagent";
	/** QR codes a member makes to open the door (save1.do), apart from the invitations. */
	private static final String OPEN_CODES = "checkQrCodeagent.open";

	private CommunityHandlers() {
	}

	static void register(StubServer s) {
		Map<String, String> codes = s.checkCodes;
		Random random = new Random();

		// Stand-in for the SMS service: the code goes to the server's log.
		s.handlers.put("memberagent/sendCheckCode.do", c -> {
			String mobile = str(c.json, "mobile");
			if (mobile == null || mobile.isEmpty()) {
				return fail("请输入手机号");
			}
			String code = String.format("%04d", random.nextInt(10000));
			codes.put(mobile, code);
			System.out.println("[stubserver] check code for " + mobile + ": " + code);
			return ok(null);
		});

		// Register: name = phone, trueName = the check code.
		s.handlers.put("memberagent/save.do", c -> {
			String phone = str(c.json, "name");
			if (phone == null || !Objects.equals(codes.get(phone), str(c.json, "trueName"))) {
				return fail("验证码错误");
			}
			if (s.findBy(MEMBERS, "name", phone) != null) {
				return fail("该手机号已注册");
			}
			codes.remove(phone);
			JsonObject m = new JsonObject();
			m.addProperty("name", phone);
			m.addProperty("mobile", phone);
			m.addProperty("passwd", str(c.json, "passwd"));
			return ok(s.insert(MEMBERS, m, c));
		});

		// Forgot password: name = phone, trueName = the check code, passwd = the new one.
		s.handlers.put("memberagent/update.do", c -> {
			String phone = str(c.json, "name");
			if (phone == null || !Objects.equals(codes.get(phone), str(c.json, "trueName"))) {
				return fail("验证码错误");
			}
			JsonObject m = s.findBy(MEMBERS, "name", phone);
			if (m == null) {
				return fail("该手机号未注册");
			}
			codes.remove(phone);
			m.addProperty("passwd", str(c.json, "passwd"));
			return ok(m);
		});

		s.handlers.put("memberagent/updatePassWord.do", c -> {
			JsonObject m = s.get(MEMBERS, id(c.json));
			if (m == null) {
				return fail("记录不存在");
			}
			if (!Objects.equals(str(m, "passwd"), str(c.json, "oldPassword"))) {
				return fail("原密码错误");
			}
			m.addProperty("passwd", str(c.json, "passwd"));
			return ok(m);
		});

		s.handlers.put("memberagent/updateName.do", c -> {
			JsonObject m = s.get(MEMBERS, id(c.json));
			if (m == null) {
				return fail("记录不存在");
			}
			m.addProperty("trueName", str(c.json, "trueName"));
			return ok(m);
		});

		// The communities the member owns property in; state 1 marks the default one.
		s.handlers.put("communityOwneragent/listCommunity.do", c -> {
			Map<Long, Boolean> isDefault = new LinkedHashMap<>();
			for (JsonObject o : owners(s, memberId(c))) {
				isDefault.merge(id(o.getAsJsonObject("community")), isDefault(o), Boolean::logicalOr);
			}
			JsonArray a = new JsonArray();
			isDefault.forEach((cid, d) -> {
				JsonObject com = s.get("communityagent", cid);
				if (com != null) {
					com = com.deepCopy();
					com.addProperty("state", d ? 1 : 0);
					a.add(com);
				}
			});
			return ok(a);
		});

		// The logged-in member's owner records in the community named.
		s.handlers.put("communityOwneragent/listOwner.do", c -> {
			if (c.who == null || !c.member) {
				return fail("未登录");
			}
			JsonArray a = new JsonArray();
			for (JsonObject o : owners(s, id(c.who))) {
				if (Objects.equals(str(c.json, "name"), str(o, "community.name"))) {
					a.add(o);
				}
			}
			return ok(a);
		});

		// The member's owner records in the default community.
		s.handlers.put("communityOwneragent/detail.do", c -> {
			JsonArray a = new JsonArray();
			for (JsonObject o : owners(s, memberId(c))) {
				if (isDefault(o)) {
					a.add(o);
				}
			}
			return ok(a);
		});

		// Makes the posted community the logged-in member's default.
		s.handlers.put("communityOwneragent/updateCommunity.do", c -> {
			if (c.who == null || !c.member) {
				return fail("未登录");
			}
			String cid = str(c.json, "community.id");
			JsonObject chosen = null;
			for (JsonObject o : owners(s, id(c.who))) {
				long state = o.has("state") ? o.get("state").getAsLong() : 0;
				boolean here = cid != null && cid.equals(str(o, "community.id"));
				o.addProperty("state", here ? state | 1 : state & ~1L);
				if (here && chosen == null) {
					chosen = o;
				}
			}
			return chosen == null ? fail("记录不存在") : ok(chosen);
		});

		// Adds a property: community by name, floor from the house; the first one is the default.
		s.handlers.put("communityOwneragent/save.do", c -> {
			JsonObject com = s.findBy("communityagent", "name", str(c.json, "community.name"));
			if (com == null) {
				return fail("小区不存在");
			}
			JsonObject o = c.json.deepCopy();
			o.remove("id");
			JsonObject oc = new JsonObject();
			for (String k : new String[] { "id", "name", "provice", "city", "area" }) {
				if (com.has(k)) {
					oc.add(k, com.get(k));
				}
			}
			o.add("community", oc);
			String posted = str(c.json, "member.id");
			Long mid = posted != null && Long.parseLong(posted) > 0 ? Long.valueOf(posted)
					: c.who != null && c.member ? id(c.who) : null;
			if (mid == null) {
				return fail("未登录");
			}
			JsonObject mem = new JsonObject();
			mem.addProperty("id", mid);
			mem.addProperty("name", str(s.get(MEMBERS, mid), "name"));
			o.add("member", mem);
			for (JsonObject h : s.store("housesagent").values()) {
				if (str(com, "id").equals(str(h, "community.id"))
						&& Objects.equals(str(c.json, "building"), str(h, "building"))
						&& Objects.equals(str(c.json, "room"), str(h, "room"))) {
					o.add("floor", h.get("floor"));
				}
			}
			boolean hasDefault = owners(s, mid).stream().anyMatch(CommunityHandlers::isDefault);
			o.addProperty("state", hasDefault ? 0 : 1);
			return ok(s.insert(OWNERS, o, c));
		});

		// The open command from the community's key and its stored doors: the community's own
		// doors and those of the building given as type. "<key>|<building>|<code>,<code>..."
		s.handlers.put("communityagent/getOpenCmdByCommuntiyAjax.do", c -> {
			JsonObject com = s.findBy("communityagent", "name", str(c.json, "name"));
			if (com == null) {
				return fail("小区不存在");
			}
			String building = str(c.json, "type") == null ? "" : str(c.json, "type");
			List<String> doorCodes = new ArrayList<>();
			for (JsonObject d : s.store("dooragent").values()) {
				String db = str(d, "building");
				if (str(com, "id").equals(str(d, "community.id"))
						&& (db == null || db.isEmpty() || db.equals(building))) {
					doorCodes.add(str(d, "code"));
				}
			}
			String key = str(com, "key") == null ? "" : str(com, "key");
			return ok(key + "|" + building + "|" + String.join(",", doorCodes));
		});

		// The member's own QR code for opening the door.
		s.handlers.put("checkQrCodeagent/save1.do", c -> {
			JsonObject q = c.json.deepCopy();
			q.remove("id");
			q.addProperty("sendTime", System.currentTimeMillis());
			s.insert(OPEN_CODES, q, c);
			q.addProperty("imagePath", "qrcode/open-" + id(q) + ".png");
			return ok(q);
		});

		// A visitor invitation from the logged-in member (memberId); usingAt is the visit time
		// posted as time.
		s.handlers.put("checkQrCodeagent/save2.do", c -> {
			JsonObject q = c.json.deepCopy();
			q.remove("id");
			q.addProperty("sendTime", System.currentTimeMillis());
			if (q.has("time")) {
				q.add("usingAt", q.get("time"));
			}
			if (c.member) {
				q.addProperty("memberId", id(c.who));
			}
			s.insert(INVITATIONS, q, c);
			q.addProperty("imagePath", "qrcode/" + id(q) + ".png");
			return ok(q);
		});

		// str1: invitations the member made; str2: invitations to the member's phone.
		s.handlers.put("checkQrCodeagent/count.do", c -> {
			if (c.who == null || !c.member) {
				return fail("未登录");
			}
			JsonObject p = new JsonObject();
			p.addProperty("str1", String.valueOf(invitations(s, c, 1).size()));
			p.addProperty("str2", String.valueOf(invitations(s, c, 2).size()));
			return ok(p);
		});

		// typeInt 1: made by the member, 2: made for the member; paged.
		s.handlers.put("checkQrCodeagent/list.do", c -> {
			if (c.who == null || !c.member) {
				return fail("未登录");
			}
			int type = c.json.has("typeInt") ? c.json.get("typeInt").getAsInt() : 1;
			return ok(StubServer.page(invitations(s, c, type), StubServer.pageIndex(c.json)));
		});

		s.handlers.put("rolemenuagent/listMenu.do", c -> ok(s.menu));
	}

	/** The posted id (Member{id}) when given, else the logged-in member's. */
	private static Long memberId(StubServer.Call c) {
		Long id = id(c.json);
		if (id != null && id > 0) {
			return id;
		}
		return c.who != null && c.member ? id(c.who) : null;
	}

	private static List<JsonObject> owners(StubServer s, Long memberId) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject o : s.store(OWNERS).values()) {
			if (memberId != null && memberId.toString().equals(str(o, "member.id"))) {
				out.add(o);
			}
		}
		return out;
	}

	private static boolean isDefault(JsonObject owner) {
		return owner.has("state") && (owner.get("state").getAsLong() & 1) == 1;
	}

	private static List<JsonObject> invitations(StubServer s, StubServer.Call c, int type) {
		String me = String.valueOf(id(c.who));
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject q : s.store(INVITATIONS).values()) {
			String phone = str(q, "phone");
			boolean mine = type == 1 ? me.equals(str(q, "memberId"))
					: phone != null && (phone.equals(str(c.who, "name")) || phone.equals(str(c.who, "mobile")));
			if (mine) {
				out.add(q);
			}
		}
		return out;
	}
}
