/*
 * Carries one query request: a page, a list of conditions, a list of sort keys and a free
 * parameter map. Callers either fill it through setters or build it with build(), withPage and
 * addFilter; BaseManagerImpl reads the page, conditions and sort keys, not the parameter map.
 */
package com.branovik.base.query;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通用查询条件：分页、条件、排序与附加参数
 */
public class QueryFilter<T> {
	/** 未指定分组的条件所在的组 */
	public static final String DEFAULT_GROUP = "main";

	private PageBean pageBean = new PageBean();
	private List<QueryField> querys = new ArrayList<>();
	private List<FieldSort> sorter = new ArrayList<>();
	private Map<String, Object> params = new HashMap<>();

	public static <T> QueryFilter<T> build() {
		return new QueryFilter<>();
	}

	public QueryFilter<T> withPage(PageBean pageBean) {
		this.pageBean = pageBean;
		return this;
	}

	/**
	 * The shorter overloads fill in AND and DEFAULT_GROUP, so a plain call adds an ANDed condition
	 * to the default group.
	 */
	public void addFilter(String property, Object value, QueryOP operation) {
		addFilter(property, value, operation, FieldRelation.AND);
	}

	public void addFilter(String property, Object value, QueryOP operation, FieldRelation relation) {
		addFilter(property, value, operation, relation, DEFAULT_GROUP);
	}

	public void addFilter(String property, Object value, QueryOP operation, FieldRelation relation, String group) {
		// Duplicates are kept; each call appends another condition.
		querys.add(new QueryField(property, value, operation, relation, group));
	}

	public void removeParam(String key) {
		params.remove(key);
	}

	public PageBean getPageBean() {
		return pageBean;
	}

	public void setPageBean(PageBean pageBean) {
		this.pageBean = pageBean;
	}

	public List<QueryField> getQuerys() {
		return querys;
	}

	public void setQuerys(List<QueryField> querys) {
		// The list and map setters swap null for an empty collection so the query builder can
		// iterate without null checks; setPageBean has no such guard, and a null page is handled
		// by convert2IPage.
		this.querys = querys == null ? new ArrayList<>() : querys;
	}

	public List<FieldSort> getSorter() {
		return sorter;
	}

	public void setSorter(List<FieldSort> sorter) {
		this.sorter = sorter == null ? new ArrayList<>() : sorter;
	}

	public Map<String, Object> getParams() {
		return params;
	}

	public void setParams(Map<String, Object> params) {
		this.params = params == null ? new HashMap<>() : params;
	}
}
