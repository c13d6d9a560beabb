/*
 * Calls the init() hook from onCreate, after super.onCreate has finished.
 */
package com.quavivex.base;

import android.app.Application;

/**
 * 应用基类：onCreate 之后调用 init()，由子类扩展初始化
 */
public class BaseApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		init();
	}

	protected void init() {
	}
}
