/*
 * Checks a password login against the inner directory through the HxzgLdapInnerDao singleton. On
 * success it returns a map with the user object under ExternalUser and its ssdwdm value under
 * ExternalUserBmid; a null user gives a null map.
 */
package com.belmelix.hlwdsj.login;

import com.belmelix.hlwdsj.hxzgframe.Yh;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import yangjian.frame.sso.ExternalLoginChecker;
import yangjian.frame.util.FrameException;

/**
 * 
 *  功能说明：框架封装的内部密码登录数据校验器
 */
public class HxzgInnerLoginChecker implements ExternalLoginChecker {

    public Map<String, Object> checkLogin(String username, String passwd, HttpServletRequest request) throws FrameException {
	// A rejected or empty password never reaches the null check: authenricate throws
	// FrameException, which passes straight to the caller.
	Yh vo = HxzgLdapInnerDao.getInstance().authenricate(username, passwd);
	if (vo == null) {
	    return null;
	}

	Map<String, Object> map = new HashMap<String, Object>();
	map.put("ExternalUser", vo);
	map.put("ExternalUserBmid", vo.getSsdwdm());
	return map;
    }

    public static void main(String[] args) {
	
    }

}
