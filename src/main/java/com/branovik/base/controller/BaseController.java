/*
 * Base for controllers, giving each the business service of type M injected by Spring.
 */
package com.branovik.base.controller;

import com.branovik.base.manager.BaseManager;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 控制器基类：注入对应的业务接口
 */
public abstract class BaseController<M extends BaseManager<T>, T> {

	@Autowired
	protected M baseService;
}
