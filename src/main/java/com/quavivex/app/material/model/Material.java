/*
 * Holds one material as it is sent to and read from the server: model, unit, price, supply mode,
 * category and project. It also carries two values beyond that catalog data. number is the
 * quantity picked on the client, which MaterialStockInLogItem.of copies into a log line. stock has
 * only a getter, so the client reads it but never sets it.
 */
package com.quavivex.app.material.model;

import com.quavivex.base.model.Entity;
import com.quavivex.project.model.Project;

/**
 * 物资：规格、单位、单价、类别、供应方式（甲供/自购）、所属项目；number 为选中的数量，stock 为服务器算出的库存
 */
public class Material extends Entity {

	private static final long serialVersionUID = 1L;

	private String model;
	private String unit;
	private double price;
	private String supply;
	private MaterialCategory materialCategory;
	private Project project;
	/**
	 * Stays 0 until a picker sets it, and of() copies it as the line quantity.
	 */
	private int number;
	/**
	 * Boxed, so it stays null when no value is filled in; unboxing it to an int then throws
	 * NullPointerException.
	 */
	private Integer stock;

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getSupply() {
		return supply;
	}

	public void setSupply(String supply) {
		this.supply = supply;
	}

	public MaterialCategory getMaterialCategory() {
		return materialCategory;
	}

	public void setMaterialCategory(MaterialCategory materialCategory) {
		this.materialCategory = materialCategory;
	}

	public Project getProject() {
		return project;
	}

	public void setProject(Project project) {
		this.project = project;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public Integer getStock() {
		return stock;
	}
}
