/*
 * xUtils request parameters; bulidFullServerUrl simply appends path to the app's server URL,
 * adding no separator.
 */
package com.quavivex.base.model;

import com.quavivex.base.QuaviVexApp;

import org.xutils.http.RequestParams;

/**
 * 请求参数：路径接在服务器地址之后
 */
public class BaseRequestParams extends RequestParams {

	public BaseRequestParams(String url) {
		super(url);
	}

	public static String bulidFullServerUrl(String path) {
		return QuaviVexApp.getInstance().getFullServerUrl() + path;
	}
}
