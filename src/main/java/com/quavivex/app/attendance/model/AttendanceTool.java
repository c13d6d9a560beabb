/*
 * Holds one person's attendance summary for display. It keeps sign-in and sign-out times as text,
 * their ranges, and counts of field work, leave, missed punches, late arrivals, early departures
 * and on-time arrivals. Times can be set either as ready-made strings or as Dates. Dates are
 * formatted as hours and minutes through the shared sdf.
 */
package com.quavivex.app.attendance.model;

import com.quavivex.base.model.Entity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AttendanceTool extends Entity {

	private String name;//姓名
	
	private String comeTime;//签到时间 上班
	
	private String comeRange;//签到范围
	
	private String backTime;//签退时间 下班
	
	private String backRange;//签退范围
	
	/**
	 * All counters start at zero and change only through their setters.
	 */
	private int out = 0;//外勤数
	
	private int leave = 0;//请假数
	
	private int noHit = 0;//未打卡数
	
	private int late = 0;//迟到数
	
	private int early = 0;//早退数
	
	private int in = 0;//准时上班
	
	/**
	 * Used by both Date setters. With the default pattern, a Date at 08:05:30 becomes "08:05".
	 * Replacing it through setSdf changes only the format of later calls.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
	
	public int getIn() {
		return in;
	}

	public void setIn(int in) {
		this.in = in;
	}

	public int getOut() {
		return out;
	}

	public void setOut(int out) {
		this.out = out;
	}

	public int getLeave() {
		return leave;
	}

	public void setLeave(int leave) {
		this.leave = leave;
	}

	public int getNoHit() {
		return noHit;
	}

	public void setNoHit(int noHit) {
		this.noHit = noHit;
	}

	public int getLate() {
		return late;
	}

	public void setLate(int late) {
		this.late = late;
	}

	public int getEarly() {
		return early;
	}

	public void setEarly(int early) {
		this.early = early;
	}

	public SimpleDateFormat getSdf() {
		return sdf;
	}

	public void setSdf(SimpleDateFormat sdf) {
		this.sdf = sdf;
	}

	/**
	 * Stores the text as given, without going through sdf.
	 */
	public void setComeTime(String comeTime) {
		this.comeTime = comeTime;
	}

	public void setBackTime(String backTime) {
		this.backTime = backTime;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	public String getComeTime() {
		return comeTime;
	}

	/**
	 * A null Date stores the placeholder "未执行" instead of a time, so after this overload
	 * getComeTime returns either a formatted time or that placeholder.
	 */
	public void setComeTime(Date comeTime) {		
		if(comeTime != null){		
			this.comeTime = sdf.format(comeTime);
		}else{
			this.comeTime = "未执行";
		}
	}

	public String getComeRange() {
		return comeRange;
	}

	public void setComeRange(String comeRange) {
		this.comeRange = comeRange;
	}

	public String getBackTime() {
		return backTime;
	}

	/**
	 * Same rule as setComeTime(Date): a null Date gives "未执行".
	 */
	public void setBackTime(Date backTime) {	
		if(backTime != null){
			this.backTime = sdf.format(backTime);
		}else{
			this.backTime = "未执行";
		}
	}

	public String getBackRange() {
		return backRange;
	}

	public void setBackRange(String backRange) {
		this.backRange = backRange;
	}
}
