/*
 * Stock-out log with its time and item list. The time has only a getter, so the client reads it
 * but never sets it. The item list can be replaced before the log is posted.
 */
package com.quavivex.app.material.model;

import com.quavivex.base.model.Entity;

import java.util.ArrayList;
import java.util.Date;

/**
 * 出库单：出库时间与明细
 */
public class MaterialStockOutLog extends Entity {

	private static final long serialVersionUID = 1L;

	private Date stockOutTime;
	private ArrayList<MaterialStockOutLogItem> items;

	public Date getStockOutTime() {
		return stockOutTime;
	}

	public ArrayList<MaterialStockOutLogItem> getItems() {
		return items;
	}

	public void setItems(ArrayList<MaterialStockOutLogItem> items) {
		this.items = items;
	}
}
