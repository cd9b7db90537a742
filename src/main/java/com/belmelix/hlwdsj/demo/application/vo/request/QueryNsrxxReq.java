/*
 * Request bean for the taxpayer query. It fits ActionHandler.ConvertXmlToVo: the String properties
 * take element text as it is, and pageSize and curPage take the trimmed text parsed as int. A
 * non-numeric value there makes parsing fail. Fields that are never set stay null or 0.
 */
package com.belmelix.hlwdsj.demo.application.vo.request;

/**
 * 纳税人信息查询入参
 */
public class QueryNsrxxReq {

	/** 查询条件：jsjdm、nsrmc或frmc **/
	private String queryCondition;

	/** 查询值 **/
	private String queryValue;

	/** 单点登录帐号，有值时只查其管辖的纳税人 **/
	private String dddlzh;

	/** 每页记录数 **/
	private int pageSize;

	/** 当前页 **/
	private int curPage;

	public String getQueryCondition() {
		return queryCondition;
	}

	public void setQueryCondition(String queryCondition) {
		this.queryCondition = queryCondition;
	}

	public String getQueryValue() {
		return queryValue;
	}

	public void setQueryValue(String queryValue) {
		this.queryValue = queryValue;
	}

	public String getDddlzh() {
		return dddlzh;
	}

	public void setDddlzh(String dddlzh) {
		this.dddlzh = dddlzh;
	}

	/**
	 * With 5 matching records, pageSize 2 and curPage 3 give a last page of 5 - 2*2 = 1 row.
	 */
	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getCurPage() {
		return curPage;
	}

	public void setCurPage(int curPage) {
		this.curPage = curPage;
	}
}
