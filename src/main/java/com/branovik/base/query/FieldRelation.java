/*
 * Whether a condition is ANDed within its group or joins the group's OR block.
 */
package com.branovik.base.query;

/**
 * 查询条件之间的关系
 */
public enum FieldRelation {
	AND, OR
}
