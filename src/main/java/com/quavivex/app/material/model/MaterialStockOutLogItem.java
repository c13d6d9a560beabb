/*
 * Stock-out line that inherits every field and of(), which is typed to return the stock-in line.
 */
package com.quavivex.app.material.model;

/**
 * 出库单明细：字段与入库单明细相同
 */
public class MaterialStockOutLogItem extends MaterialStockInLogItem {

	private static final long serialVersionUID = 1L;
}
