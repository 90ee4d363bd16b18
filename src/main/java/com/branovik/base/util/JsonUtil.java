/*
 * Converts a JSON tree to a bean with the container's ObjectMapper, fetched through AppUtil, so it
 * needs the Spring context.
 */
package com.branovik.base.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * JSON 工具类，使用容器中的 ObjectMapper
 */
public class JsonUtil {

	public static <T> T toBean(JsonNode node, Class<T> clazz) throws JsonProcessingException {
		return AppUtil.getBean(ObjectMapper.class).treeToValue(node, clazz);
	}
}
