/*
 * Monitoring entity with location, sn, checkcode, number and the project it belongs to, with plain
 * getters and setters.
 */
package com.quavivex.app.monitoring.model;

import com.quavivex.base.model.Entity;
import com.quavivex.project.model.Project;

/**
 * 监控
 */
public class Camera extends Entity {

	private static final long serialVersionUID = 1L;

	private String location;
	private String sn;
	private String checkcode;
	/**
	 * A String, unlike Material's int number, so any characters the value has are kept as text,
	 * leading zeros included.
	 */
	private String number;
	private Project project;

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getCheckcode() {
		return checkcode;
	}

	public void setCheckcode(String checkcode) {
		this.checkcode = checkcode;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public Project getProject() {
		return project;
	}

	public void setProject(Project project) {
		this.project = project;
	}
}
