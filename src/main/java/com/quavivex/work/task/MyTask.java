/*
 * Serializable task record; the add screen fills project and user with fresh objects holding only
 * id and name, and sets questName, deadline and describe from its text fields before posting it.
 */
package com.quavivex.work.task;

import com.quavivex.base.model.Entity;
import com.quavivex.mine.user.model.User;
import com.quavivex.project.model.Project;

import java.util.Date;

/**
 * 任务：项目、负责人、任务名称、期限与说明
 */
public class MyTask extends Entity {

	private static final long serialVersionUID = 1L;

	private Project project;
	private User user;
	private String questName;
	/**
	 * Parsed from the deadline field in the DateUtils.LONG_DATE format when the add screen saves.
	 */
	private Date deadline;
	private String describe;

	public Project getProject() {
		return project;
	}

	public void setProject(Project project) {
		this.project = project;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public String getQuestName() {
		return questName;
	}

	public void setQuestName(String questName) {
		this.questName = questName;
	}

	public Date getDeadline() {
		return deadline;
	}

	public void setDeadline(Date deadline) {
		this.deadline = deadline;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}
}
