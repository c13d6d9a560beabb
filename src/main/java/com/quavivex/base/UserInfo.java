/*
 * Keeps the current user's session in one process-wide object: sid, login flag, admin flag, real
 * name and head image live only in memory, while user name, user id and userMd5Password are stored
 * in the private "userInfo" preference file and re-read on each getter call. The stored members
 * need setContext first; without a context their getters return null (or "-1" for the id) and
 * their setters change neither storage nor field. loginOut resets the stored members and clears
 * web cookies.
 */
package com.quavivex.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.webkit.CookieManager;

public class UserInfo {
	public final static String ROLE_ADMIN = "系统超级管理员角色";

	// 管理员登录用户标识
	private boolean adminitrator;
	
	private Context context = null;
	private static volatile UserInfo instance = null;
	private String sid;
	private boolean login =false;
	
	// logged user full name
	private String realName;
	private String headImage;
	
	// Login user account
	private String userName;
	// Login userId
	private String userId;
	
	private String userMd5Password;

	/**
	 * Double-checked locking: volatile on instance makes the fully constructed object visible to
	 * other threads, and the second check inside the lock stops two threads from each creating
	 * one.
	 */
	public static UserInfo getInstance() {
		if (instance == null) {
			synchronized (UserInfo.class) {
				if (instance == null) {
					instance = new UserInfo();
				}
			}
		}
		return instance;
	}

	public boolean isAdminitrator() {
		return adminitrator;
	}

	public void setAdminitrator(boolean adminitrator) {
		this.adminitrator = adminitrator;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public boolean isLogin() {
		return login;
	}

	public void setLogin(boolean login) {
		this.login = login;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getHeadImage() {
		return headImage;
	}

	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}


	/**
	 * Returns an empty string, not null, when a context exists but no name was stored.
	 */
	public String getUserName() {
		if (getContext() == null) {
			return null;
		}
		SharedPreferences userInfo = getContext().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		if(userInfo != null){
			userName = userInfo.getString("userName", "");
		}
		return userName;
	}

	public void setUserName(String userName) {
		if (getContext() == null) {
			return;
		}
		
		SharedPreferences userInfo = getContext().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		if(userInfo != null){
			Editor edit = userInfo.edit();
			edit.putString("userName", userName);
			edit.commit();
		}
		
		this.userName = userName;
	}

	public String getUserMd5Password() {
		if (getContext() == null)
			return null;
		SharedPreferences userInfo = getContext().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		if(userInfo != null){
			userMd5Password = userInfo.getString("userMd5Password", "");
		}
		return userMd5Password;
	}

	public void setUserMd5Password(String userMd5Password) {
		if (getContext() == null)
			return;
		SharedPreferences userInfo = getContext().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		if(userInfo != null){
			Editor edit = userInfo.edit();
			edit.putString("userMd5Password", userMd5Password);
			edit.commit();
		}
		this.userMd5Password = userMd5Password;
	}

	public Context getContext() {
		return context;
	}

	/**
	 * Keeps the application context rather than the one passed, so the singleton does not hold a
	 * short-lived activity; a null argument clears the context.
	 */
	public void setContext(Context mContext) {
		if (mContext != null) {
			mContext = mContext.getApplicationContext();
		}
		
		this.context = mContext;
	}

	public void setUserId(String userId) {
		if (getContext() == null){
			return;
		}
		SharedPreferences userInfo = getContext().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		if(userInfo != null){
			Editor edit = userInfo.edit();
			edit.putString("userId", userId);
			edit.commit();
		}
		getUserId();
		this.userId = userId;
	}

	/**
	 * "-1" means no user, both when there is no context or stored id and after loginOut, which
	 * writes that value.
	 */
	public String getUserId() {
		if (getContext() == null){
			return "-1";
		}
		SharedPreferences userInfo = getContext().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		if(userInfo != null){
			userId = userInfo.getString("userId", "-1");
		}
		return userId;
		
	}
	
	
	
	/**
	 * Writes "-1" and empty strings rather than removing keys, so later getters return those
	 * values; sid, real name, head image and the admin flag keep their values, and removeAllCookie
	 * empties the WebView cookie store.
	 */
	public void loginOut(){
		getInstance().setLogin(false);
		getInstance().setUserId("-1");
		getInstance().setUserMd5Password(""); // 注销
		getInstance().setUserName("");
		CookieManager.getInstance().removeAllCookie();
	}
}
