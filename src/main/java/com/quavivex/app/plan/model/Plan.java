package com.quavivex.app.plan.model;

import com.quavivex.base.model.Entity;

/**
 * 计划
 */
public class Plan extends Entity {

	private static final long serialVersionUID = 1L;

	private int percent;

	public int getPercent() {
		return percent;
	}
}
