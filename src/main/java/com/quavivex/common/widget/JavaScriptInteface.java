package com.quavivex.common.widget;

/**
 * 网页调用的 Java 对象（桥名 "quavivex"），方法由使用处加 @JavascriptInterface 写出
 */
public class JavaScriptInteface {
}
