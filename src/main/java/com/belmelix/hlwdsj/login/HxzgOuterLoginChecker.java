/*
 * Checks a login against the outer directory by password or by certificate, picked by the CaFlag
 * request parameter. The password path refuses any user whose caflag is set. On success it returns
 * jsid, yhid, the user, its ssdwdm and, for certificate logins, the serialized certificate.
 */
package com.belmelix.hlwdsj.login;

import com.belmelix.hlwdsj.hxzgframe.CodeConstants;
import com.belmelix.hlwdsj.hxzgframe.Yh;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import yangjian.frame.sso.ExternalLoginChecker;
import yangjian.frame.util.FrameException;

/**
 * 
 *  功能说明：框架封装的外部密码登录数据校验器
 */
public class HxzgOuterLoginChecker implements ExternalLoginChecker {

    public Map<String, Object> checkLogin(String username, String passwd, HttpServletRequest request) throws FrameException {
    	
    	String CaFlag = request.getParameter("CaFlag");
    	
    	Yh vo = null;
    	// A missing CaFlag is null and fails this equals check, so the password path is the
    	// default.
    	if(CodeConstants.CA_FLAG.equals(CaFlag)) {	// 使用CA验证用户信息
    		vo = HxzgLdapOuterDao.getInstance().authenricateCa(request);
    	} else {
    		vo = HxzgLdapOuterDao.getInstance().authenricate(username, passwd);
    		// The password has already been accepted at this point, so a certificate holder is
    		// refused only after a successful bind.
    		if(vo != null && vo.getCaflag())
    			throw new FrameException("登录失败；您具有数字证书，请使用数字证书进行登录！");
    	}
		if (vo == null) {
		    return null;
		}

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("jsid", vo.getJsid());
		map.put("yhid", vo.getYhid());
		map.put("ExternalUser", vo);
		map.put("ExternalUserBmid", vo.getSsdwdm());
		// Only users from authenricateCa carry a certificate, so only certificate logins add
		// ExternalLoginCert.
		if(vo.GetCertVo() != null)
			map.put("ExternalLoginCert", HxzgOuterUserLoader.SerializeCertVo(vo.GetCertVo()));
		return map;
    }

}
