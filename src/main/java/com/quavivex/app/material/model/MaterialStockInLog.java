/*
 * Stock-in log with its time and item list. The time has only a getter, so the client reads it but
 * never sets it. The item list can be replaced before the log is posted.
 */
package com.quavivex.app.material.model;

import com.quavivex.base.model.Entity;

import java.util.ArrayList;
import java.util.Date;

/**
 * 入库单：入库时间与明细
 */
public class MaterialStockInLog extends Entity {

	private static final long serialVersionUID = 1L;

	private Date stockInTime;
	private ArrayList<MaterialStockInLogItem> items;

	public Date getStockInTime() {
		return stockInTime;
	}

	public ArrayList<MaterialStockInLogItem> getItems() {
		return items;
	}

	public void setItems(ArrayList<MaterialStockInLogItem> items) {
		this.items = items;
	}
}
