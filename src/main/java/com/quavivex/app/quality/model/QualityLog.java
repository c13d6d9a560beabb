/*
 * One quality inspection record: the project it belongs to, the check point, the inspection
 * findings and when the check was made. QualityLogAdapter reads every field except the findings.
 */
package com.quavivex.app.quality.model;

import com.quavivex.base.model.Entity;
import com.quavivex.project.model.Project;

import java.util.Date;

/**
 * 质量检查记录
 */
public class QualityLog extends Entity {

	private static final long serialVersionUID = 1L;

	private Project project;
	private String checkPoint;
	private String inspectionSituation;
	/**
	 * Fed to DateUtils.getLongDate for the second line of the row.
	 */
	private Date checkTime;

	public Project getProject() {
		return project;
	}

	public void setProject(Project project) {
		this.project = project;
	}

	public String getCheckPoint() {
		return checkPoint;
	}

	public void setCheckPoint(String checkPoint) {
		this.checkPoint = checkPoint;
	}

	public String getInspectionSituation() {
		return inspectionSituation;
	}

	public void setInspectionSituation(String inspectionSituation) {
		this.inspectionSituation = inspectionSituation;
	}

	public Date getCheckTime() {
		return checkTime;
	}

	public void setCheckTime(Date checkTime) {
		this.checkTime = checkTime;
	}
}
