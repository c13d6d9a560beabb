/*
 * Attendance rule: which weekdays are working days, a come time and a back time per weekday, and a
 * place given by name, latitude, longitude and range. The weekday flags and auto are public fields
 * with setters but no getters, so readers use the fields directly. Times pair up by suffix,
 * comeTimeN with backTimeN, with N from 1 to 7.
 */
package com.quavivex.app.worksetting.model;

import com.quavivex.base.model.Entity;

import java.util.Date;

/**
 * 考勤设置：工作日、各日上下班时间（1 为周一 … 7 为周日，只取时分）、考勤地点与范围（米）
 */
public class WorkSetting extends Entity {

	private static final long serialVersionUID = 1L;

	// 其他包直接读这些字段
	public boolean wMonday, wTuesday, wWednesday, wThursday, wFriday, wSaturday, wSunday;
	/**
	 * Like the weekday flags, auto has a setter but no getter.
	 */
	public boolean auto;

	private String place;
	/**
	 * Range is a boxed Double and may be null, while latitude and longitude are primitives that
	 * read 0.0 when unset, so a zero coordinate cannot be told apart from a missing one.
	 */
	private Double range;
	private double latitude;
	private double longitude;
	/**
	 * Seven separate fields rather than an array, so code that picks a day must map the index by
	 * hand; for example, day 3 uses comeTime3 and backTime3.
	 */
	private Date comeTime1, comeTime2, comeTime3, comeTime4, comeTime5, comeTime6, comeTime7;
	private Date backTime1, backTime2, backTime3, backTime4, backTime5, backTime6, backTime7;

	/**
	 * The setter names keep the field's lowercase w prefix, as in setwMonday, which matters to
	 * anything that looks up setters by name.
	 */
	public void setwMonday(boolean wMonday) {
		this.wMonday = wMonday;
	}

	public void setwTuesday(boolean wTuesday) {
		this.wTuesday = wTuesday;
	}

	public void setwWednesday(boolean wWednesday) {
		this.wWednesday = wWednesday;
	}

	public void setwThursday(boolean wThursday) {
		this.wThursday = wThursday;
	}

	public void setwFriday(boolean wFriday) {
		this.wFriday = wFriday;
	}

	public void setwSaturday(boolean wSaturday) {
		this.wSaturday = wSaturday;
	}

	public void setwSunday(boolean wSunday) {
		this.wSunday = wSunday;
	}

	public void setAuto(boolean auto) {
		this.auto = auto;
	}

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public Double getRange() {
		return range;
	}

	public void setRange(Double range) {
		this.range = range;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	/**
	 * Each day's getters and setters come in come/back pairs with the same suffix.
	 */
	public Date getComeTime1() {
		return comeTime1;
	}

	public void setComeTime1(Date comeTime1) {
		this.comeTime1 = comeTime1;
	}

	public Date getBackTime1() {
		return backTime1;
	}

	public void setBackTime1(Date backTime1) {
		this.backTime1 = backTime1;
	}

	public Date getComeTime2() {
		return comeTime2;
	}

	public void setComeTime2(Date comeTime2) {
		this.comeTime2 = comeTime2;
	}

	public Date getBackTime2() {
		return backTime2;
	}

	public void setBackTime2(Date backTime2) {
		this.backTime2 = backTime2;
	}

	public Date getComeTime3() {
		return comeTime3;
	}

	public void setComeTime3(Date comeTime3) {
		this.comeTime3 = comeTime3;
	}

	public Date getBackTime3() {
		return backTime3;
	}

	public void setBackTime3(Date backTime3) {
		this.backTime3 = backTime3;
	}

	public Date getComeTime4() {
		return comeTime4;
	}

	public void setComeTime4(Date comeTime4) {
		this.comeTime4 = comeTime4;
	}

	public Date getBackTime4() {
		return backTime4;
	}

	public void setBackTime4(Date backTime4) {
		this.backTime4 = backTime4;
	}

	public Date getComeTime5() {
		return comeTime5;
	}

	public void setComeTime5(Date comeTime5) {
		this.comeTime5 = comeTime5;
	}

	public Date getBackTime5() {
		return backTime5;
	}

	public void setBackTime5(Date backTime5) {
		this.backTime5 = backTime5;
	}

	public Date getComeTime6() {
		return comeTime6;
	}

	public void setComeTime6(Date comeTime6) {
		this.comeTime6 = comeTime6;
	}

	public Date getBackTime6() {
		return backTime6;
	}

	public void setBackTime6(Date backTime6) {
		this.backTime6 = backTime6;
	}

	public Date getComeTime7() {
		return comeTime7;
	}

	public void setComeTime7(Date comeTime7) {
		this.comeTime7 = comeTime7;
	}

	public Date getBackTime7() {
		return backTime7;
	}

	public void setBackTime7(Date backTime7) {
		this.backTime7 = backTime7;
	}
}
