/*
 * One food purchase record: quantity as text, price and unit price as nullable Doubles, unit and
 * remark. Nothing here computes the price from quantity and unit price.
 */
package com.quavivex.app.logistics.model;

import com.quavivex.base.model.Entity;

/**
 * 购菜记录
 */
public class BuyFood extends Entity {

	private static final long serialVersionUID = 1L;

	private String quantity;
	private Double price;
	private Double unitPrice;
	private String unit;
	private String remark;

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public Double getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(Double unitPrice) {
		this.unitPrice = unitPrice;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
