/*
 * Callback for a title bar settings tap; QuaviVexFragment passes the tapped icon view.
 */
package com.quavivex.base.listener;

/**
 * 标题栏操作按钮的回调
 */
public interface CommonOperateListener {

	void onSetting(Object result);
}
