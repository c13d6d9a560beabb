/*
 * Plain data holder for one leave request, set and read only through its getters and setters;
 * fields such as name are inherited from Entity.
 */
package com.quavivex.work.apply.model;

import com.quavivex.base.model.Entity;
import com.quavivex.mine.user.model.User;
import com.quavivex.project.model.Project;

import java.util.Date;

/**
 * 请假申请：起止时间、天数、事由、类型、项目与审批人；state 0 待审批，1 已批准，2 已驳回。
 * name 只用于类型选项。
 */
public class Vacation extends Entity {

	private static final long serialVersionUID = 1L;

	/**
	 * Both dates may be the same instant for a one-day leave, as the attendance test builds one
	 * with begin and end both at yesterday's midnight.
	 */
	private Date beginDate;
	private Date endDate;
	/**
	 * Stored as given; nothing in this class derives it from beginDate and endDate, so whoever
	 * sets the dates also sets this.
	 */
	private Integer days;
	private String reason;
	private String type;
	private Project project;
	private User approver;

	public Date getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(Date beginDate) {
		this.beginDate = beginDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public Integer getDays() {
		return days;
	}

	public void setDays(Integer days) {
		this.days = days;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Project getProject() {
		return project;
	}

	public void setProject(Project project) {
		this.project = project;
	}

	public User getApprover() {
		return approver;
	}

	public void setApprover(User approver) {
		this.approver = approver;
	}
}
