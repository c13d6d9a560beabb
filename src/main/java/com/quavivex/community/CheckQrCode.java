/*
 * A visitor invitation entity: who is invited (phone, sex, head count, plate number), where to
 * (community, building info, address), for what reason, and at what time. It also holds usage and
 * send timestamps, an image path and the doors it opens. Fields with only setters are filled in by
 * the app, while usingAt, sendTime and imagePath have only getters and are only read here.
 */
package com.quavivex.community;

import com.quavivex.base.model.Entity;

import java.util.Date;
import java.util.Set;

/**
 * 访客邀请（二维码）
 */
public class CheckQrCode extends Entity {

	private static final long serialVersionUID = 1L;

	private Community community;
	private String buildingInfo;
	private String address;
	private String phone;
	private boolean sex;
	/**
	 * Boxed, so an unset head count stays null rather than 0.
	 */
	private Integer number;
	private String plateNumber;
	private String type;
	private String reson;
	private Date time;
	private Date usingAt;
	private Date sendTime;
	private String imagePath;
	/**
	 * A Set, so duplicate doors collapse through Door's id-based equals and hashCode.
	 */
	private Set<Door> authority;

	public void setCommunity(Community community) {
		this.community = community;
	}

	public void setBuildingInfo(String buildingInfo) {
		this.buildingInfo = buildingInfo;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setSex(boolean sex) {
		this.sex = sex;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public void setPlateNumber(String plateNumber) {
		this.plateNumber = plateNumber;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getReson() {
		return reson;
	}

	public void setReson(String reson) {
		this.reson = reson;
	}

	public void setTime(Date time) {
		this.time = time;
	}

	public Date getUsingAt() {
		return usingAt;
	}

	public Date getSendTime() {
		return sendTime;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setAuthority(Set<Door> authority) {
		this.authority = authority;
	}
}
