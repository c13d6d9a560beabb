/*
 * Holds a reply body already read into a string and returns it unchanged.
 */
package com.quavivex.base.remoed;

/**
 * 请求的返回内容
 */
public class ClientHttpResponse {

	private String body;

	public ClientHttpResponse(String body) {
		this.body = body;
	}

	public String getBodyAsString() {
		return body;
	}
}
