/*
 * Plain data holder for one progress change record: when it changed, who changed it, by how much,
 * the schedule value and the linked Project, read and written only through the accessors below;
 * its JSON form comes from the inherited toJson that ProgressChangeLogRequest sends.
 */
package com.quavivex.app.schedule.model;

import com.quavivex.base.model.Entity;
import com.quavivex.project.model.Project;

import java.util.Date;

/**
 * 进度变更日志表
 */
public class ProgressChangeLog extends Entity {
	private static final long serialVersionUID = 1L;
	/** 变更时间 **/
	private Date changeTime;
	/** 操作人名字 **/
	private String changeOperater;
	/** 变更数量 **/
	private int changeQuantity;
	/** 进度 **/
	private Double schedule;
	/**
	 * 关联项目
	 */
	private Project project;

	public Date getChangeTime() {
		return changeTime;
	}

	public void setChangeTime(Date changeTime) {
		this.changeTime = changeTime;
	}

	public String getChangeOperater() {
		return changeOperater;
	}

	public void setChangeOperater(String changeOperater) {
		this.changeOperater = changeOperater;
	}

	/**
	 * Returns 0 when never set, since the field is a primitive int rather than a nullable Integer.
	 */
	public int getChangeQuantity() {
		return changeQuantity;
	}

	public void setChangeQuantity(int changeQuantity) {
		this.changeQuantity = changeQuantity;
	}

	public Double getSchedule() {
		return schedule;
	}

	public void setSchedule(Double schedule) {
		this.schedule = schedule;
	}

	public Project getProject() {
		return project;
	}

	public void setProject(Project project) {
		this.project = project;
	}

}
