/*
 * Holds the three strings of a certificate login (user certificate, signed data, container name),
 * each stored and returned unchanged through its own getter and setter, with no checks.
 */
package com.belmelix.hlwdsj.client.vo.request;

public class VerifyCaLoginRes {

	/**
	 * 用户证书
	 */
    private String secX_UserCert;
    /**
     * 签名数据
     */
    private String secX_SignData;
    /**
     * 容器名称
     */
    private String secX_ContainerName;
    
	/**
	 * Unlike the result objects that map null to an empty string, these getters return null for
	 * any field never set.
	 */
	public String getSecX_UserCert() {
		return secX_UserCert;
	}
	public void setSecX_UserCert(String secX_UserCert) {
		this.secX_UserCert = secX_UserCert;
	}
	public String getSecX_SignData() {
		return secX_SignData;
	}
	public void setSecX_SignData(String secX_SignData) {
		this.secX_SignData = secX_SignData;
	}
	public String getSecX_ContainerName() {
		return secX_ContainerName;
	}
	public void setSecX_ContainerName(String secX_ContainerName) {
		this.secX_ContainerName = secX_ContainerName;
	}
    
}
