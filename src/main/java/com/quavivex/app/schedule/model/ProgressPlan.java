/*
 * Entity subclass with no fields of its own; it carries only what Entity holds.
 */
package com.quavivex.app.schedule.model;

import com.quavivex.base.model.Entity;

/**
 * 进度计划（列表只读名称）
 */
public class ProgressPlan extends Entity {

	private static final long serialVersionUID = 1L;
}
