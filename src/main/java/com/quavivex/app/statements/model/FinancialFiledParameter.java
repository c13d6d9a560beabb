/*
 * Query body for listing the fields of one financial statement. It carries only the parent
 * FinancialStatements, which must be set before the request calls toJson.
 */
package com.quavivex.app.statements.model;

import com.quavivex.base.model.Entity;
import com.quavivex.work.projecttime.FinancialStatements;

/**
 * 财务报表字段查询参数：所属的财务报表
 */
public class FinancialFiledParameter extends Entity {

	private static final long serialVersionUID = 1L;

	private FinancialStatements financialStatements;

	public void setFinancialStatements(FinancialStatements financialStatements) {
		this.financialStatements = financialStatements;
	}
}
