/*
 * Base of the material query parameters, holding the page. toJson hands this object to the shared
 * Gson, which serializes its runtime class, so fields declared in subclasses go into the same
 * JSON.
 */
package com.quavivex.app.material.model;

import com.quavivex.base.model.JsonResponseParser;
import com.quavivex.base.model.Page;

/**
 * 物资模块查询参数的共同部分：页码；整个参数转成 json 发送
 */
public class MaterialPageParameter {

	private Page page;

	public void setPage(Page page) {
		this.page = page;
	}

	public String toJson() {
		return JsonResponseParser.GSON.toJson(this);
	}
}
