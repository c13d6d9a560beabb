/*
 * A report holding a title, body text and the receiving User, added to whatever Entity already
 * carries.
 */
package com.quavivex.app.schedule.model;

import com.quavivex.base.model.Entity;
import com.quavivex.mine.user.model.User;

/**
 * 汇报：标题、内容与接收人
 */
public class Statement extends Entity {

	private static final long serialVersionUID = 1L;

	private String title;
	private String content;
	/**
	 * Holds a full User object rather than a user id.
	 */
	private User receiver;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public User getReceiver() {
		return receiver;
	}

	public void setReceiver(User receiver) {
		this.receiver = receiver;
	}
}
