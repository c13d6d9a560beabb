/*
 * Serializable holder for one report line; money is a boxed Double that stays null until set, and
 * the report it belongs to is attached through setFinancialStatements.
 */
package com.quavivex.work.projecttime;

import com.quavivex.base.model.Entity;

import java.util.Date;

/**
 * 财务报表的一个字段：名称、单位、金额、说明与时间
 */
public class FinancialFiled extends Entity {

	private static final long serialVersionUID = 1L;

	private String unit;
	private Double money;
	private String fieldDesc;
	private Date time;
	/**
	 * Back-reference to the owning report; this class gives it a setter but no getter.
	 */
	private FinancialStatements financialStatements;

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public Double getMoney() {
		return money;
	}

	public void setMoney(Double money) {
		this.money = money;
	}

	public String getFieldDesc() {
		return fieldDesc;
	}

	public void setFieldDesc(String fieldDesc) {
		this.fieldDesc = fieldDesc;
	}

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}

	public void setFinancialStatements(FinancialStatements financialStatements) {
		this.financialStatements = financialStatements;
	}
}
