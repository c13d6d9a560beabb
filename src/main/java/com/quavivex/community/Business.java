/*
 * A business entity with no fields beyond those of Entity.
 */
package com.quavivex.community;

import com.quavivex.base.model.Entity;

/**
 * 单位
 */
public class Business extends Entity {

	private static final long serialVersionUID = 1L;
}
