/*
 * Turns exceptions thrown from controllers into failed CommonResult bodies: binding errors give
 * status 400, anything else gives 500 with the exception message.
 */
package com.branovik.base.exception;

import com.branovik.base.model.CommonResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.validation.BindException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * 把异常的消息以 CommonResult 返回给调用方
 */
@RestControllerAdvice
public class GlobalExceptionHandler {
	private static final Logger logger = LoggerFactory.getLogger(GlobalExceptionHandler.class);

	@ExceptionHandler(BindException.class)
	@ResponseStatus(HttpStatus.BAD_REQUEST)
	public CommonResult<String> handleBindException(BindException e) {
		// Only the first validation error's default message is returned, even when several fields
		// fail.
		return new CommonResult<>(false, e.getBindingResult().getAllErrors().get(0).getDefaultMessage());
	}

	@ExceptionHandler(Exception.class)
	@ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
	public CommonResult<String> handleException(Exception e) {
		// BaseException has no handler of its own, so it lands here and also returns 500; the
		// stack trace is logged for every such case.
		logger.error(e.getMessage(), e);
		return new CommonResult<>(false, e.getMessage());
	}
}
