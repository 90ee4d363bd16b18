/*
 * Marks a controller class with the Swagger group names it belongs to; SwaggerConfigHelper reads
 * it at runtime to decide which groups document the controller.
 */
package com.branovik.base.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 控制器所属的 swagger 文档分组
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ApiGroup {
	String[] group();
}
