/*
 * Adds no fields to Entity, so all of its data comes from the inherited members.
 */
package com.quavivex.app.schedule.model;

import com.quavivex.base.model.Entity;

/**
 * 机械准备计划（列表只读名称）
 */
public class MachinePreparationPlan extends Entity {

	private static final long serialVersionUID = 1L;
}
