/*
 * Mutable record with one getter and one setter per column value. It carries a received seal and
 * its signatures, the certificate serial numbers, the business code, the operation type and the
 * receive time. Nothing is computed or checked, and every setter stores its argument as given,
 * null included.
 */
package com.belmelix.ca.vo;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 对应数据库中ca_jl_dzyjsj表
 */
public class DzyjsjVO implements Serializable{
	/**
	 * Stays fixed at 1. Serialized copies are therefore accepted across field changes, with
	 * missing fields left at their defaults.
	 */
	private static final long serialVersionUID = 1L;
	/*
	 * 流水号
	 */
	private long lsh;
	/*
	 * 税务征收机关代码
	 */
	private String swzlbm;
	/*
	 * 纳税人识别号
	 */
	private String jsjdm;	
	/*
	 * 区县机关代码0xx01yyy
	 */
	private String qxdm;	
	/*
	 * 证书序列号
	 */
	private String zsxlh;
	/*
	 * 电子印鉴数据
	 */
	private String dzyj;
	/*
	 * 电子印鉴的签名
	 */
	private String dzyjqm;
	/*
	 * 回执签名
	 */
	private String hzqm;
	/*
	 *服务器SIGN证书序列号 
	 */
	private String fwqzsxlh;
	/*
	 * 业务唯一代码
	 */
	private String ywdm;
	/*
	 *业务代码+时间戳 
	 */
	private String ywuid;
	//业务操作类型
	private String ywczlx;
	/*
	 * 税务机关 组织机构代码
	 */
	private String swjgzzjgdm;
	/*
	 * 接收时间
	 */
	private Timestamp jssj;
	public String getDzyj() {
		return dzyj;
	}
	public void setDzyj(String dzyj) {
		this.dzyj = dzyj;
	}
	public String getDzyjqm() {
		return dzyjqm;
	}
	public void setDzyjqm(String dzyjqm) {
		this.dzyjqm = dzyjqm;
	}
	public String getJsjdm() {
		return jsjdm;
	}
	public void setJsjdm(String jsjdm) {
		this.jsjdm = jsjdm;
	}
	public long getLsh() {
		return lsh;
	}
	public void setLsh(long lsh) {
		this.lsh = lsh;
	}
	public String getQxdm() {
		return qxdm;
	}
	public void setQxdm(String qxdm) {
		this.qxdm = qxdm;
	}
	public String getZsxlh() {
		return zsxlh;
	}
	public void setZsxlh(String zsxlh) {
		this.zsxlh = zsxlh;
	}
	public String getFwqzsxlh() {
		return fwqzsxlh;
	}
	public void setFwqzsxlh(String fwqzsxlh) {
		this.fwqzsxlh = fwqzsxlh;
	}
	public String getHzqm() {
		return hzqm;
	}
	public void setHzqm(String hzqm) {
		this.hzqm = hzqm;
	}
	public String getYwdm() {
		return ywdm;
	}
	public void setYwdm(String ywdm) {
		this.ywdm = ywdm;
	}
	public String getYwuid() {
		return ywuid;
	}
	public void setYwuid(String ywuid) {
		this.ywuid = ywuid;
	}
	public Timestamp getJssj() {
		return jssj;
	}
	public void setJssj(Timestamp jssj) {
		this.jssj = jssj;
	}
	public String getSwjgzzjgdm() {
		return swjgzzjgdm;
	}
	public void setSwjgzzjgdm(String swjgzzjgdm) {
		this.swjgzzjgdm = swjgzzjgdm;
	}
	public String getSwzlbm() {
		return swzlbm;
	}
	public void setSwzlbm(String swzlbm) {
		this.swzlbm = swzlbm;
	}
	public String getYwczlx() {
		return ywczlx;
	}
	public void setYwczlx(String ywczlx) {
		this.ywczlx = ywczlx;
	}
}
