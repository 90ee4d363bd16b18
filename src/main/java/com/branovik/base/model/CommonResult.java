/*
 * Response envelope for controllers, with a success flag, a message and a typed value; state
 * starts true, so only error(), the two-argument constructor or setState mark a failure.
 */
package com.branovik.base.model;

import java.io.Serializable;

/**
 * 通用返回结果：{"state","message","value"}
 */
public class CommonResult<T> implements Serializable {
	private static final long serialVersionUID = 1L;

	private Boolean state = true;
	private String message;
	private T value;

	public CommonResult() {
	}

	/**
	 * Keeps state true; only the message is set.
	 */
	public CommonResult(String message) {
		this.message = message;
	}

	public CommonResult(boolean state, String message) {
		this.state = state;
		this.message = message;
	}

	/**
	 * Raw type so the result can be assigned to any CommonResult<T> without a cast.
	 */
	@SuppressWarnings("rawtypes")
	public static CommonResult ok() {
		return new CommonResult();
	}

	@SuppressWarnings("rawtypes")
	public static CommonResult error() {
		return new CommonResult(false, null);
	}

	/**
	 * These fluent setters return this, so calls chain, e.g. ok().value(list).
	 */
	public CommonResult<T> value(T value) {
		this.value = value;
		return this;
	}

	public CommonResult<T> message(String message) {
		this.message = message;
		return this;
	}

	public Boolean getState() {
		return state;
	}

	public void setState(Boolean state) {
		this.state = state;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public T getValue() {
		return value;
	}

	public void setValue(T value) {
		this.value = value;
	}
}
