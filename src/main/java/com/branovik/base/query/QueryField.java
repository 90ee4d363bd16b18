/*
 * One filter condition: the property or column to test, the value, the comparison, how it joins
 * its group, and the group name; BaseManagerImpl reads these to build SQL conditions.
 */
package com.branovik.base.query;

/**
 * 单个查询条件
 */
public class QueryField {
	/** 属性名（模型字段）或列名 */
	private String property;
	private Object value;
	/**
	 * The no-argument constructor keeps these defaults; the full constructor replaces them with
	 * whatever it is given, null included.
	 */
	private QueryOP operation = QueryOP.EQUAL;
	private FieldRelation relation = FieldRelation.AND;
	/** 条件分组：同组内 OR 条件合为一个括号，再与 AND 条件相与；组与组之间 AND */
	private String group;

	public QueryField() {
	}

	public QueryField(String property, Object value, QueryOP operation, FieldRelation relation, String group) {
		this.property = property;
		this.value = value;
		this.operation = operation;
		this.relation = relation;
		this.group = group;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public QueryOP getOperation() {
		return operation;
	}

	public void setOperation(QueryOP operation) {
		this.operation = operation;
	}

	public FieldRelation getRelation() {
		return relation;
	}

	public void setRelation(FieldRelation relation) {
		this.relation = relation;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}
}
