package com.quavivex.work.projecttime;

import com.quavivex.base.model.Entity;

import java.util.Date;

/**
 * 财务报表的一个字段：名称、单位、金额与时间
 */
public class FinancialFiled extends Entity {

	private static final long serialVersionUID = 1L;

	private String unit;
	private Double money;
	private Date time;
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
