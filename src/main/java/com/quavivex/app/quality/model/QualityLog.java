package com.quavivex.app.quality.model;

import com.quavivex.base.model.Entity;

/**
 * 质量检查记录
 */
public class QualityLog extends Entity {

	private static final long serialVersionUID = 1L;
}
