/*
 * Serializable page of results returned to callers: the rows plus total count, current page and
 * page size, copied from a MyBatis-Plus IPage or filled through setters.
 */
package com.branovik.base.query;

import com.baomidou.mybatisplus.core.metadata.IPage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 分页查询结果
 */
public class PageList<T> implements Serializable {
	private static final long serialVersionUID = 1L;

	private List<T> rows = new ArrayList<>();
	private long total;
	private long page;
	private long pageSize;

	public PageList() {
	}

	/**
	 * Stores the page's record list reference and reads total, current and size as they stand
	 * after the query.
	 */
	public PageList(IPage<T> iPage) {
		this.rows = iPage.getRecords();
		this.total = iPage.getTotal();
		this.page = iPage.getCurrent();
		this.pageSize = iPage.getSize();
	}

	public List<T> getRows() {
		return rows;
	}

	public void setRows(List<T> rows) {
		this.rows = rows;
	}

	public long getTotal() {
		return total;
	}

	public void setTotal(long total) {
		this.total = total;
	}

	public long getPage() {
		return page;
	}

	public void setPage(long page) {
		this.page = page;
	}

	public long getPageSize() {
		return pageSize;
	}

	public void setPageSize(long pageSize) {
		this.pageSize = pageSize;
	}
}
