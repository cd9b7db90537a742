/*
 * Implements the SecureManager operations on top of one SecurityEngineDeal instance, which the
 * constructor creates and every method shares. verifySignature and encryptPKIByUserCert read the
 * inherited userCert field, so setUserCertByString must first validate a certificate and fill that
 * field. checkAndSaveCert looks the certificate up in a CRL table. When it is not there,
 * updateCert records or refreshes it in a user-certificate table. Failures become FrameException,
 * and many paths first copy the message into the inherited errorDesc so callers can read it after
 * the throw.
 */
package com.belmelix.ca;

import cn.org.bjca.exception.Base64Exception;
import cn.org.bjca.exception.RandomNumberException;
import cn.org.bjca.security.SecurityEngineDeal;

import com.belmelix.ca.vo.CertVO;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import yangjian.frame.util.FrameException;
import yangjian.frame.util.ResourceManager;

public class BJCASecureManager extends SecureManager implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Engine handle assigned once in the constructor and used for every signing, verification,
	 * encryption and certificate lookup, so a failed constructor leaves no usable instance.
	 */
	private SecurityEngineDeal sed = null;

	/**
	 * checkAndSaveCert binds the getZsxlh value first and the getIssuer value second; any matching
	 * row counts as a hit.
	 */
	private static final String CRL_QUERY = "SELECT * FROM CADB.CA_JL_CRL WHERE ZSXLH=? AND QFJG=?";


	public BJCASecureManager() throws FrameException {
		String cert="";
		String zsxlh="";
		try {
			// When the token is missing or empty, the default engine name is used instead, so this
			// setting is optional.
			String caWebappName = ResourceManager.getTokenByName("CA_WEBAPP_NAME");
			if(caWebappName==null || caWebappName.length()<1){
				caWebappName = "SecXV3Default";
			}
			sed =  SecurityEngineDeal.getInstance(caWebappName);
			cert= sed.getServerCertificate();
			// The server certificate is wrapped with only the certificate and the value read with
			// code 2 in the zsxlh slot; every other field is an empty string.
			zsxlh = sed.getCertInfo(cert, 2);
			serverCert = new CertVO(cert, "", "", "", zsxlh, "", "", "", "");
		} catch (Exception ex) {
			ex.printStackTrace();
			errorDesc = "初始化SecurityWareService失败。errorcode:CA-02001 ";
			throw new FrameException("初始化SecurityWareService失败。errorcode:CA-02001 ");
		}
	}

	@Override
	public boolean verifySignature(String originalData, String signature) throws FrameException {
		if (originalData == null || originalData.length() == 0) {
			errorDesc = "原始数据为空。errorcode:CA-02022 ";
			throw new FrameException("原始数据为空。errorcode:CA-02022 ");
		}
		if (signature == null || signature.length() == 0) {
			errorDesc = "签名值为空。errorcode:CA-02023  ";
			throw new FrameException("签名值为空。errorcode:CA-02023 ");
		}
		// Only setUserCertByString fills userCert, so that call must succeed before this one.
		if (userCert == null) {
			errorDesc = "尚未取到验证签名所用的证书。errorcode:CA-02024 ";
			throw new FrameException("尚未取到验证签名所用的证书。errorcode:CA-02024 ");
		}

		boolean ret = false;

		try {
			// A false result means the signature did not match the stored user certificate, while
			// an engine exception becomes CA-02027.
			ret = sed.verifySignedData(userCert.getCert(), originalData, signature);
		} catch (Exception e) {
			e.printStackTrace();
			errorDesc = "验证签名错误。errorcode:CA-02027 ";
			throw new FrameException("验证签名错误。errorcode:CA-02027 ");
		}

		return ret;
	}

	@Override
	public String encryptPKIByUserCert(String originalData) throws FrameException {
		String retstr = null;
		// Null and empty input both return null without touching the engine or checking userCert.
		if(originalData==null){
			return null;
		}
		if(originalData.length()==0){ 
			return null;
		}
		
		if(userCert==null){
			errorDesc = "尚未取到加密所用的证书。errorcode:CA-02021 ";
			throw new FrameException("尚未取到加密所用的证书。errorcode:CA-02021 ");
		}
		try {		
			//以用户证书公钥封装数字信封，只有该证书的私钥能解开
			retstr = sed.encryptEnvelope(userCert.getCert(), originalData);		
		} catch (Exception e) {
			// Unlike most other failures, this one leaves errorDesc unchanged and prints no stack
			// trace.
			throw new FrameException("加密出错 ");
		}

		return retstr;
	}
	
	@Override
	public String decryptPKI(String encryptedData) throws FrameException {
		
		return "";
	}
	@Override
	public String encryptSYM(String originalData) throws FrameException {
		errorDesc = "本功能尚未实现。errorcode:CA-02041";
		throw new FrameException("本功能尚未实现。errorcode:CA-02041");
		
	}

	@Override
	public String decryptSYM(String originalData) throws FrameException {
		errorDesc = "本功能尚未实现。errorcode:CA-02051";
		throw new FrameException("本功能尚未实现。errorcode:CA-02051");
	}

	@Override
	public String signData(String originalData) throws FrameException {
		String retstr = null;
		if(originalData==null){
			return null;
		}
		if(originalData.length()==0){
			return null;
		}

		try {
			// Only the data is passed to the engine, with no certificate, so userCert does not
			// need to be set.
			retstr = sed.signData(originalData);
		} catch (Exception e) {
			e.printStackTrace();
			throw new FrameException("数据签名发生异常！");
		}
		return retstr;
	}
	@Override
	public void setUserCertByString(String sCert,String stype) throws FrameException {
		// The "CRL" type skips validation and stores the raw certificate with every extracted
		// field empty; stype must be non-null, or this line throws NullPointerException.
		if (stype.equals("CRL")) {
			userCert = new CertVO(sCert, "", "", "", "", "", "", "01",stype);
			return;
		}

		int retValue = 0;
		try {
			retValue = sed.validateCert(sCert);
		} catch (Exception e) {
			// An engine message longer than 100 characters is cut to its first 100 with no error
			// code, and a shorter one gets CA-02071 appended. For a 120-character message,
			// errorDesc holds characters 0 to 99.
			errorDesc = (e.getMessage().length() > 100) ? 
					e.getMessage().substring(0, 100) :
					(e.getMessage() + " errorcode:CA-02071 ");
			e.printStackTrace(); 
			throw new FrameException(
					(e.getMessage().length() > 100) ? 
							e.getMessage().substring(0, 100) :
					(e.getMessage() + " errorcode:CA-02071 ")); 
		}

		String UID = null;
		String loginID = null;
		String jsjdm = null;
		String zsxlh = null;
		String startDate = null;
		String endDate = null;

		try{
			// Fields are extracted only when validation returns 1; any other value ends in an
			// exception.
			if (retValue == 1) {
				UID = sed.getCertInfoByOid(sCert, "2.16.840.1.113732.2");
				// UID needs at least two characters; a shorter or null value throws, and the catch
				// below turns that into its generic message.
				if (UID.substring(0,2).equals("SF")) {
					loginID = sed.getCertInfoByOid(sCert, "1.2.86.11.7.8");
					jsjdm="";
				} else {
					jsjdm = sed.getCertInfoByOid(sCert, "1.2.156.1.8888.176.4");
					if(jsjdm == null || jsjdm == "") {
						errorDesc = "证书格式错误，无法识别loginID。errorcode:CA-02072";
						throw new FrameException("证书格式错误，无法识别loginID。errorcode:CA-02072 ");
						
					}
					// A seven-character code that ends in a digit gets a trailing '0', so
					// "ABC1234" becomes "ABC12340"; codes of other lengths, or ending in a
					// non-digit, are kept.
					if(jsjdm.length() == 7){
						char lastCh=jsjdm.charAt(6);
						if(lastCh >= '0' && lastCh <= '9'){
							jsjdm = jsjdm + '0'; 
						}
					}
					loginID = jsjdm;
					if(loginID.length() == 0) {
						errorDesc = "证书格式错误，无法识别loginID。errorcode:CA-02073";
						throw new FrameException("证书格式错误，无法识别loginID。errorcode:CA-02073 ");
					}
				}
				zsxlh = sed.getCertInfo(sCert, 2);
				startDate = sed.getCertInfo(sCert, 11);
				endDate = sed.getCertInfo(sCert, 12);
			} else {
				// Every path through this branch throws; the checks only choose which text ends up
				// in errorDesc.
				startDate = sed.getCertInfo(sCert, 11);
				if (startDate == null || "".equals(startDate)) {
					errorDesc = "证书格式错误，无法识别。errorcode:CA-02077";
					throw new FrameException("证书格式错误，无法识别。errorcode:CA-02077 ");
				}
				endDate = sed.getCertInfo(sCert, 12);
				String stime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
				// The comparison is lexicographic, so it orders times only when startDate and
				// endDate use the same 14-digit yyyyMMddHHmmss form. A time inside the range gives
				// CA-02079, and one outside gives CA-02078.
				if (stime.compareTo(startDate) >= 0 && stime.compareTo(endDate)<=0) {
					errorDesc = "证书验证失败。errorcode:CA-02079 ";
					throw new FrameException("证书验证失败。errorcode:CA-02079 ");
				} else {
					errorDesc = "证书有效期不包含今天。errorcode:CA-02078";
					throw new FrameException("证书无法使用，不在有效期内。errorcode:CA-02078 ");
				}
			}
		}catch  (Exception e) {
			throw new FrameException("取证书相关信息失败");
		}
		// Reached only for a certificate that validated with 1. For a UID starting with "SF",
		// jsjdm is empty and loginID comes from the certificate instead.
		userCert = new CertVO(sCert, jsjdm, UID, loginID, zsxlh, startDate, endDate, "01",stype);
		
	}

	@Override
	public List<String> getRevokeCertFromCRL(String sCRL) throws FrameException {
		// split keeps empty inner entries but drops trailing ones, so "a,,b," gives [a, "", b] and
		// "" gives one empty string; null input throws.
		String [] zsxlh = sCRL.split(",");
		ArrayList<String> al = new ArrayList<String>();
		for (int i = 0; i < zsxlh.length; i++)
		{
			al.add(zsxlh[i]);
		}
		return al;
	}

	public static void initSecurityDevice() throws Exception {
	}

	@Override
	public boolean verifySignature(String sCert,String originalData, String signature) throws FrameException {
		if (originalData == null || originalData.length() == 0) {
			errorDesc = "原始数据为空。errorcode:CA-02092 ";
			throw new FrameException("原始数据为空。errorcode:CA-02092 ");
		}
		if (signature == null || signature.length() == 0) {
			errorDesc = "签名值为空。errorcode:CA-02093  ";
			throw new FrameException("签名值为空。errorcode:CA-02093 ");
		}

		boolean ret = false;

		try {
			// The certificate comes from the caller here, unlike the two-argument overload, so
			// userCert need not be set.
			ret = sed.verifySignedData(sCert, originalData, signature);
		} catch (Exception e) {
			e.printStackTrace();
			errorDesc = "验证签名错误。errorcode:CA-02097 ";
			throw new FrameException("验证签名错误。errorcode:CA-02097 ");
		}

		return ret;
	}

	@Override
	public String getRandom() throws FrameException {
		try {
			// Both checked engine exceptions map to the same message, apart from its final
			// punctuation.
			return sed.genRandom();
		} catch (RandomNumberException e) {
			e.printStackTrace();
			throw new FrameException("获取随机数失败！");
		} catch (Base64Exception e) {
			e.printStackTrace();
			throw new FrameException("获取随机数失败 !");
		}
	}

	@Override
	public boolean checkAndSaveCert (CertVO userCert) throws FrameException { 
		Connection con = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		boolean inCRL = false;
		try {
			con = ResourceManager.getConnection();
			pst = con.prepareStatement(CRL_QUERY);
			pst.setString(1, userCert.getZsxlh());
			pst.setString(2, userCert.getIssuer());
			rs = pst.executeQuery();
			// One row is enough to mark the certificate; the row's contents are not read.
			if (rs.next()) {
				 inCRL =true;
			}
			
		} catch (SQLException ex) {
			ex.printStackTrace();
			throw new FrameException("查询CRL数据库操作错误。errorcode:CA-03001 ");
		}catch (FrameException ex) {
			ex.printStackTrace();
			throw new FrameException("查询CRL数据库操作错误。errorcode:CA-03002 ");
		}catch (Exception ex) {
			ex.printStackTrace();
			throw new FrameException("查询CRL数据库操作错误。errorcode:CA-03003 ");
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
					e.printStackTrace();
					throw new FrameException("更新用户证书失败。errorcode：CA-15014");
				}
			}
			if (pst != null) {
				try {
					pst.close();
				} catch (SQLException e) {
					e.printStackTrace();
					throw new FrameException("更新用户证书失败。errorcode：CA-15014");
				}
			}

			if (con != null) {
				try {
					con.close();
				} catch (SQLException e) {
					e.printStackTrace();
					throw new FrameException("更新用户证书失败。errorcode：CA-15014");
				}
			}
		}
		// A listed certificate throws here, so a normal return always yields false and always
		// follows updateCert.
		if (inCRL) {
			throw new FrameException("所使用的证书在CRL列表中（证书已注销或已作废）。");
		}
		updateCert(userCert);
		return inCRL;
	}

	private void updateCert(CertVO userCert) throws FrameException {
		ResultSet rs = null;
		String sql = "SELECT * FROM CADB.CA_JL_USERCERT WHERE YHID=? AND QFJG=?";
		PreparedStatement pstmt = null;
		Connection conn = null;
		
		// This call is outside the try, so a failure here propagates unchanged instead of becoming
		// a CA-151xx code.
		conn = ResourceManager.getConnection();

		try {
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, userCert.getLoginID());
			pstmt.setString(2, userCert.getIssuer());
			rs = pstmt.executeQuery();
		} catch (Exception e) {
			e.printStackTrace();
			throw new FrameException("数据库查询失败。errorcode：CA-15011");
		} 
		
		try{
		// With no row for this login ID and issuer, a new row is inserted with an empty ZS blob
		// and both timestamps set by the database.
		if (!rs.next()) {
			try { 
				sql = "INSERT INTO CADB.CA_JL_USERCERT(YHID,ZSXLH,QFJG,ZS,GXSJ,CJSJ,CNAME) VALUES(?,?,?,EMPTY_BLOB(),sysdate,sysdate,?)";
				pstmt = conn.prepareStatement(sql);
				pstmt.setString(1, userCert.getLoginID());
				pstmt.setString(2, userCert.getZsxlh());
				pstmt.setString(3, userCert.getIssuer());
				pstmt.setString(4, userCert.getContainerName());
				pstmt.execute();
				// Locks the row just inserted for update; the ZS value it fetches is not used.
				pstmt = conn.prepareStatement("SELECT ZS FROM CADB.CA_JL_USERCERT WHERE YHID= ? for update");
				pstmt.setString(1, userCert.getLoginID());
				rs = pstmt.executeQuery();
				if (rs.next()) {
				}
				rs.close();
				pstmt.close();
			} catch (Exception ex) {
					ex.printStackTrace();
					System.out.println("updateCert error.YHID:" + userCert.getLoginID() + " ZSXLH:" + userCert.getZsxlh()
							+ " GXSJ:" + (new Date()) + " CNAME:" + userCert.getContainerName() + " ZS:" + userCert.getContainerName());
				throw new FrameException("更新用户证书失败。errorcode：CA-15012");
			}
		} else {
			// An existing row is rewritten only when its stored ZSXLH differs from getZsxlh();
			// when they match, nothing changes and GXSJ keeps its old time.
			if (!rs.getString("ZSXLH").equals(userCert.getZsxlh())) {
				//查询后更新
				try {
					pstmt = conn.prepareStatement("SELECT ZS FROM CADB.CA_JL_USERCERT WHERE YHID= ? for update");
					pstmt.setString(1, userCert.getLoginID());
					rs = pstmt.executeQuery();
					if (rs.next()) {
					}
					rs.close();
					pstmt.close();
					sql = "UPDATE CADB.CA_JL_USERCERT SET ZSXLH=?,GXSJ=SYSDATE,CNAME=? WHERE YHID=?";
					pstmt = conn.prepareStatement(sql);
					pstmt.setString(1, userCert.getZsxlh());
					pstmt.setString(2, userCert.getContainerName());
					pstmt.setString(3, userCert.getLoginID());
					pstmt.execute();
				} catch (Exception ex1) {
					ex1.printStackTrace();
					System.out.println("updateCert error.YHID:" + userCert.getLoginID() + " ZSXLH:" + userCert.getZsxlh()
							+ " GXSJ:" + (new Date()) + " CNAME:" + userCert.getContainerName() + " ZS:" + userCert.getContainerName());
					throw new FrameException("更新用户证书失败。errorcode：CA-15013");
				}
			}

		}
		}catch (Exception e) {
			e.printStackTrace();
			System.out.println("updateCert error.YHID:" + userCert.getLoginID() + " ZSXLH:" + userCert.getZsxlh()
					+ " GXSJ:" + (new Date()) + " CNAME:" + userCert.getContainerName() + " ZS:" + userCert.getContainerName());
			throw new FrameException("更新用户证书失败。errorcode：CA-15014");
		}finally{
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
					e.printStackTrace();
					throw new FrameException("更新用户证书失败。errorcode：CA-15014");
				}
			}
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e) {
					e.printStackTrace();
					throw new FrameException("更新用户证书失败。errorcode：CA-15014");
				}
			}

			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException e) {
					e.printStackTrace();
					throw new FrameException("更新用户证书失败。errorcode：CA-15014");
				}
			}

		}
	}

	@Override
	public boolean verifySignedFile(String sCert,String originalPath, String signFileData)
			throws FrameException {
		if (originalPath == null || originalPath.length() == 0) {
			errorDesc = "原始附件路径为空。errorcode:CA-02022 ";
			throw new FrameException("原始附件路径为空。errorcode:CA-02022 ");
		}


		if (signFileData == null || signFileData.length() == 0) {
			errorDesc = "签名值为空。errorcode:CA-02023  ";
			throw new FrameException("签名值为空。errorcode:CA-02023 ");
		}

		boolean ret = false;
		try {
			// The engine reads the file at originalPath itself. The empty-input checks above reuse
			// the error codes of verifySignature.
			ret = sed.verifySignedFile(sCert,originalPath, signFileData);
		} catch (Exception e) {
			e.printStackTrace();
			errorDesc = "验证附件签名错误。errorcode:CA-02027 ";
			throw new FrameException("验证附件签名错误。errorcode:CA-02027 ");
		}
		return ret;
	}
	
	/**
	 * 签名由"````"分隔为6段：第1段为签名值，第3段为证书，第6段为明文；
	 * 原始数据插入明文第4个字符之后再验签
	 */
	@Override
	public boolean verifyClientSignature(String originalData, String signature)
			throws FrameException {
		boolean bRet = false;
		// split drops trailing empty segments, so a signature whose sixth segment is empty yields
		// five parts and the method returns false.
		String [] eseal_data = signature.split("````");
		if (eseal_data.length != 6){
			return false;
		}
		String sign_data = eseal_data[0];
		String cert = eseal_data[2];
		String plain = eseal_data[5];
		
		StringBuffer sb = new StringBuffer();
		sb.append(plain);
		// The original data goes after the fourth character, so plain "abcdefgh" with "XY" becomes
		// "abcdXYefgh". A plaintext shorter than four characters throws
		// StringIndexOutOfBoundsException outside the try, and null originalData inserts the text
		// "null".
		sb.insert(4, originalData);
		plain = sb.toString();
		try {
			// The certificate carried inside the signature must validate with 1 before its
			// signature is checked; any other result returns false rather than throwing.
			if (sed.validateCert(cert) != 1) {
				return false;
			}
			bRet = sed.verifySignedData(cert, plain , sign_data);
		} catch (Exception e) {
			e.printStackTrace();
			errorDesc = "验证签名错误。errorcode:CA-02097 ";
			throw new FrameException("验证签名错误。errorcode:CA-02097 ");
		}
		return bRet;
		
		
	}

	
	/**
	 *  验证北京p7验签
	 * @param signature
	 * @return
	 * @throws FrameException
	 */
	@Override
	public boolean verifySignPkcs7ture(String signature)
			throws FrameException {
		//验证签名值合法性
		if (signature == null || signature.length() == 0) {
			errorDesc = "签名值为空。errorcode:CA-02023  ";
			throw new FrameException("签名值为空。errorcode:CA-02023 ");
		}
		boolean ret = false;

		try {
			// Only the PKCS#7 value is passed, with no separate certificate or original data, so
			// userCert is not consulted.
			ret = sed.verifySignedDataPkcs7(signature);
		} catch (Exception e) {
			e.printStackTrace();
			errorDesc = "验证签名错误。errorcode:CA-02027 ";
			throw new FrameException("验证签名错误。errorcode:CA-02027 ");
		}

		return ret;
	}

}
