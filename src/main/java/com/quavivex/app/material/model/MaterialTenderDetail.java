/*
 * Tender detail entity that declares no fields of its own.
 */
package com.quavivex.app.material.model;

import com.quavivex.base.model.Entity;

/**
 * 招标单的物资明细
 */
public class MaterialTenderDetail extends Entity {

	private static final long serialVersionUID = 1L;
}
