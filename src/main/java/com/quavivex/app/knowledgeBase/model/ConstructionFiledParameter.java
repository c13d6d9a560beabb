/*
 * Query parameter for construction steps. Only the construction is set, by
 * ConstructionFiledActivity with just its id.
 */
package com.quavivex.app.knowledgeBase.model;

import com.quavivex.base.model.Entity;
import com.quavivex.work.projecttime.Construction;

/**
 * 施工环节查询参数：按施工内容，不给时查全部
 */
public class ConstructionFiledParameter extends Entity {

	private static final long serialVersionUID = 1L;

	private Construction construction;

	public void setConstruction(Construction construction) {
		this.construction = construction;
	}
}
