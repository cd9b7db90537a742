/*
 * Search response: the paging fields inherited from PageInfo, which the handler sets (total pages,
 * total count, current page, page size), plus the rows of the current page.
 */
package com.belmelix.hlwdsj.demo.application.vo.response;

import com.belmelix.hlwdsj.demo.application.vo.inner.QueryNsrJbxxResult;
import com.belmelix.util.PageInfo;

import java.util.ArrayList;
import java.util.List;

public class QueryNsrxxRes extends PageInfo {
	/**
	 * Starts as an empty list. setNsrjbxxList replaces the reference instead of copying the list.
	 */
	List<QueryNsrJbxxResult> nsrjbxxList = new ArrayList<QueryNsrJbxxResult>();

    /**
     * @return nsrjbxxList
     */
    public List<QueryNsrJbxxResult> getNsrjbxxList() {
        return nsrjbxxList;
    }

    /**
     * @param nsrjbxxList
     *            要设置的 nsrjbxxList
     */
    public void setNsrjbxxList(List<QueryNsrJbxxResult> nsrjbxxList) {
        this.nsrjbxxList = nsrjbxxList;
    }
}
