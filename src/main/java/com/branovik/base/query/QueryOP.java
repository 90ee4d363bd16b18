package com.branovik.base.query;

/**
 * 查询条件的比较方式
 */
public enum QueryOP {
	/** 等于 */
	EQUAL,
	/** 在集合中（集合或逗号分隔的字符串） */
	IN,
	/** 不为空 */
	NOTNULL
}
