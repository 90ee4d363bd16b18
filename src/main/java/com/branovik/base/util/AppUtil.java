/*
 * Keeps the Spring application context in a static field once Spring creates this component, so
 * code outside injection can look beans up by type or name.
 */
package com.branovik.base.util;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * Spring 容器工具类：从容器中取 bean
 */
@Component
public class AppUtil implements ApplicationContextAware {

	private static ApplicationContext context;

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		AppUtil.context = applicationContext;
	}

	/**
	 * Callable only after Spring has created this component and set the context.
	 */
	public static <T> T getBean(Class<T> clazz) {
		return context.getBean(clazz);
	}

	/**
	 * 按名称取 bean，不存在时返回 null
	 */
	public static Object getBean(String name) {
		return context.containsBean(name) ? context.getBean(name) : null;
	}
}
