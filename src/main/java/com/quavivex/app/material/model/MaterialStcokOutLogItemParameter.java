/*
 * Carries the stock-out lines that the inventory stock-out save posts, with the base page field in
 * the same JSON.
 */
package com.quavivex.app.material.model;

import java.util.ArrayList;

/**
 * 盘点后登记的出库明细
 */
public class MaterialStcokOutLogItemParameter extends MaterialPageParameter {

	private ArrayList<MaterialStockOutLogItem> items;

	public void setItems(ArrayList<MaterialStockOutLogItem> items) {
		this.items = items;
	}
}
