/*
 * Emptiness test across common value kinds, checked in order and falling back to zero-length
 * arrays.
 */
package com.branovik.base.util;

import com.fasterxml.jackson.databind.JsonNode;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * 对象判空工具类
 */
public class BeanUtils {

	/**
	 * null、空字符串、空集合、空 Map、空数组、空 JSON 对象为空
	 */
	public static boolean isEmpty(Object o) {
		if (o == null) {
			return true;
		}
		if (o instanceof CharSequence) {
			return ((CharSequence) o).length() == 0;
		}
		if (o instanceof Collection) {
			return ((Collection<?>) o).isEmpty();
		}
		if (o instanceof Map) {
			return ((Map<?, ?>) o).isEmpty();
		}
		if (o instanceof JsonNode) {
			// A JSON null or an empty object or array is empty; an empty JSON string is not, since
			// it is neither.
			return ((JsonNode) o).isNull() || ((JsonNode) o).isContainerNode() && ((JsonNode) o).size() == 0;
		}
		return o.getClass().isArray() && Array.getLength(o) == 0;
	}

	public static boolean isNotEmpty(Object o) {
		return !isEmpty(o);
	}
}
