/*
 * Pairs a page with one stock-out log, so the detail request pages through that log's lines.
 */
package com.quavivex.app.material.model;

/**
 * 分页查一张出库单的明细
 */
public class MaterialStockOutLogParameter extends MaterialPageParameter {

	private MaterialStockOutLog materialStockOutLog;

	public void setMaterialStockOutLog(MaterialStockOutLog materialStockOutLog) {
		this.materialStockOutLog = materialStockOutLog;
	}
}
