/*
 * Maps a model property to its column using MyBatis-Plus table metadata: the key property first,
 * then the mapped fields in order.
 */
package com.branovik.base.util;

import com.baomidou.mybatisplus.core.metadata.TableInfo;
import com.baomidou.mybatisplus.core.metadata.TableInfoHelper;

/**
 * 模型属性与表列名的转换
 */
public class FieldConvertUtil {

	/**
	 * 模型的属性转为它的列名；不是该模型的列的属性原样返回
	 */
	public static String property2Field(String property, Class<?> clazz) {
		TableInfo tableInfo = TableInfoHelper.getTableInfo(clazz);
		if (tableInfo == null || property == null) {
			// Without table metadata for the class, or with a null property, the input comes back
			// unchanged.
			return property;
		}
		if (property.equals(tableInfo.getKeyProperty())) {
			return tableInfo.getKeyColumn();
		}
		return tableInfo.getFieldList().stream().filter(field -> property.equals(field.getProperty()))
				.map(field -> field.getColumn()).findFirst().orElse(property);
	}
}
