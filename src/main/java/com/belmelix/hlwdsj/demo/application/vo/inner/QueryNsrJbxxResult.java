/*
 * One row of the taxpayer search: code, name, branch name and office name. Each string getter
 * returns "" in place of null, so callers never receive null text. drawa is a separate int that
 * starts at 0.
 */
package com.belmelix.hlwdsj.demo.application.vo.inner;

import java.io.Serializable;

/**
 * @ClassName: QueryNsrJbxxResult
 * @Description:纳税人基本信息查询出参
 * 
 */
public class QueryNsrJbxxResult implements Serializable {

	/**
	 * 定义serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/** 计算机代码 **/
	private String jsjdm;

	/** 纳税人名称 **/
	private String nsrmc;

	/** 主管分局名称 **/
	private String zgfjmc;

	/** 主管税务所名称 **/
	private String zgswsmc;
	
	/**
	 *画A用
	 */
	private int drawa = 0;
	
	/** 计算机代码 **/
	public String getJsjdm() {
		// The same null-to-empty rule applies to the getters for nsrmc, zgfjmc and zgswsmc below.
		return jsjdm == null ? "" : jsjdm;
	}

	/** 计算机代码 **/
	public void setJsjdm(String jsjdm) {
		this.jsjdm = jsjdm;
	}

	/** 纳税人名称 **/
	public String getNsrmc() {
		return nsrmc == null ? "" : nsrmc;
	}

	/** 纳税人名称 **/
	public void setNsrmc(String nsrmc) {
		this.nsrmc = nsrmc;
	}

	/** 主管分局名称 **/
	public String getZgfjmc() {
		return zgfjmc == null ? "" : zgfjmc;
	}

	/** 主管分局名称 **/
	public void setZgfjmc(String zgfjmc) {
		this.zgfjmc = zgfjmc;
	}

	/** 主管税务所名称 **/
	public String getZgswsmc() {
		return zgswsmc == null ? "" : zgswsmc;
	}

	/** 主管税务所名称 **/
	public void setZgswsmc(String zgswsmc) {
		this.zgswsmc = zgswsmc;
	}

	/**
	 * drawa is never filled from the query columns in this class. It keeps 0 until setDrawa is
	 * called.
	 */
	public int getDrawa() {
		return drawa;
	}

	public void setDrawa(int drawa) {
		this.drawa = drawa;
	}
}
