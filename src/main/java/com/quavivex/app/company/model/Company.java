package com.quavivex.app.company.model;

import com.quavivex.base.model.Entity;

/**
 * 公司
 */
public class Company extends Entity {

	private static final long serialVersionUID = 1L;
}
