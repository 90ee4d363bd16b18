package com.branovik.base.cache.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 方法的返回值写入 Redis，键为 value:key
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface CachePut {
	/** 键的前缀 */
	String value();

	/** 键：pureKey 时按原样，否则为方法参数上的 SpEL 表达式 */
	String key();

	/**
	 * When true, key is used as a literal string instead of being parsed as SpEL.
	 */
	boolean pureKey() default false;

	/** 为 false 时写缓存失败抛出异常 */
	boolean ignoreException() default true;
}
