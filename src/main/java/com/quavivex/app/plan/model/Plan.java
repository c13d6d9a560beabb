/*
 * Plan entity: type, grade, the work text and summary, three dates, a completion percent, and the
 * project and receiving user. finishWork has only a getter, so the client reads it but never sets
 * it. percent is shown by PlanAdapter and sent by the percent-update request.
 */
package com.quavivex.app.plan.model;

import com.quavivex.base.model.Entity;
import com.quavivex.mine.user.model.User;
import com.quavivex.project.model.Project;

import java.util.Date;

/**
 * 计划
 */
public class Plan extends Entity {

	private static final long serialVersionUID = 1L;

	private String type;
	private String grade;
	private String workPlan;
	/**
	 * Has a setter and getter, unlike finishWork, so the client can edit it.
	 */
	private String workSummary;
	/**
	 * Only a getter exists, so the client never writes this field.
	 */
	private String finishWork;
	/**
	 * begindate, enddate and deadline are separate fields, so none of them is derived from the
	 * others here.
	 */
	private Date begindate;
	private Date enddate;
	private Date deadline;
	/**
	 * A double, shown with a decimal in list rows, for example 50.0%.
	 */
	private double percent;
	private Project project;
	/**
	 * Held as a whole User object rather than an id.
	 */
	private User receiver;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getWorkPlan() {
		return workPlan;
	}

	public void setWorkPlan(String workPlan) {
		this.workPlan = workPlan;
	}

	public String getWorkSummary() {
		return workSummary;
	}

	public void setWorkSummary(String workSummary) {
		this.workSummary = workSummary;
	}

	public String getFinishWork() {
		return finishWork;
	}

	public Date getBegindate() {
		return begindate;
	}

	public void setBegindate(Date begindate) {
		this.begindate = begindate;
	}

	public Date getEnddate() {
		return enddate;
	}

	public void setEnddate(Date enddate) {
		this.enddate = enddate;
	}

	public Date getDeadline() {
		return deadline;
	}

	public void setDeadline(Date deadline) {
		this.deadline = deadline;
	}

	public double getPercent() {
		return percent;
	}

	public void setPercent(double percent) {
		this.percent = percent;
	}

	public Project getProject() {
		return project;
	}

	public void setProject(Project project) {
		this.project = project;
	}

	public User getReceiver() {
		return receiver;
	}

	public void setReceiver(User receiver) {
		this.receiver = receiver;
	}
}
