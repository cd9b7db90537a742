/*
 * Code-table entry for DMDB.DJ_DM_BGXMZB, holding fourteen columns. Its String getters return ""
 * for null, while the Timestamp and int getters return the raw value. For the code-table
 * interface, bgxmdm is the option code and bgxmmc is the option name. Order and the where clause
 * return null, and the table name is fixed.
 */
package com.belmelix.hlwdsj.demo.loadcode.dmvo;

import com.belmelix.util.codetable.CodeTableInterface;

import java.io.Serializable;
import java.sql.Timestamp;

public class dj_dm_bgxmzb implements CodeTableInterface, Serializable {

	private static final long serialVersionUID = 1L;

	private String bgxmdm;
	private String bgxmmc;
	private String cjr;
	private Timestamp cjrq;
	private String dmbbm;
	private String dmbdmzdm;
	private String dmbmczdm;
	/**
	 * A primitive int, so it reads as 0 when never set.
	 */
	private int dydmbbs;
	private String lrr;
	private Timestamp lrrq;
	private String ywbm;
	private String ywbzdlx;
	private String ywbzdm;
	private String zxbs;

	public void setBgxmdm(String bgxmdm) {
		this.bgxmdm = bgxmdm;

	}

	public String getBgxmdm() {
		// The same null-to-empty rule applies to every String getter in this class.
		return this.bgxmdm == null ? "" : this.bgxmdm;
	}

	public void setBgxmmc(String bgxmmc) {
		this.bgxmmc = bgxmmc;

	}

	public String getBgxmmc() {
		return this.bgxmmc == null ? "" : this.bgxmmc;
	}

	public void setCjr(String cjr) {
		this.cjr = cjr;

	}

	public String getCjr() {
		return this.cjr == null ? "" : this.cjr;
	}

	public void setCjrq(Timestamp cjrq) {
		this.cjrq = cjrq;

	}

	/**
	 * Timestamps are returned unchanged, so the result may be null. The same holds for lrrq.
	 */
	public Timestamp getCjrq() {
		return this.cjrq;
	}

	public void setDmbbm(String dmbbm) {
		this.dmbbm = dmbbm;

	}

	public String getDmbbm() {
		return this.dmbbm == null ? "" : this.dmbbm;
	}

	public void setDmbdmzdm(String dmbdmzdm) {
		this.dmbdmzdm = dmbdmzdm;

	}

	public String getDmbdmzdm() {
		return this.dmbdmzdm == null ? "" : this.dmbdmzdm;
	}

	public void setDmbmczdm(String dmbmczdm) {
		this.dmbmczdm = dmbmczdm;

	}

	public String getDmbmczdm() {
		return this.dmbmczdm == null ? "" : this.dmbmczdm;
	}

	public void setDydmbbs(int dydmbbs) {
		this.dydmbbs = dydmbbs;

	}

	public int getDydmbbs() {
		return this.dydmbbs;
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

	public void setYwbm(String ywbm) {
		this.ywbm = ywbm;

	}

	public String getYwbm() {
		return this.ywbm == null ? "" : this.ywbm;
	}

	public void setYwbzdlx(String ywbzdlx) {
		this.ywbzdlx = ywbzdlx;

	}

	public String getYwbzdlx() {
		return this.ywbzdlx == null ? "" : this.ywbzdlx;
	}

	public void setYwbzdm(String ywbzdm) {
		this.ywbzdm = ywbzdm;

	}

	public String getYwbzdm() {
		return this.ywbzdm == null ? "" : this.ywbzdm;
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
		
		// Reads the field directly rather than through getBgxmdm, so an unset code comes back as
		// null, not "". The same holds for getOptionName.
		return bgxmdm;
	}

	/**
	 * @Description: 获取选项名称
	 * @Param: 无参数
	 * @Return: String
	 */
	@Override
	public String getOptionName() {
		
		return bgxmmc;
	}

	/**
	 * @Description: 获取排序字段
	 * @Param: 无参数
	 * @Return: String
	 */
	@Override
	public String getOrder() {
		
		// Returns null, so no ordering is given for this table.
		return null;
	}

	/**
	 * @Description: 获取查询条件
	 * @Param: 无参数
	 * @Return: String
	 */
	@Override
	public String getSqlWhere() {
		
		// Returns null, so no extra condition is given and the table is read without a filter from
		// this class.
		return null;
	}

	/**
	 * @Description: 获取表名
	 * @Param: 无参数
	 * @Return: String
	 */
	@Override
	public String getTableName() {
		
		// The schema-qualified table this entry reads.
		return "DMDB.DJ_DM_BGXMZB";
	}

}
