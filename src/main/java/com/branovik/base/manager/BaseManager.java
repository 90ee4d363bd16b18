/*
 * Generic service contract over MyBatis-Plus IService, adding short aliases for get, update and
 * delete, and queries driven by a QueryFilter, paged or not.
 */
package com.branovik.base.manager;

import com.baomidou.mybatisplus.extension.service.IService;
import com.branovik.base.query.PageList;
import com.branovik.base.query.QueryFilter;

import java.io.Serializable;
import java.util.List;

/**
 * 通用业务接口
 */
public interface BaseManager<T> extends IService<T> {

	T get(Serializable id);

	void update(T entity);

	void remove(Serializable id);

	void removeByIds(String... ids);

	/**
	 * 按通用查询条件分页查询
	 */
	PageList<T> query(QueryFilter<T> queryFilter);

	/**
	 * 按通用查询条件查询（不分页）
	 */
	List<T> queryNoPage(QueryFilter<T> queryFilter);
}
