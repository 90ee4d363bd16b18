/*
 * One sort key: a property name and a direction, ascending unless set, which BaseManagerImpl turns
 * into an ORDER BY column.
 */
package com.branovik.base.query;

/**
 * 排序字段
 */
public class FieldSort {
	public enum Direction {
		ASC, DESC
	}

	private String property;
	private Direction direction = Direction.ASC;

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public Direction getDirection() {
		return direction;
	}

	public void setDirection(Direction direction) {
		this.direction = direction;
	}
}
