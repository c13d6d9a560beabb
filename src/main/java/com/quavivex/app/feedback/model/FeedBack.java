/*
 * Carries the title and content of one feedback message that FeedBackRequest sends as JSON. It
 * only has setters.
 */
package com.quavivex.app.feedback.model;

import com.quavivex.base.model.Entity;

/**
 * 意见反馈
 */
public class FeedBack extends Entity {

	private static final long serialVersionUID = 1L;

	private String title;
	private String content;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
