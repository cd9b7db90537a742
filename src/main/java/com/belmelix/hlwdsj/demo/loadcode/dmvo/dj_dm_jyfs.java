/*
 * Code-table entry for DMDB.SP_DM_JYFS, holding five columns. Its String getters return "" for
 * null, and the timestamp is returned as is. jyfsdm is the option code and jyfsmc is the option
 * name. Order and the where clause return null.
 */
package com.belmelix.hlwdsj.demo.loadcode.dmvo;

import com.belmelix.util.codetable.CodeTableInterface;

import java.io.Serializable;
import java.sql.Timestamp;

public class dj_dm_jyfs implements CodeTableInterface, Serializable {

	private static final long serialVersionUID = 1L;

	private String jyfsdm;
	private String jyfsmc;
	private String lrr;
	private Timestamp lrrq;
	private String zxbs;

	public void setJyfsdm(String jyfsdm) {
		this.jyfsdm = jyfsdm;

	}

	public String getJyfsdm() {
		// The same null-to-empty rule applies to every String getter here, but not to lrrq.
		return this.jyfsdm == null ? "" : this.jyfsdm;
	}

	public void setJyfsmc(String jyfsmc) {
		this.jyfsmc = jyfsmc;

	}

	public String getJyfsmc() {
		return this.jyfsmc == null ? "" : this.jyfsmc;
	}

	public void setLrr(String lrr) {
		this.lrr = lrr;

	}

	public String getLrr() {
		return this.lrr == null ? "" : this.lrr;
	}

	public void setLrrq(Timestamp lrrq) {
		this.lrrq = lrrq;

	}

	public Timestamp getLrrq() {
		return this.lrrq;
	}

	public void setZxbs(String zxbs) {
		this.zxbs = zxbs;

	}

	public String getZxbs() {
		return this.zxbs == null ? "" : this.zxbs;
	}

	/**
	 * @Description: 获取选项编码
	 * @Param: 无参数
	 * @Return: String
	 */
	@Override
	public String getOptionCode() {

		// Uses the raw field, so an unset code is returned as null, not "". getOptionName does the
		// same with jyfsmc.
		return jyfsdm;
	}

	/**
	 * @Description: 获取选项名称
	 * @Param: 无参数
	 * @Return: String
	 */
	@Override
	public String getOptionName() {

		return jyfsmc;
	}

	/**
	 * @Description: 获取排序字段
	 * @Param: 无参数
	 * @Return: String
	 */
	@Override
	public String getOrder() {

		// Returns null for both ordering and the where clause, so no ordering or filter is given
		// here.
		return null;
	}

	/**
	 * @Description: 获取查询条件
	 * @Param: 无参数
	 * @Return: String
	 */
	@Override
	public String getSqlWhere() {

		return null;
	}

	/**
	 * @Description: 获取表名
	 * @Param: 无参数
	 * @Return: String
	 */
	@Override
	public String getTableName() {

		// The table name differs from this class's name, which is used as its key in CodeTableKey.
		return "DMDB.SP_DM_JYFS";
	}

}
