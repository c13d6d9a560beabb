package com.quavivex.app.safety.model;

import com.quavivex.base.model.Entity;

/**
 * 安全检查记录
 */
public class SafetyLog extends Entity {

	private static final long serialVersionUID = 1L;
}
