/*
 * Wraps a project, a user and a set of users into one object. toJson turns it into a single JSON
 * body with the shared Gson, which ProjectRequest sends for save and update. userList is a
 * HashSet, so users that are equal by id appear once.
 */
package com.quavivex.project.model;

import com.quavivex.base.model.JsonResponseParser;
import com.quavivex.mine.user.model.User;

import java.util.HashSet;

/**
 * 项目与其负责人、成员，一起保存
 */
public class ProjectUserListParameter {

	private Project project;
	private User user;
	private HashSet<User> userList;

	public void setProject(Project project) {
		this.project = project;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public void setUserList(HashSet<User> userList) {
		this.userList = userList;
	}

	public String toJson() {
		return JsonResponseParser.GSON.toJson(this);
	}
}
