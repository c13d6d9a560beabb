/*
 * Gathers the app's fixed settings as public static final constants: app IDs for WeChat and QQ
 * sharing, server, cookie and update URLs, the user agent, a preferences file name with its keys,
 * broadcast action and type strings, and activity request codes. It has no methods and no state,
 * so every value is fixed when the code is compiled.
 */
package com.quavivex.community;

/**
 * 应用程序静态变量
 */
public class AppContants {

	/**
	 * 微信开放平台应用appId 
	 */
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";

	/**
	 * 微信分享appId
	 */
	public static final String APP_ID_WX="YOUR_WECHAT_APP_ID";
	/**
	 * QQ分享互联ID
	 */
	public static final String APP_ID_OPEN="YOUR_QQ_APP_ID";
	/**
	 * 终端使用目录
	 */
	public static final String APP_DIR = "community";
	/**
	 * 应用数据保存域名
	 */
	public static final String APP_DOMAIN = "wap.appserver.example";
	
	/**
	 * 应用数据保存cookie路径
	 */
	public static final String APP_COOKIS_PATH = "http://wap.appserver.example/app/";
	/**
	 * 应用程序cookie key
	 */
	public static final String KEY_COOKIS="zt_cookies";
	/**
	 * 应用程序新增用户登陆
	 */
	public static final String SHAREDPREFERENCES_NAME = "zt_pref";
	/**
	 * Java copies compile-time String constants like these into each class that reads them, so a
	 * changed value takes effect there only after that class is also recompiled.
	 */
	public static final String KEY_USER_NAME = "user_name";
	public static final String KEY_USER_PASSWORD = "user_password";
	public static final String KEY_ISLOGIN="is_login";
	public static final String KEY_COMMNUITY_NAME="commnutiy_name";
	public static final String KEY_COMMNUITY_UUID="commnutiy_uuid";
	public static final String KEY_CITY="city";
	public static final String KEY_WEATHER_INFO="weather_info";
	public static final String KEY_OPENCMD="openCmd";
	public static final String KEY_WELCOME_ACTIVITY="welcome_activity";
	public static final String BLUETOOTH_TAG="ZT";
	public static final String CAR_POSITIONIMG="car.png";
	/**
	 * 应用程序cookie url
	 */
	public static final String APP_COOKIS_URL="http://wap.appserver.example/app/";
	/**
	 * USER_AGENT
	 */
	public static final String APP_USER_AGENT="Joytime/2.0 Android";
		
	/**
	 * 应用程序远程服务端
	 */
	public static final String APP_SERVER = "http://192.168.1.114/express/";

	/**
	 * 网络不可用代码页面
	 */
	public static final String APP_OFFLINE_PAGE_URL =
			"file:///android_asset/network.html";
	/**
	 * 应用新版本更新文件
	 */
	public static final String APP_UPDATA_FILE_URL =
			"http://wap.appserver.example/templates/upload/app/version1.xml";
	/**
	 * 登陆提示信息
	 */
	public static final String MESSAEG_LOGIN = "正在登录...";
	
	/**
	 * 应用程序登录对话框确认变量
	 */
	public static final String BROADCAST_ACTION="com.quavivex.client.LOGINBROADCAST";
	public static final String BROADCAST_TYPE="com.quavivex.client.LOGINBROADCAST_TYPE";
	/**
	 * These two values are written-out class names held as plain strings, so renaming or moving
	 * either activity does not update them.
	 */
	public static final String BROADCAST_TYPE_1="com.quavivex.client.community.activity.SysLoginActivity";
	public static final String BROADCAST_TYPE_2="com.quavivex.client.community.activity.UserCenterSendQrcodeActivity";
	/**
	 * Short type tokens that share a namespace with the class-name types above, so each value must
	 * stay distinct from the others.
	 */
	public static final String BROADCAST_TYPE_CLOSE="CLOSE";
	public static final String BROADCAST_TYPE_OPENDOORUI="OPENDOORUI";
	public static final String BROADCAST_TYPE_LETTER="LETTER";
	public static final String BROADCAST_TYPE_LOGIN="LOGIN";
	public static final String BROADCAST_TYPE_LOGINOUT="LOGINOUT";
	public static final String BROADCAST_SELECT_TYPE="com.quavivex.client.SELECT_BROADCAST_TYPE";

	/**
	 * Each value is its constant's own name, so a received type string can be matched back to the
	 * constant by eye.
	 */
	public static final String BROADCAST_TYPE_BLUETOOTH="BROADCAST_TYPE_BLUETOOTH";
	public static final String BROADCAST_TYPE_BLUETOOTH4="BROADCAST_TYPE_BLUETOOTH4";
	public static final String BROADCAST_TYPE_LOCATION="BROADCAST_TYPE_LOCATION";
	
	/**
	 * The two codes have different values, so they can be told apart when compared.
	 */
	public static final int REQUEST_CODE = 1;
	public static final int REQUEST_CODE_TENPAY = 2;
}
