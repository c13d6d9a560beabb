/*
 * Notice entity: title, type, content and end time, with plain getters and setters.
 */
package com.quavivex.app.notice.model;

import com.quavivex.base.model.Entity;

import java.util.Date;

/**
 * 公告
 */
public class Notice extends Entity {

	private static final long serialVersionUID = 1L;

	private String title;
	private String type;
	private String content;
	/**
	 * A Date, so it holds a time of day as well as the day.
	 */
	private Date endTime;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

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

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}
}
