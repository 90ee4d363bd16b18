/*
 * Unchecked business exception whose message is meant for the caller.
 */
package com.branovik.base.exception;

/**
 * 业务异常，消息返回给调用方
 */
public class BaseException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public BaseException(String message) {
		super(message);
	}
}
