/*
 * Header names and values kept in insertion order; adding a name again replaces its value but
 * keeps its place.
 */
package com.quavivex.base.remoed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求头
 */
public class HttpHeaders {

	private Map<String, String> headers = new LinkedHashMap<String, String>();

	public void addHeader(String name, String value) {
		headers.put(name, value);
	}

	public Map<String, String> getHeaders() {
		return headers;
	}
}
