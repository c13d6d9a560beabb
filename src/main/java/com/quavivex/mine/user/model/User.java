package com.quavivex.mine.user.model;

import com.quavivex.base.model.Entity;

/**
 * 用户
 */
public class User extends Entity {

	private static final long serialVersionUID = 1L;

	private String realName;
	private String imageUrl;

	public String getRealName() {
		return realName;
	}

	public String getImageUrl() {
		return imageUrl;
	}
}
