/*
 * Holds one engineering valuation entry: its project, title, mileage, quantity with its unit,
 * valuation amount and construction link. It has only accessors and no logic.
 */
package com.quavivex.app.engineeringValuation.model;

import com.quavivex.base.model.Entity;
import com.quavivex.project.model.Project;

/**
 * 工程计价
 */
public class EngineeringValuation extends Entity {

	private static final long serialVersionUID = 1L;

	private Project project;
	private String title;
	private String mileage;
	/**
	 * Integer and Double are boxed, so quantities and valuation can stay null when unset instead
	 * of defaulting to 0.
	 */
	private Integer quantities;
	private String quantitiesUnit;
	private Double valuation;
	/**
	 * Kept as a plain String, not a Construction object.
	 */
	private String constructionLink;

	public Project getProject() {
		return project;
	}

	public void setProject(Project project) {
		this.project = project;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMileage() {
		return mileage;
	}

	public void setMileage(String mileage) {
		this.mileage = mileage;
	}

	public Integer getQuantities() {
		return quantities;
	}

	public void setQuantities(Integer quantities) {
		this.quantities = quantities;
	}

	public String getQuantitiesUnit() {
		return quantitiesUnit;
	}

	public void setQuantitiesUnit(String quantitiesUnit) {
		this.quantitiesUnit = quantitiesUnit;
	}

	public Double getValuation() {
		return valuation;
	}

	public void setValuation(Double valuation) {
		this.valuation = valuation;
	}

	public String getConstructionLink() {
		return constructionLink;
	}

	public void setConstructionLink(String constructionLink) {
		this.constructionLink = constructionLink;
	}
}
