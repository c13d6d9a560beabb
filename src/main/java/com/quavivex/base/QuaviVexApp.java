/*
 * Serves as the application object and a process-wide hub: onCreate stores itself in a static
 * field, then sets up xUtils, the local database, the UserInfo context, the X5 web kernel,
 * ImageLoader and storage directories. init starts a DaemonClient for BluetoothService and caches
 * the sensor and vibrator services. Chat state is split between static fields (XMPP connection,
 * service, multi-user chats, current user) and per-instance lists of conversations, users and
 * groups. The server host and port live in two private preference files and are re-read on every
 * getter call, with AppConst values as defaults.
 */
package com.quavivex.base;

import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.hardware.SensorManager;
import android.os.Vibrator;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.quavivex.common.photo.util.Res;
import com.quavivex.common.utils.PathUtil;
import com.quavivex.common.utils.StringUtils;
import com.quavivex.community.service.BluetoothService;
import com.quavivex.community.service.DaemonClient;
import com.quavivex.community.service.OpenAgentServiceImpl;
import com.quavivex.community.task.AppManager;
import com.quavivex.im.Conversation;
import com.quavivex.im.Group;
import com.quavivex.im.service.XMPPService;
import com.quavivex.mine.user.model.User;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.xutils.DbManager;
import org.xutils.common.util.LogUtil;
import org.xutils.db.table.TableEntity;
import org.xutils.x;

public class QuaviVexApp extends BaseApplication {

	/**
	 * Static, so any component can reach the connection without an instance; it stays null until
	 * setXmppConnection is called.
	 */
	public static XMPPConnection xmppConnection;
	/**
	 * Kept only in memory; getConversation appends to it, so it grows by one entry for each new
	 * user id looked up.
	 */
	private List<Conversation> conversationList = new ArrayList<Conversation>();
	private List<User> userList = new ArrayList<User>();
	private List<Group> groupItemList = new ArrayList<Group>();
	
	private OpenAgentServiceImpl openAgent = new OpenAgentServiceImpl();
	
	public static XMPPConnection getXmppConnection() {
		return xmppConnection;
	}

	public OpenAgentServiceImpl getOpenAgent() {
		return openAgent;
	}


	public void setOpenAgent(OpenAgentServiceImpl openAgent) {
		this.openAgent = openAgent;
	}


	public static void setXmppConnection(XMPPConnection xmppConnection) {
		QuaviVexApp.xmppConnection = xmppConnection;
	}


	/**
	 * Goes through getConversation, so clearing for a user with no conversation first creates an
	 * empty one; a null user throws NullPointerException there.
	 */
	public void clearConversation(User user) {
		getConversation(user).getWordList().clear();
	}

	/**
	 * Static, unlike the other lists, so it is shared across every instance of this class.
	 */
	private static List<MultiUserChat> multiUserChatList = new ArrayList<MultiUserChat>();
	/**
	 * Starts as an empty User rather than null, so getUser_2 returns null only after
	 * setUser(null).
	 */
	private static User user = new User();

	private static QuaviVexApp sInstance;
	private static XMPPService xmppService;
	
	// 软件退出和重启管理
	private AppManager appManager = new AppManager(this);
	
	private int serverPort;
	private String serverUrl = null;

	//管理Service的DaemonClient
	private DaemonClient serviceClient;
	
	private SensorManager sensorManager = null;
	private Vibrator vibrator = null;
	
	protected DbManager db;
	
	public AppManager getAppManager() {
		return appManager;
	}

	public void setAppManager(AppManager appManager) {
		this.appManager = appManager;
	}

	/**
	 * Starts a DaemonClient bound to BluetoothService and caches the sensor and vibrator system
	 * services; the vibrator is looked up through the application context.
	 */
	@Override
	protected void init() {
		super.init();
		sensorManager=(SensorManager) getSystemService(Context.SENSOR_SERVICE);

		serviceClient = new DaemonClient(this,BluetoothService.class);
		serviceClient.start();

		vibrator = (Vibrator) getApplicationContext()
				.getSystemService(Service.VIBRATOR_SERVICE);
	}

	public DaemonClient getServiceClient() {
		return serviceClient;
	}

	public void setServiceClient(DaemonClient serviceClient) {
		this.serviceClient = serviceClient;
	}

	public SensorManager getSensorManager() {
		return sensorManager;
	}

	public void setSensorManager(SensorManager sensorManager) {
		this.sensorManager = sensorManager;
	}

	public Vibrator getVibrator() {
		return vibrator;
	}

	public void setVibrator(Vibrator vibrator) {
		this.vibrator = vibrator;
	}

	// 返回会话,如果没有则新建
	public Conversation getConversation(User user) {

		Conversation _con = null;

		if (user != null
				&& getConversationList() != null) {
			for (Conversation con : getConversationList()) {
				// Conversation ids are the user id turned into a string, e.g. user id 42 matches a
				// conversation whose id is "42"; the same form is used when one is created below.
				if (con.getId().equals("" + user.getId())) {
					_con = con;
					break;
				}
			}

		}
		// No match: builds a conversation from the user's real name, id and image URL and adds it
		// to the list, so later calls return this same object.
		if (_con == null) {
			_con = new Conversation(user.getRealName(), "" + user.getId(),
					null, user.getImageUrl(), null, 1, false, null);
			getConversationList().add(_con);
		}
		return _con;
	}

	public List<User> getUserList() {
		return userList;
	}

	public void setUserList(List<User> userList) {
		this.userList = userList;
	}

	public List<Group> getGroupItemList() {
		return groupItemList;
	}

	public void setGroupItemList(List<Group> groupItemList) {
		this.groupItemList = groupItemList;
	}


	
	public static User getUser_2() {
		return user;
	}



	public static void setUser(User user) {
		QuaviVexApp.user = user;
	}



	/**
	 * Returns the object stored by onCreate; only if called before onCreate does it construct a
	 * new one itself with new.
	 */
	public static QuaviVexApp getInstance() {
		if (sInstance == null) {
			sInstance = new QuaviVexApp();
		}
		return sInstance;
	}

	public List<MultiUserChat> getMultiUserChatList() {
		return multiUserChatList;
	}

	public static void setMultiUserChatList(
			List<MultiUserChat> multiUserChatList) {
		QuaviVexApp.multiUserChatList = multiUserChatList;
	}

	public XMPPService getXmppService() {
		return xmppService;
	}

	public static void setXmppService(XMPPService xmppService) {
		QuaviVexApp.xmppService = xmppService;
	}


	public String getFullServerUrl() {

		if(getServerPort() == 80) {
			// %d ： int, char, byte, short, Integer 

			System.out.println(String.format("%s%s", getServerUrl(), AppConst.SERVERCONTEXT));
			return String.format("%s%s", getServerUrl(), AppConst.SERVERCONTEXT);
		} else {
			System.out.println(String.format("%s:%s%s", getServerUrl(), getServerPort(), AppConst.SERVERCONTEXT));
			return String.format("%s:%s%s", getServerUrl(), getServerPort(), AppConst.SERVERCONTEXT);
		}
		
	}

	/**
	 * Reads the "serverUrl" preference file on every call and falls back to AppConst.SERVERURL
	 * when the stored value is missing, null or empty; the field only caches the last value read.
	 */
	public String getServerUrl() {
		SharedPreferences userInfo = getSharedPreferences("serverUrl", Context.MODE_PRIVATE);
		if(userInfo != null){
			serverUrl = userInfo.getString("serverUrl", AppConst.SERVERURL);
		}
		
		if(StringUtils.isNullOrEmpty(serverUrl)){
			serverUrl = AppConst.SERVERURL;
		}
		
		return serverUrl;
	}

	
	/**
	 * commit writes synchronously on the calling thread, so the value is on disk before the field
	 * is updated and before the next getServerUrl read.
	 */
	public void setServerUrl(String serverUrl) {
		SharedPreferences userInfo = getSharedPreferences("serverUrl", Context.MODE_PRIVATE);
		if(userInfo != null){
			Editor edit = userInfo.edit();
			edit.putString("serverUrl", serverUrl);
			edit.commit();
		}
		this.serverUrl = serverUrl;
	}
	
	/**
	 * Uses its own "serverPort" preference file, separate from the host's, and returns
	 * AppConst.SERVERPORT (80) when no port was ever stored.
	 */
	public int getServerPort() {
		
		SharedPreferences userInfo = getSharedPreferences("serverPort", Context.MODE_PRIVATE);
		serverPort = userInfo.getInt("serverPort", AppConst.SERVERPORT);
		
		return serverPort;
	}
	
	
	public void setServerPort(int serverPort) {
		SharedPreferences userInfo = getSharedPreferences("serverPort", Context.MODE_PRIVATE);
		if(userInfo != null){
			Editor edit = userInfo.edit();
			edit.putInt("serverPort", serverPort);
			edit.commit();
		}
		
		this.serverPort = serverPort;
	}

	public String getAppDir(){
		String path = getFilesDir().getAbsolutePath();
		return path;
	}
	
	/**
	 * Returns the external cache directory path with a trailing slash, creating it if absent;
	 * mkdir creates only the last path level.
	 */
	public String getAppCashFileDir(){
		String path = getExternalCacheDir().getAbsolutePath() +"/";
		File file = new File(path);
		if(!file.exists()){
			file.mkdir();
		}
		
		return path;
	}
	
	/**
	 * The returned path always ends with "/", so callers can append a file name directly; the same
	 * pattern is used for the video directory below.
	 */
	public String getAppDeviceImageDir(){
		String path = getExternalFilesDir("/QuaviVexDownload/Image/").getAbsolutePath() +"/";
		File file = new File(path);
		if(!file.exists()){
			file.mkdir();
		}
		
		return path;
	}
	
	public String getAppDeviceVideoDir(){
		String path = getExternalFilesDir("/QuaviVexDownload/Video/").getAbsolutePath() +"/";
		File file = new File(path);
		if(!file.exists()){
			file.mkdir();
		}
		
		return path;
	}
	
	// 初始化数据库操作
	protected void initDb(){
		
        //本地数据库 : 初始化
        DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
                .setDbName("xutils3_db") // 创建数据库的名称
                .setDbVersion(1) // 数据库版本号
                .setAllowTransaction(true) // 开启支持事务
                .setTableCreateListener(new DbManager.TableCreateListener() {

                    @Override
                    public void onTableCreated(DbManager db, TableEntity<?> table) {
                    }
                })
                .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                    @Override
                    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                    }
                });
        
        // Opens or creates xutils3_db at version 1 with transactions enabled; both listeners are
        // empty, so raising the version runs no migration code here.
        db = x.getDb(daoConfig);

	}
	
	public DbManager getDb() {
		return db;
	}

	public void setDb(DbManager db) {
		this.db = db;
	}


//----------------------------X5start----------------------------
    //X5初始化回调
    private void initTbs() {
        // Starts X5 web kernel setup with callbacks that only log view and core initialisation and
        // the kernel's download, install and progress events.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            /**
             * view 加载完成后调用
             * @param b
             */
            @Override
            public void onViewInitFinished(boolean b) {
                LogUtil.i("View是否初始化完成:" + b);
            }

            /**
             * 内核初始化完成后调用
             */
            @Override
            public void onCoreInitFinished() {
                LogUtil.i("X5内核初始化完成");
            }
        };
        QbSdk.setTbsListener(new TbsListener() {

            /**
             * 下载结束
             * @param i
             */
            @Override
            public void onDownloadFinish(int i) {
                LogUtil.i("腾讯X5内核 下载结束");
            }

            /**
             * 安装结束
             * @param i
             */
            @Override
            public void onInstallFinish(int i) {
                LogUtil.i("腾讯X5内核 安装完成");
            }

            /**
             * 下载进度
             */
            @Override
            public void onDownloadProgress(int i) {
                LogUtil.i("腾讯X5内核 下载进度:%" + i);
            }
        });
        // The listener is set first so events raised while initX5Environment runs can reach it.
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }
//----------------------------X5end----------------------------


	//重写onCreate方法
	@Override
	public void onCreate() {
		super.onCreate();

		// Stored before any other setup, so anything reached from the calls below gets this object
		// from getInstance instead of a newly constructed one.
		sInstance = this;

        //第一次初始化这两个init()一个也不要缺少
        Res.init(this);

        //初始化Xutils
        x.Ext.init(this);
        x.Ext.setDebug(true); //Log输出

        // 初始化数据库操作
        initDb();
		
		// Until this runs, UserInfo's preference-backed getters return null or "-1" and its
		// setters do nothing.
		UserInfo.getInstance().setContext(this);

		//初始化X5内核
		initTbs();

		//初始化ImageLoader，传递this上下文
        ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(this);
        ImageLoader.getInstance().init(configuration);

		//初始化PathUtil目录
		PathUtil.getInstance().initDirs("quavivex", "project", this);
        }


	/**
	 * Recreates an empty list if setConversationList(null) was called, so callers never receive
	 * null.
	 */
	public List<Conversation> getConversationList() {
		if(conversationList == null) {
			conversationList = new ArrayList<>();
		}
		return conversationList;
	}

	public void setConversationList(List<Conversation> conversationList) {
		this.conversationList = conversationList;
	}



}
