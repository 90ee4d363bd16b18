/*
 * Formats a date-time with a pattern, building a new formatter on each call; a null time throws.
 */
package com.branovik.base.util.time;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * 时间工具类
 */
public class TimeUtil {

	public static String getDateTimeString(LocalDateTime time, String pattern) {
		return time.format(DateTimeFormatter.ofPattern(pattern));
	}
}
