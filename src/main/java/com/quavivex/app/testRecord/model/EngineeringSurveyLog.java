/*
 * Entity subclass that adds no fields, so all of its state is inherited.
 */
package com.quavivex.app.testRecord.model;

import com.quavivex.base.model.Entity;

/**
 * 工程测量记录
 */
public class EngineeringSurveyLog extends Entity {

	private static final long serialVersionUID = 1L;
}
