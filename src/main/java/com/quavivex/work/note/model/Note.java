/*
 * Serializable note data holding content and type; the title the list shows comes from Entity, and
 * type is free text that nothing here restricts.
 */
package com.quavivex.work.note.model;

import com.quavivex.base.model.Entity;

/**
 * 工作笔记：名称、内容与类型（工作笔记、会议笔记）
 */
public class Note extends Entity {

	private static final long serialVersionUID = 1L;

	private String content;
	private String type;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
