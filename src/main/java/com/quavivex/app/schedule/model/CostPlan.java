/*
 * Entity subclass with no fields of its own; all of its state comes from Entity.
 */
package com.quavivex.app.schedule.model;

import com.quavivex.base.model.Entity;

/**
 * 成本计划（列表只读名称）
 */
public class CostPlan extends Entity {

	private static final long serialVersionUID = 1L;
}
