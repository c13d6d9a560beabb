package com.quavivex.app.contract.model;

import com.quavivex.base.model.Entity;

/**
 * 合同
 */
public class Contract extends Entity {

	private static final long serialVersionUID = 1L;
}
