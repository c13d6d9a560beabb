/*
 * Describes a report with its project and category. url can only be read here, while localPath can
 * also be set.
 */
package com.quavivex.app.finance.model;

import com.quavivex.base.model.Entity;
import com.quavivex.project.model.Project;

/**
 * 报表：名称、类别、项目；url 为服务器上查看它的地址（相对服务器根），localPath 为导入时的本地文件
 */
public class Report extends Entity {

	private static final long serialVersionUID = 1L;

	private String url;
	private String localPath;
	private Project project;
	/**
	 * Holds a full ReportCategory object, not just a category name.
	 */
	private ReportCategory reportCategory;

	public String getUrl() {
		return url;
	}

	public String getLocalPath() {
		return localPath;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public Project getProject() {
		return project;
	}

	public void setProject(Project project) {
		this.project = project;
	}

	public ReportCategory getReportCategory() {
		return reportCategory;
	}

	public void setReportCategory(ReportCategory reportCategory) {
		this.reportCategory = reportCategory;
	}
}
