/*
 * Tender entity that declares no fields of its own.
 */
package com.quavivex.app.material.model;

import com.quavivex.base.model.Entity;

/**
 * 招标单
 */
public class MaterialTender extends Entity {

	private static final long serialVersionUID = 1L;
}
