/*
 * Stand-in for the app's server, for runs and tests: the site records' reply that the generic
 * store does not give as the screen needs it.
 */
package stubserver;

import com.google.gson.JsonObject;

final class SiteHandlers {

	private SiteHandlers() {
	}

	static void register(StubServer s) {
		// The quality edit screen closes only on the message "更新成功": the store's own update,
		// with that message.
		s.handlers.put("qualityagent/updatelog.do", c -> {
			c.path = "qualityagent/update.do";
			JsonObject reply = s.dispatch(c);
			if (reply.get("code").getAsInt() == 1) {
				reply.addProperty("message", "更新成功");
			}
			return reply;
		});
	}
}
