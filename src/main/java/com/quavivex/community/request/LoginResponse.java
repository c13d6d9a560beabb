/*
 * The login reply, parsed by JsonResponseParser through the xUtils HttpResponse annotation, which
 * adds the signed-in userId to what JsonResponse holds.
 */
package com.quavivex.community.request;

import com.quavivex.base.model.JsonResponse;
import com.quavivex.base.model.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

/**
 * 登录返回：除 code、message 外带登录者的 userId
 */
@HttpResponse(parser = JsonResponseParser.class)
public class LoginResponse extends JsonResponse<Object> {

	private int userId;

	public int getUserId() {
		return userId;
	}
}
