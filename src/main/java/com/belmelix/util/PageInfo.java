/*
 * Plain holder for paging data. Nothing here derives one value from another, so the caller sets
 * all four and keeps them consistent. For example, 5 records at 2 per page means totalPage 3.
 */
package com.belmelix.util;

/**
 * 分页信息
 */
public class PageInfo {
	//总页数
	private int totalPage;
	//总记录数
	private int totalCount;
	//当前页
	private int curPage;
	//每页记录数
	private int pageSize;

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public int getCurPage() {
		return curPage;
	}

	public void setCurPage(int curPage) {
		this.curPage = curPage;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
