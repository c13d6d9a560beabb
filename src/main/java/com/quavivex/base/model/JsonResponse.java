/*
 * Reply envelope that xUtils parses with JsonResponseParser; Gson fills the private fields by
 * reflection and types content from the callback's type argument.
 */
package com.quavivex.base.model;

import org.xutils.http.annotation.HttpResponse;

/**
 * 服务器返回：code 1 成功、0 失败，message 为说明，content 为内容
 */
@HttpResponse(parser = JsonResponseParser.class)
public class JsonResponse<T> {

	private int code;
	private String message;
	private T content;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public T getContent() {
		return content;
	}
}
