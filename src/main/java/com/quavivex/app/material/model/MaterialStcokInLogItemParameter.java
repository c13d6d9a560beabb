/*
 * Carries the stock-in lines that the inventory stock-in save posts, with the base page field in
 * the same JSON.
 */
package com.quavivex.app.material.model;

import java.util.ArrayList;

/**
 * 盘点后登记的入库明细
 */
public class MaterialStcokInLogItemParameter extends MaterialPageParameter {

	private ArrayList<MaterialStockInLogItem> items;

	public void setItems(ArrayList<MaterialStockInLogItem> items) {
		this.items = items;
	}
}
