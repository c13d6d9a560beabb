/*
 * Category entity that declares no fields of its own, only a serialization version.
 */
package com.quavivex.app.material.model;

import com.quavivex.base.model.Entity;

/**
 * 物资类别
 */
public class MaterialCategory extends Entity {

	private static final long serialVersionUID = 1L;
}
