/*
 * Preparation plan detail entity that declares no fields of its own.
 */
package com.quavivex.app.material.model;

import com.quavivex.base.model.Entity;

/**
 * 物资进场准备计划的物资明细
 */
public class MaterialPreparationPlanDetail extends Entity {

	private static final long serialVersionUID = 1L;
}
