/*
 * One machine ledger entry with title, content and type. MachineLogRequest uses this class for the
 * ledger and all four record kinds, so type is what tells the kinds apart.
 */
package com.quavivex.app.machine.model;

import com.quavivex.base.model.Entity;

/**
 * 机械台帐记录；type 为 保养记录 / 租赁记录 / 维修记录 / 调拨记录 之一
 */
public class MachineLog extends Entity {

	private static final long serialVersionUID = 1L;

	private String title;
	private String content;
	private String type;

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
