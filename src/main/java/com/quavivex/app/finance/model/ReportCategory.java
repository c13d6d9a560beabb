/*
 * A report category; all of its state comes from Entity.
 */
package com.quavivex.app.finance.model;

import com.quavivex.base.model.Entity;

/**
 * 报表类别
 */
public class ReportCategory extends Entity {

	private static final long serialVersionUID = 1L;
}
