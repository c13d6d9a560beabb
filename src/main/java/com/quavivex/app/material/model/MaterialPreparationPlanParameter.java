/*
 * Pairs a page with one preparation plan, so the detail list request pages through that plan's
 * details only.
 */
package com.quavivex.app.material.model;

/**
 * 分页查一张物资进场准备计划的明细
 */
public class MaterialPreparationPlanParameter extends MaterialPageParameter {

	private MaterialPreparationPlan materialPreparationPlan;

	public void setMaterialPreparationPlan(MaterialPreparationPlan materialPreparationPlan) {
		this.materialPreparationPlan = materialPreparationPlan;
	}
}
