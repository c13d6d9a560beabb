/*
 * A building entity that adds its number and the community it belongs to to the fields of Entity.
 */
package com.quavivex.community;

import com.quavivex.base.model.Entity;

/**
 * 楼栋
 */
public class Building extends Entity {

	private static final long serialVersionUID = 1L;

	private String number;
	private Community community;

	public String getNumber() {
		return number;
	}

	public void setCommunity(Community community) {
		this.community = community;
	}
}
