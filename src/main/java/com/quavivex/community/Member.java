/*
 * A member entity with login fields (the password, plus the old password used when changing it),
 * real name, mobile, and community and building as strings; extra setId overloads accept int and
 * String ids.
 */
package com.quavivex.community;

import com.quavivex.base.model.Entity;

/**
 * 会员
 */
public class Member extends Entity {

	private static final long serialVersionUID = 1L;

	private String passwd;
	private String oldPassword;
	private String trueName;
	private String mobile;
	private String community;
	private String building;

	public void setId(int id) {
		// Widens the int to long and calls the inherited long-taking setter.
		setId((long) id);
	}

	public void setId(String id) {
		// Long.valueOf throws NumberFormatException for a null or non-numeric string such as
		// "12a".
		setId(Long.valueOf(id));
	}

	public String getPasswd() {
		return passwd;
	}

	public void setPasswd(String passwd) {
		this.passwd = passwd;
	}

	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}

	public String getTrueName() {
		return trueName;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getCommunity() {
		return community;
	}

	public void setCommunity(String community) {
		this.community = community;
	}

	public String getBuilding() {
		return building;
	}
}
