/*
 * Mutable bean for one certificate row of a taxpayer user. It holds the raw certificate bytes, the
 * serial number, the issuer, the owner name and the create and update times.
 */
package com.belmelix.ca.vo;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 对应CA证书库的表 某纳税人用户一个证书VO
 */
public class ca_jl_usercert implements Serializable{
	private static final long serialVersionUID = 1L;
	//创建时间
	private Timestamp cjsj;
	//所属人的名字
	private String cname;
	//更新时间
	private Timestamp gxsj;
	//颁发机构信息
	private String qfjg;
	//表内部关联序列
	private String yhid;
	/*
	证书内容
	 */
	private byte[] zs;
	//证书唯一标示
	private String zsxlh;

	public void setCjsj(Timestamp cjsj) {
		this.cjsj = cjsj;
	}
	public Timestamp getCjsj() {
		return cjsj;
	}
	public void setCname(String cname) {
		this.cname = cname;
	}
	/**
	 * Each String getter here maps a stored null to "", so callers can compare or concatenate
	 * without a null check. The setters still store null as given.
	 */
	public String getCname() {
		return cname==null?"":cname;
	}
	public void setGxsj(Timestamp gxsj) {
		this.gxsj = gxsj;
	}
	public Timestamp getGxsj() {
		return gxsj;
	}
	public void setQfjg(String qfjg) {
		this.qfjg = qfjg;
	}
	public String getQfjg() {
		return qfjg==null?"":qfjg;
	}
	public void setYhid(String yhid) {
		this.yhid = yhid;
	}
	public String getYhid() {
		return yhid==null?"":yhid;
	}
	/**
	 * The array is kept by reference in both directions, so writing into the returned bytes
	 * changes this object.
	 */
	public void setZs(byte[] zs) {
		this.zs = zs;
	}
	public byte[] getZs() {
		return zs;
	}
	public void setZsxlh(String zsxlh) {
		this.zsxlh = zsxlh;
	}
	public String getZsxlh() {
		return zsxlh==null?"":zsxlh;
	}
}
