/*
 * Project entity with construction, supervisor and design companies, a remark, an initiator, and
 * begin and end dates. It is sent as JSON in ProjectRequest calls and shown in ProjectAdapter
 * rows.
 */
package com.quavivex.project.model;

import com.quavivex.base.model.Entity;

import java.util.Date;

/**
 * 项目
 */
public class Project extends Entity {

	private static final long serialVersionUID = 1L;

	private String constructionUnit;
	private String supervisorCompany;
	private String designCompany;
	private String remark;
	/**
	 * anInitiator and the two dates have getters only, so only code that writes fields directly,
	 * such as JSON parsing, fills them.
	 */
	private String anInitiator;
	private Date beginDate;
	private Date endDate;

	public String getConstructionUnit() {
		return constructionUnit;
	}

	public void setConstructionUnit(String constructionUnit) {
		this.constructionUnit = constructionUnit;
	}

	public String getSupervisorCompany() {
		return supervisorCompany;
	}

	public void setSupervisorCompany(String supervisorCompany) {
		this.supervisorCompany = supervisorCompany;
	}

	public String getDesignCompany() {
		return designCompany;
	}

	public void setDesignCompany(String designCompany) {
		this.designCompany = designCompany;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getAnInitiator() {
		return anInitiator;
	}

	public Date getBeginDate() {
		return beginDate;
	}

	public Date getEndDate() {
		return endDate;
	}
}
