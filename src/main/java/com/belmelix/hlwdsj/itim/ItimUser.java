/*
 * Read-only record of one directory user. The four values are set only through the constructor,
 * and the class has no setters.
 */
package com.belmelix.hlwdsj.itim;

/**
 * ITIM中的一个用户
 */
public class ItimUser {
	//单点登录帐号
	private String uid;
	//姓名
	private String cn;
	//性别
	private String gender;
	//所属单位代码
	private String ssdwdm;

	public ItimUser(String uid, String cn, String gender, String ssdwdm) {
		this.uid = uid;
		this.cn = cn;
		this.gender = gender;
		this.ssdwdm = ssdwdm;
	}

	public String getUid() {
		return uid;
	}

	public String getCn() {
		return cn;
	}

	public String getGender() {
		return gender;
	}

	public String getSsdwdm() {
		return ssdwdm;
	}
}
