/*
 * Abstract base for certificate login, signing, signature checks and encryption. It shares three
 * fields with its subclasses: the server certificate, the current user certificate and the last
 * error text. In the BJCA tests, the two-argument verifySignature fails with CA-02024 and
 * encryptPKIByUserCert fails with CA-02021 until setUserCertByString has succeeded.
 */
package com.belmelix.ca;

import com.belmelix.ca.vo.CertVO;

import java.util.List;

import yangjian.frame.util.FrameException;

/**
 * 安全管理器：证书登录、签名验证与加密的统一接口
 */
public abstract class SecureManager {

	//服务器证书
	protected CertVO serverCert = null;
	//当前用户证书
	protected CertVO userCert = null;
	//最近一次错误描述
	protected String errorDesc = null;

	/**
	 * Null until a subclass assigns userCert.
	 */
	public CertVO getUserCert() {
		return userCert;
	}

	public abstract boolean verifySignature(String originalData, String signature) throws FrameException;

	public abstract boolean verifySignature(String sCert, String originalData, String signature) throws FrameException;

	public abstract String encryptPKIByUserCert(String originalData) throws FrameException;

	public abstract String decryptPKI(String encryptedData) throws FrameException;

	public abstract String encryptSYM(String originalData) throws FrameException;

	public abstract String decryptSYM(String originalData) throws FrameException;

	public abstract String signData(String originalData) throws FrameException;

	public abstract void setUserCertByString(String sCert, String stype) throws FrameException;

	/**
	 * The tests pass the text "1002,1003" and get back ["1002", "1003"] in the same order.
	 */
	public abstract List<String> getRevokeCertFromCRL(String sCRL) throws FrameException;

	public abstract String getRandom() throws FrameException;

	public abstract boolean checkAndSaveCert(CertVO userCert) throws FrameException;

	public abstract boolean verifySignedFile(String sCert, String originalPath, String signFileData) throws FrameException;

	public abstract boolean verifyClientSignature(String originalData, String signature) throws FrameException;

	public abstract boolean verifySignPkcs7ture(String signature) throws FrameException;
}
