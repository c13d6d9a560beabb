/*
 * Holds one progress record as posted to and returned by the ProgressLogRequest endpoints.
 * ProgressLogAdapter reads only type, content and recordTime from it. The other fields hold
 * measurements and links to a project and a construction field, and travel in the serialized
 * record.
 */
package com.quavivex.app.progress.model;

import com.quavivex.base.model.Entity;
import com.quavivex.project.model.Project;
import com.quavivex.work.projecttime.ConstructionFiled;

import java.util.Date;

/**
 * 工班组进度记录
 */
public class ProgressLog extends Entity {

	private static final long serialVersionUID = 1L;

	private String type;
	private String content;
	/**
	 * These figures are boxed Doubles, so a record without a value holds null here, and unboxing
	 * it without a check throws.
	 */
	private Double length;
	private Double completeLinearMeter;
	private Double linearMeter;
	/**
	 * Passed straight to DateUtils.getLongDate when the adapter builds the row text.
	 */
	private Date recordTime;
	/**
	 * Related objects nested as whole instances, not as ids.
	 */
	private Project project;
	private ConstructionFiled constructionFiled;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Double getLength() {
		return length;
	}

	public void setLength(Double length) {
		this.length = length;
	}

	public Double getCompleteLinearMeter() {
		return completeLinearMeter;
	}

	public void setCompleteLinearMeter(Double completeLinearMeter) {
		this.completeLinearMeter = completeLinearMeter;
	}

	public Double getLinearMeter() {
		return linearMeter;
	}

	public void setLinearMeter(Double linearMeter) {
		this.linearMeter = linearMeter;
	}

	public Date getRecordTime() {
		return recordTime;
	}

	public void setRecordTime(Date recordTime) {
		this.recordTime = recordTime;
	}

	public Project getProject() {
		return project;
	}

	public void setProject(Project project) {
		this.project = project;
	}

	public ConstructionFiled getConstructionFiled() {
		return constructionFiled;
	}

	public void setConstructionFiled(ConstructionFiled constructionFiled) {
		this.constructionFiled = constructionFiled;
	}
}
