/*
 * Holds app-wide static constants shared across packages: server and chat endpoints, cache
 * directory paths, timeouts, response codes, intent action strings and activity class names; it
 * has no behaviour or state beyond these final fields.
 */
package com.quavivex.base;

public class AppConst {
	
	// debug
	public static final String TAG = "QuaviVex";
	public final static Boolean DEBUG = true; // output log
	
	// const value
	public final static int PAGE_COUNT = 10;

	// agent
	public final static String SERVERURL = "http://app-server.example";

	/**
	 * Default port when none is stored; QuaviVexApp.getFullServerUrl leaves the port out of the
	 * URL exactly when the stored value equals 80.
	 */
	public static final int SERVERPORT = 80;
	/**
	 * Appended after the host and optional port by getFullServerUrl, so with the defaults the full
	 * URL is SERVERURL followed by a single slash.
	 */
	public final static String SERVERCONTEXT = "/";
	public final static String SINA_KEY = "YOUR_SINA_APP_KEY";
	public static final String APP_USER_AGENT = "QuaviVex/2.0 Android";

	public final static String LOG_DIR_PATH = "/BeeFramework/cachelog";
	public final static String PIC_DIR_PATH = "/BeeFramework/pic";
	public final static String CACHE_DIR_PATH = "/BeeFramework/cache/file";
	public static final String ROOT_DIR_PATH = "/BeeFramework/cache";
	public static final String APP_UPDATA_FILE_URL = "";

	public final static int CONNECT_TIMEOUT = 5000;
	public final static int ResponseSucceed = 1;
	public final static int ResponseFail = 0;

	public final static String AGREE_FRIEND = "已同意你的好友申请，点击同意完成好友添加";

	public final static int BALL_COLOR_RED = 0;
	public final static int BALL_COLOR_BLUE = 0;
	
	public final static int MAX_CONTENT_LEN = 140;
	
	/**
	 * Chat server host, paired with the standard XMPP client port 5222.
	 */
	public static final String XMPP_HOST = "chat-server.example";
	public static final int XMPP_PORT = 5222;

	/**
	 * Intent action strings for the chat layer; a broadcast reaches a receiver only if both sides
	 * use the same string.
	 */
	public static final String ACTION_ADD_FRIEND = "com.quavivex.im.add_friend";
	public static final String ACTION_NEW_MESSAGE = "com.quavivex.im.new_message";
	public static final String ACTION_ACK_MESSAGE = "com.quavivex.im.ack_message";
	public static final String ACTION_DELIVER_MESSAGE = "com.quavivex.im.deliver_message";
	public static final String ACTION_IS_LOGIN_SUCCESS = "com.quavivex.im.is_login_success";
	public final static String SPLIT = "卍";
	
	public static final int RESULT_PHOTO_PREVIEW = 2;

	/**
	 * Fully qualified activity class names kept as plain strings, so they can be resolved by name
	 * at runtime rather than referenced as classes.
	 */
	public static final String MYHOUSE = "com.quavivex.community.activity.MyHouseActivity";
	public static final String MYHOUSE_NEXT = "com.quavivex.community.activity.MyHouseNextActivity"; 
	public static final String BROADCAST_DOCUMENT  = "com.quavivex.app.document.activity.DocumentActivity"; 
	public static final String BROADCAST_DOCUMENT_DETAIL  = "com.quavivex.app.document.activity.DocumentDetailActivity";
}
