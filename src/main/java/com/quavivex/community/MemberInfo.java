package com.quavivex.community;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.CookieManager;

/**
 * 单例管理类
 * 
 */
public class MemberInfo {
	/**
	 * volatile is required by the double-checked locking below, so that another thread cannot see
	 * a partly constructed instance.
	 */
	private volatile static MemberInfo instance;

	public static final String ROLE_ADMIN = "系统超级管理员角色";

	private int memberId;
	private String memberName;
	private String memberMd5Password;

	private boolean login;
	private String realName;
	private String headImage;
	private String sid;
	private boolean adminitrator;
	private String building;
	private String community;

	private Context context;

	/**
	 * Takes the lock only while the instance is still null, so later calls skip synchronization.
	 */
	public static MemberInfo getInstance() {
		if (instance == null) {
			synchronized (MemberInfo.class) {
				if (instance == null) {
					instance = new MemberInfo();
				}
			}
		}
		return instance;
	}

	/**
	 * @return the building
	 */
	public String getBuilding() {
		return building;
	}

	/**
	 * @param building
	 *            the building to set
	 */
	public void setBuilding(String building) {
		this.building = building;
	}

	/**
	 * @return the adminitrator
	 */
	public boolean isAdminitrator() {
		return adminitrator;
	}

	/**
	 * @param adminitrator
	 *            the adminitrator to set
	 */
	public void setAdminitrator(boolean adminitrator) {
		this.adminitrator = adminitrator;
	}

	/**
	 * @return the sid
	 */
	public String getSid() {
		return sid;
	}

	/**
	 * @param sid
	 *            the sid to set
	 */
	public void setSid(String sid) {
		this.sid = sid;
	}

	/**
	 * @return the login
	 */
	public boolean isLogin() {
		return login;
	}

	/**
	 * @param login
	 *            the login to set
	 */
	public void setLogin(boolean login) {
		this.login = login;
	}

	/**
	 * @return the realName
	 */
	public String getRealName() {
		return realName;
	}

	/**
	 * @param realName
	 *            the realName to set
	 */
	public void setRealName(String realName) {
		this.realName = realName;
	}

	/**
	 * @return the headImage
	 */
	public String getHeadImage() {
		return headImage;
	}

	/**
	 * @param headImage
	 *            the headImage to set
	 */
	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}

	/**
	 * @return the memberName
	 */
	public String getMemberName() {
		// Name, password and id are read from the "userInfo" preferences on every call. With no
		// context set, the getters return null or 0 and the setters change nothing, not even the
		// in-memory field.
		if (getContext() == null) {
			return null;
		} else {
			SharedPreferences memberInfo = getContext()
					.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
			if(memberInfo != null) {
				// A missing key reads as the empty string "".
				this.memberName = memberInfo.getString("userName", "");
			}
			return this.memberName;
		}
	}

	/**
	 * @param memberName
	 *            the memberName to set
	 */
	public void setMemberName(String memberName) {
		if (getContext() != null) {
			SharedPreferences memberInfo = getContext()
					.getSharedPreferences("userInfo",
							Context.MODE_PRIVATE);
			if(memberInfo != null) {
				SharedPreferences.Editor editor = memberInfo.edit();
				editor.putString("userName", memberName);
				// commit() writes synchronously and blocks the calling thread until the write
				// finishes.
				editor.commit();
			}
			this.memberName = memberName;
		}
	}

	/**
	 * @return the memberMd5Password
	 */
	public String getMemberMd5Password() {
		if (getContext() == null) {
			return null;
		} else {
			SharedPreferences memberInfo = getContext().getSharedPreferences("userInfo",
					Context.MODE_PRIVATE);
			if(memberInfo != null) {
				this.memberMd5Password = memberInfo.getString("userMd5Password", "");
			}
			return memberMd5Password;
		}
	}

	/**
	 * @param memberMd5Password
	 *            the memberMd5Password to set
	 */
	public void setMemberMd5Password(String memberMd5Password) {
		if (getContext() != null) {
			SharedPreferences memberInfo = getContext()
					.getSharedPreferences("userInfo",
							Context.MODE_PRIVATE);
			if(memberInfo != null) {
				SharedPreferences.Editor editor = memberInfo.edit();
				editor.putString("userMd5Password", memberMd5Password);
				editor.commit();
			}
			this.memberMd5Password = memberMd5Password;
		}
	}

	/**
	 * @return the context
	 */
	public Context getContext() {
		return context;
	}

	/**
	 * @param context
	 *            the context to set
	 */
	public void setContext(Context context) {
		// Keeps only the application context, so this long-lived singleton does not hold on to an
		// Activity.
		this.context = context != null ? context.getApplicationContext()
				: context;
	}

	/**
	 * @param memberId
	 *            the memberId to set
	 */
	public void setMemberId(int memberId) {
		if (getContext() != null) {
			SharedPreferences memberInfo = getContext()
					.getSharedPreferences("userInfo",
							Context.MODE_PRIVATE);
			if(memberInfo != null) {
				SharedPreferences.Editor editor = memberInfo.edit();
				editor.putInt("memberId", memberId);
				editor.commit();
			}
			getMemberId();
			this.memberId = memberId;
		}
	}

	/**
	 * @return the memberId
	 */
	public int getMemberId() {
		if (getContext() == null) {
			return 0;
		} else {
			SharedPreferences memberInfo = getContext()
					.getSharedPreferences("userInfo",
							Context.MODE_PRIVATE);
			if(memberInfo != null) {
				// A missing id reads as 0, which is the same value loginOut stores.
				this.memberId = memberInfo.getInt("memberId", 0);
			}
			return this.memberId;
		}
	}
	

	/**
	 * @return the community
	 */
	public String getCommunity() {
		return community;
	}

	/**
	 * @param community the community to set
	 */
	public void setCommunity(String community) {
		this.community = community;
	}


	/**
	 * Acts on the singleton rather than on this object. The stored id, password and name are only
	 * cleared when a context is set. The login flag and all WebView cookies are cleared
	 * regardless.
	 */
	public void loginOut() {
		MemberInfo.getInstance().setLogin(false);
		MemberInfo.getInstance().setMemberId(0);
		MemberInfo.getInstance().setMemberMd5Password("");
		MemberInfo.getInstance().setMemberName("");
		CookieManager.getInstance().removeAllCookie();
	}
}
