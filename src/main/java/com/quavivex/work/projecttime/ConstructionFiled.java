/*
 * Serializable value holder for a construction step; price is a boxed Double, so an unset price
 * reads as null rather than 0 and callers must check before unboxing.
 */
package com.quavivex.work.projecttime;

import com.quavivex.base.model.Entity;

/**
 * 施工环节：名称、单位与单价
 */
public class ConstructionFiled extends Entity {

	private static final long serialVersionUID = 1L;

	private String fieldName;
	private String unit;
	private Double price;

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}
}
