/*
 * Base of the tile types; ProjectTimeAdapter1 resolves imagePath as a drawable resource name and
 * parses remark with Color.parseColor, so both must hold values those lookups accept.
 */
package com.quavivex.work.projecttime;

import com.quavivex.base.model.Entity;

/**
 * 项目时况的一格：名称、底色（remark，如 #ccffcc）与图标名（imagePath，drawable 名）
 */
public class ProjectTime extends Entity {

	private static final long serialVersionUID = 1L;

	private String remark;
	private String imagePath;

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
}
