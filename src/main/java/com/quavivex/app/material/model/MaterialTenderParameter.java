/*
 * Pairs a page with one tender, so the detail request pages through that tender's lines.
 */
package com.quavivex.app.material.model;

/**
 * 分页查一张招标单的明细
 */
public class MaterialTenderParameter extends MaterialPageParameter {

	private MaterialTender materialTender;

	public void setMaterialTender(MaterialTender materialTender) {
		this.materialTender = materialTender;
	}
}
