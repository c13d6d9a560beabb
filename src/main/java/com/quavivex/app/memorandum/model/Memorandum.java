/*
 * Memorandum entity: title, weather, content, date and an auditor user, with plain getters and
 * setters.
 */
package com.quavivex.app.memorandum.model;

import com.quavivex.base.model.Entity;
import com.quavivex.mine.user.model.User;

import java.util.Date;

/**
 * 工程记要
 */
public class Memorandum extends Entity {

	private static final long serialVersionUID = 1L;

	private String title;
	private String weather;
	private String content;
	/**
	 * java.util.Date holds a moment in time, so the value carries a time of day as well as the
	 * day.
	 */
	private Date date;
	/**
	 * Held as a whole User object rather than an id.
	 */
	private User auditor;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getWeather() {
		return weather;
	}

	public void setWeather(String weather) {
		this.weather = weather;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public User getAuditor() {
		return auditor;
	}

	public void setAuditor(User auditor) {
		this.auditor = auditor;
	}
}
