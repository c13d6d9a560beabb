/*
 * Serializable request body of a page, an integer type and three strings, written by toJson with
 * the shared Gson.
 */
package com.quavivex.base.model;

import java.io.Serializable;

/**
 * 带类型的分页参数，也用作计数的返回（str1、str2）
 */
public class PageTypeParameter implements Serializable {

	private static final long serialVersionUID = 1L;

	private Page page;
	private int typeInt;
	private String str1;
	private String str2;
	private String remark;

	public Page getPage() {
		return page;
	}

	public void setPage(Page page) {
		this.page = page;
	}

	public void setTypeInt(int typeInt) {
		this.typeInt = typeInt;
	}

	public String getStr1() {
		return str1;
	}

	public void setStr1(String str1) {
		this.str1 = str1;
	}

	public String getStr2() {
		return str2;
	}

	public void setStr2(String str2) {
		this.str2 = str2;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Gson skips null fields by default, so an unset page or string is left out, while typeInt
	 * always appears, as 0 if never set.
	 */
	public String toJson() {
		return JsonResponseParser.GSON.toJson(this);
	}
}
