/*
 * Answers three client actions, chosen by name: init, getCaRandom and doVerifyCaLogin. getCaRandom
 * puts a random challenge into the session user map, and doVerifyCaLogin takes it out again. It
 * then checks the submitted signature over that challenge with the submitted certificate and looks
 * the certificate up against the revocation check. Optionally it also matches the ID number in the
 * certificate to the directory user behind the current single sign-on account. So getCaRandom must
 * run before doVerifyCaLogin in the same session. Every failure sets code "SystemFail" plus a
 * message and returns the XML of a null response.
 */
package com.belmelix.hlwdsj.client.handler;

import com.belmelix.ca.CAManagerLocator;
import com.belmelix.ca.SecureManager;
import com.belmelix.hlwdsj.client.vo.request.VerifyCaLoginRes;
import com.belmelix.hlwdsj.client.vo.response.InitClientRes;
import com.belmelix.hlwdsj.client.vo.response.initRandom;
import com.belmelix.hlwdsj.hxzgframe.CodeConstants;
import com.belmelix.hlwdsj.hxzgframe.Yh;
import com.belmelix.hlwdsj.itim.ItimUser;
import com.belmelix.hlwdsj.itim.ItimUserList;
import com.belmelix.hlwdsj.itim.ItimUserSearch;
import com.belmelix.util.ActionHandler;
import com.belmelix.util.ClientMessage;

import java.security.SecureRandom;
import java.util.Random;

import yangjian.frame.dao.FrameCommonAccess;
import yangjian.frame.util.FrameException;
import yangjian.frame.util.ResourceManager;

/**
 * 处理客户端跟交互需要
 */
public class ClientInitHandler extends ActionHandler{
	@Override
	public StringBuffer processMsg(ClientMessage msg) throws FrameException {
		// The action is the receiver of equals, so a null action throws NullPointerException
		// rather than the FrameException below.
		if (msg.getAction().equals("init")){
			return doInit(msg);
		}
		if(msg.getAction().equals("getCaRandom")){
			return getCaRandom(msg);
		}
		if(msg.getAction().equals("doVerifyCaLogin")){
			return doVerifyCaLogin(msg);
		}
		throw new FrameException("无法识别的 Action 类型"+ msg.getAction());
	}
	
	private StringBuffer doInit(ClientMessage msg) throws FrameException{
		StringBuffer strBuf = new StringBuffer();
		InitClientRes vo = new InitClientRes();
		vo.setUserData(Yh.getYhFromUserData(msg.getUserData()));
		vo.setQxglList(msg.getUserData().getBusinessPrivilege());
		vo.setSysDateTime(FrameCommonAccess.getDBDate());
		strBuf.append(ConvertVoToXml(vo));		
		return strBuf;
	}
	
	private StringBuffer getCaRandom(ClientMessage msg) throws FrameException{
		StringBuffer strBuf = new StringBuffer();
		// nextLong may be negative, so the challenge string can carry a sign, for example -42
		// becomes "-42".
		Random random = new SecureRandom();
		initRandom vo = new initRandom();
		String randomValue = Long.toString(random.nextLong());
		vo.setRandom(randomValue);
		// Overwrites any earlier challenge, so only the most recent one can be answered.
		msg.getUserData().getUserMap().put(CodeConstants.CA_RANDOM, randomValue);
		strBuf.append(ConvertVoToXml(vo));
		return strBuf;
	}

	private StringBuffer doVerifyCaLogin(ClientMessage msg) throws FrameException{
		StringBuffer strBuf = new StringBuffer();
		VerifyCaLoginRes voRes = new VerifyCaLoginRes();
		ConvertXmlToVo(msg,voRes);

		//从请求取证书、签名数据和容器名，从session取期望签名的原始数据
		String userCert = voRes.getSecX_UserCert();
		String signData = voRes.getSecX_SignData();
		String ContainerName = voRes.getSecX_ContainerName();
		// Taken out of the session, so each challenge answers one check. This is null unless
		// getCaRandom ran since the last check in the same session.
		String OriginalData = (String)msg.getUserData().getUserMap().remove(CodeConstants.CA_RANDOM);
		// All three values must be non-null and non-empty. The null tests come first, so the
		// length calls never see null.
		if(voRes.getSecX_UserCert()==null||signData==null||ContainerName==null
				||userCert.length()==0||signData.length()==0||ContainerName.length()==0){
			setRtnBizCode("SystemFail");setRtnBizMessage("提交数据未进行签名！");
			return strBuf.append(ConvertVoToXml(null));
		}
		SecureManager sm = CAManagerLocator.getBJCASecureManager();
		if(sm ==null){setRtnBizCode("SystemFail");setRtnBizMessage("证书初始化错误。BCU-01-0103！");return strBuf.append(ConvertVoToXml(null));}
		try{
			// getUserCert below returns the certificate loaded here, so this call must come first.
			sm.setUserCertByString(userCert,ContainerName);
			if(!sm.verifySignature(OriginalData,signData)){setRtnBizCode("SystemFail");setRtnBizMessage("验证签名失败！");return strBuf.append(ConvertVoToXml(null));}
			// A true result is treated as a revoked certificate. Any exception thrown by these
			// three steps ends in the generic verification failure instead.
			if(sm.checkAndSaveCert(sm.getUserCert())){setRtnBizCode("SystemFail");setRtnBizMessage("所使用的证书key在CRL列表中（证书已注销或已作废）！");return strBuf.append(ConvertVoToXml(null));}
		}catch (Exception ex){
			setRtnBizCode("SystemFail");setRtnBizMessage("验证证书失败！");
			return strBuf.append(ConvertVoToXml(null));
		}
		// The check runs unless the token equals "false" in any letter case.
		boolean _checkSfzh = !ResourceManager.getTokenByName("VERIFY_USER_SFZH").equalsIgnoreCase("false");
		if(_checkSfzh){
			// Drops the first two characters of the UID, for example "ab123" gives "123". A UID
			// shorter than two characters throws here.
			String sfzh = sm.getUserCert().getUID().substring(2);//身份证
			System.out.println("证书中取得身份证号:"+sfzh);
			System.out.println("服务端取得的单点登录号："+msg.getUserData().getSsoYhid());
			ItimUserList userList = new ItimUserList();
			userList.setUserList(ItimUserSearch.getInstance().findUserList(ItimUserSearch.SEARCH_TYPE_IDENTITY_NUMBER,sfzh,ItimUserSearch.SEARCH_EXACTITUDE_YES));
			if(userList!=null&&userList.getUserList()!=null&&userList.getUserList().size()>0){
				// Only the first exact match is compared; further matches are ignored.
				ItimUser itimUser = userList.getUserList().get(0);
				String ItimUserDddlzh = itimUser.getUid();
				String ssoYhid = msg.getUserData().getSsoYhid();
				// An empty single sign-on id is rejected before the comparison, with its own
				// message.
				if(ssoYhid== null || ssoYhid.length()==0){
					setRtnBizCode("SystemFail");setRtnBizMessage("服务端获取单点登录帐号出错！");
					return strBuf.append(ConvertVoToXml(null));
				}
				if(!ItimUserDddlzh.equals(msg.getUserData().getSsoYhid())){
					setRtnBizCode("SystemFail");setRtnBizMessage("所使用证书key与当前登录帐号不匹配！");
					return strBuf.append(ConvertVoToXml(null));
				}
			}else{
				// Finding no directory user gives the same mismatch message as a wrong account.
				setRtnBizCode("SystemFail");setRtnBizMessage("所使用证书key与当前登录帐号不匹配！");
				return strBuf.append(ConvertVoToXml(null));
			}
		}

        // On success the verified certificate is attached to the user, the user is stored in the
        // session as "ExternalUser", and the reply carries no response body.
        Yh yh = Yh.getYhFromUserData(msg.getUserData());
		yh.SetCertVo(sm.getUserCert());
        msg.getUserData().getUserMap().put("ExternalUser",yh);
		strBuf.append(ConvertVoToXml(null));
		return strBuf;
	}

}
