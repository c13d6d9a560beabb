/*
 * Describes a machine by its model, its supplier (the field and its accessors are spelled suppler)
 * and the project it belongs to.
 */
package com.quavivex.app.machine.model;

import com.quavivex.base.model.Entity;
import com.quavivex.project.model.Project;

/**
 * 机械
 */
public class Machine extends Entity {

	private static final long serialVersionUID = 1L;

	private String model;
	private String suppler;
	private Project project;

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getSuppler() {
		return suppler;
	}

	public void setSuppler(String suppler) {
		this.suppler = suppler;
	}

	public Project getProject() {
		return project;
	}

	public void setProject(Project project) {
		this.project = project;
	}
}
