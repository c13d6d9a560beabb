/*
 * An entity that adds a string value beside the name it inherits.
 */
package com.quavivex.mine.financetype.model;

import com.quavivex.base.model.Entity;

/**
 * 系统参数：名称与取值
 */
public class SysParameter extends Entity {

	private static final long serialVersionUID = 1L;

	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
