/*
 * Serializable bean for one row of DMDB.GY_DM_SSDWDM. Setters store their argument unchanged, null
 * included. Every String getter turns null into "", so readers never see a null String. The two
 * non-String properties behave differently: lrrq can come back null, and xssx is a primitive that
 * reads 0 when never set. Because of this, setting a String property to null and reading it back
 * gives "", not null.
 */
package com.belmelix.hlwdsj.itim;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 对应DMDB.GY_DM_SSDWDM表（税务机关代码）
 */
public class gy_dm_ssdwdm implements Serializable {

	/**
	 * Fixed so that serialized instances stay readable as long as the fields stay compatible.
	 * Without it, the runtime derives the value from the class shape and any change breaks
	 * deserialization.
	 */
	private static final long serialVersionUID = 1L;

	private String swjgzzjgdm;
	private String bbbzdwmc;
	private String bz;
	private String ccbs;
	private String fjddm;
	private String gkjhh;
	private String gkzzjgdm;
	private String jc;
	private String jgccgx;
	private String jgznlx;
	private String jsjdm;
	private String lrr;
	private Timestamp lrrq;
	private String lwzt;
	private String qxfjdm;
	private String skgk;
	private String swjgzzjgdh;
	private String swjgzzjgdz;
	private String swjgzzjgmc;
	private String wsjc;
	private int xssx;
	private String xzqdm;
	private String yzbm;
	private String zxbs;

	/**
	 * Stores null as given; only the getter masks it.
	 */
	public void setSwjgzzjgdm(String swjgzzjgdm) {
		this.swjgzzjgdm = swjgzzjgdm;

	}

	public String getSwjgzzjgdm() {
		// The null-to-"" pattern repeats in every String getter below, so a blank column and an
		// unset field read the same.
		return this.swjgzzjgdm == null ? "" : this.swjgzzjgdm;
	}

	public void setBbbzdwmc(String bbbzdwmc) {
		this.bbbzdwmc = bbbzdwmc;

	}

	public String getBbbzdwmc() {
		return this.bbbzdwmc == null ? "" : this.bbbzdwmc;
	}

	public void setBz(String bz) {
		this.bz = bz;

	}

	public String getBz() {
		return this.bz == null ? "" : this.bz;
	}

	public void setCcbs(String ccbs) {
		this.ccbs = ccbs;

	}

	public String getCcbs() {
		return this.ccbs == null ? "" : this.ccbs;
	}

	public void setFjddm(String fjddm) {
		this.fjddm = fjddm;

	}

	public String getFjddm() {
		return this.fjddm == null ? "" : this.fjddm;
	}

	public void setGkjhh(String gkjhh) {
		this.gkjhh = gkjhh;

	}

	public String getGkjhh() {
		return this.gkjhh == null ? "" : this.gkjhh;
	}

	public void setGkzzjgdm(String gkzzjgdm) {
		this.gkzzjgdm = gkzzjgdm;

	}

	public String getGkzzjgdm() {
		return this.gkzzjgdm == null ? "" : this.gkzzjgdm;
	}

	public void setJc(String jc) {
		this.jc = jc;

	}

	public String getJc() {
		return this.jc == null ? "" : this.jc;
	}

	public void setJgccgx(String jgccgx) {
		this.jgccgx = jgccgx;

	}

	public String getJgccgx() {
		return this.jgccgx == null ? "" : this.jgccgx;
	}

	public void setJgznlx(String jgznlx) {
		this.jgznlx = jgznlx;

	}

	public String getJgznlx() {
		return this.jgznlx == null ? "" : this.jgznlx;
	}

	public void setJsjdm(String jsjdm) {
		this.jsjdm = jsjdm;

	}

	public String getJsjdm() {
		return this.jsjdm == null ? "" : this.jsjdm;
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

	/**
	 * Unlike the String getters, no default is substituted: an unset date returns null.
	 */
	public Timestamp getLrrq() {
		return this.lrrq;
	}

	public void setLwzt(String lwzt) {
		this.lwzt = lwzt;

	}

	public String getLwzt() {
		return this.lwzt == null ? "" : this.lwzt;
	}

	public void setQxfjdm(String qxfjdm) {
		this.qxfjdm = qxfjdm;

	}

	public String getQxfjdm() {
		return this.qxfjdm == null ? "" : this.qxfjdm;
	}

	public void setSkgk(String skgk) {
		this.skgk = skgk;

	}

	public String getSkgk() {
		return this.skgk == null ? "" : this.skgk;
	}

	public void setSwjgzzjgdh(String swjgzzjgdh) {
		this.swjgzzjgdh = swjgzzjgdh;

	}

	public String getSwjgzzjgdh() {
		return this.swjgzzjgdh == null ? "" : this.swjgzzjgdh;
	}

	public void setSwjgzzjgdz(String swjgzzjgdz) {
		this.swjgzzjgdz = swjgzzjgdz;

	}

	public String getSwjgzzjgdz() {
		return this.swjgzzjgdz == null ? "" : this.swjgzzjgdz;
	}

	public void setSwjgzzjgmc(String swjgzzjgmc) {
		this.swjgzzjgmc = swjgzzjgmc;

	}

	public String getSwjgzzjgmc() {
		return this.swjgzzjgmc == null ? "" : this.swjgzzjgmc;
	}

	public void setWsjc(String wsjc) {
		this.wsjc = wsjc;

	}

	public String getWsjc() {
		return this.wsjc == null ? "" : this.wsjc;
	}

	public void setXssx(int xssx) {
		this.xssx = xssx;

	}

	/**
	 * A primitive, so "not set" and 0 are indistinguishable.
	 */
	public int getXssx() {
		return this.xssx;
	}

	public void setXzqdm(String xzqdm) {
		this.xzqdm = xzqdm;

	}

	public String getXzqdm() {
		return this.xzqdm == null ? "" : this.xzqdm;
	}

	public void setYzbm(String yzbm) {
		this.yzbm = yzbm;

	}

	public String getYzbm() {
		return this.yzbm == null ? "" : this.yzbm;
	}

	public void setZxbs(String zxbs) {
		this.zxbs = zxbs;

	}

	public String getZxbs() {
		return this.zxbs == null ? "" : this.zxbs;
	}
}
