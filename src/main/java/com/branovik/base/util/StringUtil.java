/*
 * Null or zero-length check; whitespace-only strings count as non-empty.
 */
package com.branovik.base.util;

/**
 * 字符串工具类
 */
public class StringUtil {

	public static boolean isEmpty(String str) {
		return str == null || str.isEmpty();
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}
}
