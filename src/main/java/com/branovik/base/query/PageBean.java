/*
 * Page number and page size sent by the client, defaulting to page 1 of 10 rows; the values are
 * passed on to MyBatis-Plus pagination without range checks.
 */
package com.branovik.base.query;

/**
 * 分页信息
 */
public class PageBean {
	/** 每页条数为此值时不分页 */
	public static final int WITHOUT_PAGE = -1;

	private int page = 1;
	private int pageSize = 10;

	public PageBean() {
	}

	public PageBean(int page, int pageSize) {
		this.page = page;
		this.pageSize = pageSize;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
