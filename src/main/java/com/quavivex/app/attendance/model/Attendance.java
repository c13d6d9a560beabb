/*
 * Holds one clock record: its type, the setting it was made under, the address, the distance and
 * the user. Workday reads these fields to classify each user's day.
 */
package com.quavivex.app.attendance.model;

import com.quavivex.app.worksetting.model.WorkSetting;
import com.quavivex.base.model.Entity;
import com.quavivex.mine.user.model.User;

/**
 * 打卡记录：类型（上班打卡 / 下班打卡 / 外出考勤）、考勤设置、地址、离考勤地点的距离（米）与打卡人
 */
public class Attendance extends Entity {

	private static final long serialVersionUID = 1L;

	/**
	 * Workday treats 上班打卡 as clock-in and 下班打卡 as clock-out, and it counts any other value as
	 * outside work.
	 */
	private String type;
	private WorkSetting workSetting;
	private String address;
	private int distance;
	private User user;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public WorkSetting getWorkSetting() {
		return workSetting;
	}

	public void setWorkSetting(WorkSetting workSetting) {
		this.workSetting = workSetting;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public User getUser() {
		return user;
	}
}
