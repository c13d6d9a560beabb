/*
 * One stock-in line: the material, its quantity, unit price and project. The project has only a
 * setter. of() fills a line from a picked material in one step.
 */
package com.quavivex.app.material.model;

import com.quavivex.base.model.Entity;
import com.quavivex.project.model.Project;

/**
 * 入库单明细：物资、数量、单价、项目
 */
public class MaterialStockInLogItem extends Entity {

	private static final long serialVersionUID = 1L;

	private Material material;
	private int quantity;
	private double price;
	private Project project;

	public Material getMaterial() {
		return material;
	}

	public void setMaterial(Material material) {
		this.material = material;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setProject(Project project) {
		this.project = project;
	}

	/**
	 * 按选中的物资和数量填好本条明细
	 */
	public MaterialStockInLogItem of(Material m) {
		// of() changes and returns this same item rather than a new one, so it can chain after a
		// constructor, and m must not be null. A material picked with number 4 and price 12.5
		// gives quantity 4 and price 12.5, with its name and project copied too.
		setMaterial(m);
		setName(m.getName());
		setQuantity(m.getNumber());
		setPrice(m.getPrice());
		setProject(m.getProject());
		return this;
	}
}
