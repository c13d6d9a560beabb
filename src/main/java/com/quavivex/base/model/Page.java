/*
 * Serializable paging request that starts at page 1 unless set; toJson writes it with the shared
 * Gson as a currentPageIndex field.
 */
package com.quavivex.base.model;

import java.io.Serializable;

/**
 * 分页：页号从 1 开始，每页 AppConst.PAGE_COUNT 条
 */
public class Page implements Serializable {

	private static final long serialVersionUID = 1L;

	private int currentPageIndex = 1;

	public int getCurrentPageIndex() {
		return currentPageIndex;
	}

	public void setCurrentPageIndex(int currentPageIndex) {
		this.currentPageIndex = currentPageIndex;
	}

	public String toJson() {
		return JsonResponseParser.GSON.toJson(this);
	}
}
