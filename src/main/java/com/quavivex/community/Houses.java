/*
 * A house entity that holds its room, its building as a plain string, and the community it belongs
 * to.
 */
package com.quavivex.community;

import com.quavivex.base.model.Entity;

/**
 * 房屋
 */
public class Houses extends Entity {

	private static final long serialVersionUID = 1L;

	private String room;
	private String building;
	private Community community;

	public String getRoom() {
		return room;
	}

	public void setBuilding(String building) {
		this.building = building;
	}

	public void setCommunity(Community community) {
		this.community = community;
	}
}
