/*
 * BaseRequest calls this on each added listener for every accepted reply.
 */
package com.quavivex.base.model;

/**
 * 请求结果的回调：url 为请求路径，result 为服务器的返回
 */
public interface BusinessCallBack {

	void OnMessageResponse(String url, Object result);
}
