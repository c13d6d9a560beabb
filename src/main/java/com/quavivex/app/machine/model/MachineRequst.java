/*
 * A machine request with title, content and project. The project can be set but cannot be read
 * through this class.
 */
package com.quavivex.app.machine.model;

import com.quavivex.base.model.Entity;
import com.quavivex.project.model.Project;

/**
 * 机械申请
 */
public class MachineRequst extends Entity {

	private static final long serialVersionUID = 1L;

	private String title;
	private String content;
	private Project project;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setProject(Project project) {
		this.project = project;
	}
}
