/*
 * Checks text for null or zero length; whitespace counts as content.
 */
package com.quavivex.common.utils;

/**
 * 字符串工具
 */
public class StringUtils {

	public static boolean isNullOrEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
