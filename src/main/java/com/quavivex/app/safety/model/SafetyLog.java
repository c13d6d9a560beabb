/*
 * One safety-check record: its type, the point checked, the measures taken and the check time, as
 * listed by SafetyLogActivity.
 */
package com.quavivex.app.safety.model;

import com.quavivex.base.model.Entity;

import java.util.Date;

/**
 * 安全检查记录
 */
public class SafetyLog extends Entity {

	private static final long serialVersionUID = 1L;

	private String type;
	private String checkPoint;
	private String measures;
	private Date checkTime;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCheckPoint() {
		return checkPoint;
	}

	public void setCheckPoint(String checkPoint) {
		this.checkPoint = checkPoint;
	}

	public String getMeasures() {
		return measures;
	}

	public void setMeasures(String measures) {
		this.measures = measures;
	}

	public Date getCheckTime() {
		return checkTime;
	}

	public void setCheckTime(Date checkTime) {
		this.checkTime = checkTime;
	}
}
