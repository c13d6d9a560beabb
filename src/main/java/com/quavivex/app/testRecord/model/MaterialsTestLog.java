/*
 * Adds nothing to Entity, so it carries only the inherited members.
 */
package com.quavivex.app.testRecord.model;

import com.quavivex.base.model.Entity;

/**
 * 材料试验记录
 */
public class MaterialsTestLog extends Entity {

	private static final long serialVersionUID = 1L;
}
