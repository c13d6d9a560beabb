/*
 * Stand-in for the app's server, for runs and tests: login and sessions, a store per agent
 * (list / listAll / search / detail / save / update / remove as the action names say), and the
 * computed replies of CommunityHandlers. Loopback only; everything is kept in memory, loaded
 * from stubs/server/seed.json at start.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {

	static final Gson GSON = new GsonBuilder().serializeNulls().create();
	static final int PAGE_SIZE = 10;

	/** A path's own reply, for actions the generic store does not cover. */
	interface Handler {
		JsonObject handle(Call c);
	}

	/** One request: "agent/action.do", the posted json and who is logged in on the session. */
	static class Call {
		String path;
		String agent;
		String action;
		JsonObject json;
		Map<String, String> form;
		/** Files of a multipart post: part name -> bytes (its form value is the file name). */
		Map<String, byte[]> files = new HashMap<>();
		JsonObject who;
		boolean member;
	}

	record Session(boolean member, long id) {
	}

	final Map<String, TreeMap<Long, JsonObject>> stores = new HashMap<>();
	final Map<String, Handler> handlers = new HashMap<>();
	final Map<String, Session> sessions = new HashMap<>();
	/** Check codes the text-message stand-in has sent: phone -> code (also in the log). */
	public final Map<String, String> checkCodes = new HashMap<>();
	JsonObject routes = new JsonObject();
	JsonElement menu;
	private HttpServer http;

	public static StubServer start(int port) {
		StubServer s = new StubServer();
		s.load(readSeed());
		CommunityHandlers.register(s);
		ConstructionHandlers.register(s);
		s.loadModules();
		try {
			s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		s.http.createContext("/", s::exchange);
		s.http.start();
		return s;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	public static void main(String[] args) {
		StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println(s.port());
	}

	// ---- seed ----

	/** -Dstubserver.seed=<file>, else stubs/server/seed.json under the working folder, else /seed.json on the class path. */
	static JsonObject readSeed() {
		try {
			Path p = Paths.get(System.getProperty("stubserver.seed", "stubs/server/seed.json"));
			if (Files.exists(p)) {
				return JsonParser.parseString(Files.readString(p, UTF_8)).getAsJsonObject();
			}
			try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
				if (in == null) {
					throw new IllegalStateException("seed.json not found: " + p.toAbsolutePath());
				}
				return JsonParser.parseReader(new InputStreamReader(in, UTF_8)).getAsJsonObject();
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Each module's seed-*.json beside seed.json: its stores and routes are added, its "tiles" go
	 * under the menu's "工作台", and its "handlers" class (if any) registers its own replies.
	 */
	void loadModules() {
		Path dir = Paths.get(System.getProperty("stubserver.seed", "stubs/server/seed.json")).getParent();
		try (java.util.stream.Stream<Path> files = Files.list(dir)) {
			for (Path p : (Iterable<Path>) files.filter(f -> f.getFileName().toString().matches("seed-.*\\.json")).sorted()::iterator) {
				JsonObject seed = JsonParser.parseString(Files.readString(p, UTF_8)).getAsJsonObject();
				load(seed);
				if (seed.has("tiles")) {
					for (JsonElement m : menu.getAsJsonObject().getAsJsonArray("subMenus")) {
						if ("工作台".equals(str(m.getAsJsonObject(), "name"))) {
							m.getAsJsonObject().getAsJsonArray("subMenus").addAll(seed.getAsJsonArray("tiles"));
						}
					}
				}
				if (seed.has("handlers")) {
					Class.forName(seed.get("handlers").getAsString()).getDeclaredMethod("register", StubServer.class).invoke(null, this);
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	void load(JsonObject seed) {
		if (seed.has("stores")) {
			for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("stores").entrySet()) {
				for (JsonElement r : e.getValue().getAsJsonArray()) {
					store(e.getKey()).put(id(r.getAsJsonObject()), r.getAsJsonObject());
				}
			}
		}
		if (seed.has("routes")) {
			seed.getAsJsonObject("routes").entrySet().forEach(e -> routes.add(e.getKey(), e.getValue()));
		}
		if (seed.has("menu")) {
			menu = seed.get("menu");
		}
	}

	// ---- HTTP ----

	private void exchange(HttpExchange ex) throws IOException {
		JsonObject reply;
		try {
			Call c = new Call();
			String[] seg = ex.getRequestURI().getPath().split("/");
			c.action = seg[seg.length - 1];
			c.agent = seg.length > 1 ? seg[seg.length - 2] : "";
			c.path = c.agent + "/" + c.action;
			c.action = c.action.replaceAll("\\.do$", "");
			c.form = parseForm(ex.getRequestURI().getRawQuery());
			byte[] body = ex.getRequestBody().readAllBytes();
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("multipart/form-data")) {
				multipart(type.replaceAll(".*boundary=\"?([^\";]+).*", "$1"), body, c);
			} else {
				c.form.putAll(parseForm(new String(body, UTF_8)));
			}
			String json = c.form.get("json");
			JsonElement j = json == null || json.isEmpty() ? null : JsonParser.parseString(json);
			c.json = j != null && j.isJsonObject() ? j.getAsJsonObject() : new JsonObject();
			Session s = sessions.get(cookie(ex, "JSESSIONID"));
			if (s != null) {
				c.member = s.member();
				c.who = store(s.member() ? "memberagent" : "useragent").get(s.id());
			}
			reply = "j_spring_security_check".equals(c.action) ? login(c, ex) : dispatch(c);
		} catch (RuntimeException e) {
			e.printStackTrace();
			reply = fail("服务器错误: " + e);
		}
		// A reply holding "html" is a page for the app's web view (reports).
		boolean html = reply.has("html");
		byte[] b = (html ? reply.get("html").getAsString() : GSON.toJson(reply)).getBytes(UTF_8);
		ex.getResponseHeaders().set("Content-Type", (html ? "text/html" : "application/json") + ";charset=UTF-8");
		ex.sendResponseHeaders(200, b.length);
		ex.getResponseBody().write(b);
		ex.close();
	}

	static Map<String, String> parseForm(String s) {
		Map<String, String> m = new HashMap<>();
		if (s == null || s.isEmpty()) {
			return m;
		}
		for (String kv : s.split("&")) {
			int i = kv.indexOf('=');
			String k = i < 0 ? kv : kv.substring(0, i);
			m.put(URLDecoder.decode(k, UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
		}
		return m;
	}

	/** Parts of a multipart body: text parts go to the form, file parts to files (and their name to the form). */
	static void multipart(String boundary, byte[] body, Call c) {
		String all = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : all.split("--" + Pattern.quote(boundary))) {
			int head = part.indexOf("\r\n\r\n");
			Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
			if (head < 0 || !name.find() || name.start() > head) {
				continue;
			}
			byte[] value = part.substring(head + 4, Math.max(head + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
			Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, head));
			if (file.find()) {
				c.files.put(name.group(1), value);
				c.form.put(name.group(1), new String(file.group(1).getBytes(StandardCharsets.ISO_8859_1), UTF_8));
			} else {
				c.form.put(name.group(1), new String(value, UTF_8));
			}
		}
	}

	static String cookie(HttpExchange ex, String name) {
		for (String h : ex.getRequestHeaders().getOrDefault("Cookie", List.of())) {
			for (String part : h.split(";")) {
				String[] kv = part.trim().split("=", 2);
				if (kv.length == 2 && kv[0].equals(name)) {
					return kv[1];
				}
			}
		}
		return null;
	}

	// ---- login ----

	/** Members log in as "WEIXIN_" + member name (password field passwd); users by plain name (password). */
	private JsonObject login(Call c, HttpExchange ex) {
		String name = c.form.getOrDefault("j_username", "");
		boolean member = name.startsWith("WEIXIN_");
		JsonObject who = member ? findBy("memberagent", "name", name.substring(7)) : findBy("useragent", "name", name);
		String pw = who == null ? null : str(who, member ? "passwd" : "password");
		if (pw == null || !pw.equals(c.form.get("j_password"))) {
			return fail("帐号密码错误");
		}
		String sid = UUID.randomUUID().toString().replace("-", "").toUpperCase();
		sessions.put(sid, new Session(member, id(who)));
		ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + sid + "; Path=/");
		JsonObject r = ok(null);
		r.addProperty("userId", id(who));
		return r;
	}

	// ---- generic store ----

	/**
	 * A path's own handler first; else the route in seed.json ("store", "op", "match": {record
	 * field: posted field}, dotted paths allowed); else the agent's store and the op the action
	 * name starts with.
	 */
	JsonObject dispatch(Call c) {
		Handler h = handlers.get(c.path);
		if (h != null) {
			return h.handle(c);
		}
		JsonObject route = routes.has(c.path) ? routes.getAsJsonObject(c.path) : new JsonObject();
		String store = route.has("store") ? route.get("store").getAsString() : c.agent;
		String op = route.has("op") ? route.get("op").getAsString() : opOf(c.action);
		JsonObject match = route.has("match") ? route.getAsJsonObject("match") : null;
		if (op == null) {
			System.out.println("[stubserver] no handler for " + c.path);
			return fail("stub server: no handler for " + c.path);
		}
		switch (op) {
		case "all":
			return ok(toArray(find(store, c.json, match, false)));
		case "list":
		case "search":
			return ok(page(find(store, c.json, match, op.equals("search")), pageIndex(c.json)));
		case "detail": {
			JsonObject r = get(store, id(c.json));
			return r == null ? fail("记录不存在") : ok(r);
		}
		case "save": {
			JsonObject r = c.json.deepCopy();
			r.remove("id");
			JsonObject reply = ok(insert(store, r, c));
			reply.addProperty("message", "保存成功");
			return reply;
		}
		case "update": {
			JsonObject r = get(store, id(c.json));
			if (r == null) {
				return fail("记录不存在");
			}
			for (Map.Entry<String, JsonElement> e : c.json.entrySet()) {
				if (!e.getKey().equals("id") && !e.getValue().isJsonNull()) {
					r.add(e.getKey(), e.getValue());
				}
			}
			return ok(r);
		}
		case "remove": {
			// Answers with the removed row; an "emptyReply" route with none (its screens take that as done).
			JsonObject r = store(store).remove(id(c.json));
			return ok(route.has("emptyReply") ? null : r);
		}
		default:
			throw new IllegalStateException("unknown op " + op + " for " + c.path);
		}
	}

	static String opOf(String action) {
		if (action.equals("all") || action.equals("listAll")) {
			return "all";
		}
		for (String op : new String[] { "list", "search", "detail", "save", "update", "remove" }) {
			if (action.startsWith(op)) {
				return op;
			}
		}
		return action.startsWith("delete") ? "remove" : null;
	}

	/**
	 * Rows of a store that fit the posted object. With a route's match: those pairs only.
	 * Otherwise, unless a Page / PageTypeParameter was posted, the posted non-empty string fields
	 * that the row also has (name by substring for search). Numbers and booleans are left out:
	 * the app's primitive fields are always posted (state 0, counts 0, flags).
	 */
	List<JsonObject> find(String store, JsonObject posted, JsonObject match, boolean nameLike) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject r : store(store).values()) {
			if (fits(r, posted, match, nameLike)) {
				out.add(r);
			}
		}
		return out;
	}

	static boolean fits(JsonObject r, JsonObject posted, JsonObject match, boolean nameLike) {
		if (match != null) {
			for (Map.Entry<String, JsonElement> m : match.entrySet()) {
				String want = str(at(posted, m.getValue().getAsString()));
				if (want != null && !want.equals(str(at(r, m.getKey())))) {
					return false;
				}
			}
			return true;
		}
		if (posted.has("page") || posted.has("currentPageIndex")) {
			return true;
		}
		for (Map.Entry<String, JsonElement> e : posted.entrySet()) {
			JsonElement v = e.getValue();
			String have = str(r.get(e.getKey()));
			if (!v.isJsonPrimitive() || !v.getAsJsonPrimitive().isString() || v.getAsString().isEmpty() || have == null) {
				continue;
			}
			boolean same = nameLike && e.getKey().equals("name") ? have.contains(v.getAsString()) : have.equals(v.getAsString());
			if (!same) {
				return false;
			}
		}
		return true;
	}

	/** Page index from currentPageIndex or page.currentPageIndex; 0 when none was posted. */
	static int pageIndex(JsonObject posted) {
		JsonElement e = posted.get("currentPageIndex");
		if (e == null) {
			e = at(posted, "page.currentPageIndex");
		}
		return e == null ? 0 : e.getAsInt();
	}

	static JsonArray page(List<JsonObject> rows, int index) {
		if (index <= 0) {
			return toArray(rows);
		}
		int from = Math.min((index - 1) * PAGE_SIZE, rows.size());
		return toArray(rows.subList(from, Math.min(from + PAGE_SIZE, rows.size())));
	}

	static JsonArray toArray(List<JsonObject> rows) {
		JsonArray a = new JsonArray();
		rows.forEach(a::add);
		return a;
	}

	public TreeMap<Long, JsonObject> store(String name) {
		return stores.computeIfAbsent(name, k -> new TreeMap<>());
	}

	JsonObject get(String store, Long id) {
		return id == null ? null : store(store).get(id);
	}

	JsonObject findBy(String store, String field, String value) {
		for (JsonObject r : store(store).values()) {
			if (value != null && value.equals(str(r.get(field)))) {
				return r;
			}
		}
		return null;
	}

	/** Stores a new row: next id, createTime now (unless posted), creator (and creatorId) from the session. */
	JsonObject insert(String store, JsonObject r, Call c) {
		TreeMap<Long, JsonObject> rows = store(store);
		long id = rows.isEmpty() ? 1 : rows.lastKey() + 1;
		r.addProperty("id", id);
		if (!r.has("createTime")) {
			r.addProperty("createTime", System.currentTimeMillis());
		}
		if (c.who != null) {
			r.addProperty("creator", whoName(c));
			r.addProperty("creatorId", id(c.who));
		}
		rows.put(id, r);
		return r;
	}

	static String whoName(Call c) {
		String n = str(c.who.get(c.member ? "trueName" : "realName"));
		return n != null ? n : str(c.who.get("name"));
	}

	// ---- JSON helpers ----

	static JsonObject ok(Object content) {
		JsonObject r = new JsonObject();
		r.addProperty("code", 1);
		r.addProperty("message", "");
		r.add("content", content instanceof String ? GSON.toJsonTree(content) : (JsonElement) content);
		return r;
	}

	static JsonObject fail(String message) {
		JsonObject r = new JsonObject();
		r.addProperty("code", 0);
		r.addProperty("message", message);
		r.add("content", null);
		return r;
	}

	/** Follows a dotted path ("community.name"); null where it ends. */
	static JsonElement at(JsonObject o, String path) {
		JsonElement e = o;
		for (String k : path.split("\\.")) {
			if (e == null || !e.isJsonObject()) {
				return null;
			}
			e = e.getAsJsonObject().get(k);
		}
		return e;
	}

	static String str(JsonElement e) {
		return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
	}

	static String str(JsonObject o, String path) {
		return str(at(o, path));
	}

	/** The id as a long (numbers or numeric text), null when absent. */
	static Long id(JsonObject o) {
		String s = str(o, "id");
		return s == null || s.isEmpty() ? null : Long.valueOf(s);
	}
}
