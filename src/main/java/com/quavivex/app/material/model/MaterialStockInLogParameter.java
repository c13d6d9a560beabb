/*
 * Pairs a page with one stock-in log, so the detail request pages through that log's lines.
 */
package com.quavivex.app.material.model;

/**
 * 分页查一张入库单的明细
 */
public class MaterialStockInLogParameter extends MaterialPageParameter {

	private MaterialStockInLog materialStockInLog;

	public void setMaterialStockInLog(MaterialStockInLog materialStockInLog) {
		this.materialStockInLog = materialStockInLog;
	}
}
