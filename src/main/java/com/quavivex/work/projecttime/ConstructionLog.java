/*
 * Declares nothing beyond Entity's fields except its own serialVersionUID.
 */
package com.quavivex.work.projecttime;

import com.quavivex.base.model.Entity;

/**
 * 施工日志
 */
public class ConstructionLog extends Entity {

	private static final long serialVersionUID = 1L;
}
