/*
 * Holds one user certificate together with values taken from it. All fields are set once by the
 * constructor, and only the container name can be changed afterwards.
 */
package com.belmelix.ca.vo;

import java.io.Serializable;

/**
 * 
 * 证书数据类
 */
public class CertVO implements Serializable{
	private static final long serialVersionUID = 1L;
	//证书内容
	private String cert;
	//证书中具体获取的内容
	private String jsjdm;
	private String UID;
	private String loginID;
	private String zsxlh;
	private String startDate;
	private String endDate;
	private String issuer;
	private String containerName;

	/**
	 * Takes nine String arguments in a fixed order with no checks. Swapping two arguments, such as
	 * the start and end dates, still compiles but stores the values in the wrong fields.
	 */
	public CertVO(String cert, String jsjdm, String UID, String loginID,
			String zsxlh, String startDate, String endDate, String issuer,String containerName) {
		super();
		this.cert = cert;
		this.jsjdm = jsjdm;
		this.UID = UID;
		this.loginID = loginID;
		this.zsxlh = zsxlh;
		this.startDate = startDate;
		this.endDate = endDate;
		this.issuer = issuer;
		this.containerName = containerName;
	}

	public String getCert() {
		return cert;
	}

	public String getUID() {
		return UID;
	}

	public String getZsxlh() {
		return zsxlh;
	}

	public String getJsjdm() {
		return jsjdm;
	}

	public String getEndDate() {
		return endDate;
	}

	public String getStartDate() {
		return startDate;
	}

	public String getIssuer() {
		return issuer;
	}

	public String getLoginID() {
		return loginID;
	}

	public String getContainerName() {
		return containerName;
	}

	/**
	 * This is the only setter, so every other value stays as the constructor received it.
	 */
	public void setContainerName(String containerName) {
		this.containerName = containerName;
	}
}
