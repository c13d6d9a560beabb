/*
 * Adds a category to the paging parameter, so the by-category material lists page within one
 * category.
 */
package com.quavivex.app.material.model;

/**
 * 按类别分页查物资
 */
public class MaterialAndCategoryParameter extends MaterialPageParameter {

	private MaterialCategory materialCategory;

	public void setMaterialCategory(MaterialCategory materialCategory) {
		this.materialCategory = materialCategory;
	}
}
