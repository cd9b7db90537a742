/*
 * Loads a user by id from the inner directory through HxzgLdapInnerDao.getUser, with no password.
 * It returns the same two entries as HxzgInnerLoginChecker plus jsid, or null when no user is
 * built.
 */
package com.belmelix.hlwdsj.login;

import com.belmelix.hlwdsj.hxzgframe.Yh;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import yangjian.frame.sso.ExternalUserLoader;
import yangjian.frame.util.FrameException;

/**
 * 
 *  功能说明：框架封装的内部用户信息载入器
 */
public class HxzgInnerUserLoader implements ExternalUserLoader {

    public Map<String, Object> loadUserInfo(String yhid, String yhExtText, HttpServletRequest request) throws FrameException {
	Yh vo = HxzgLdapInnerDao.getInstance().getUser(yhid);
	if (vo == null) {
	    return null;
	}

	Map<String, Object> map = new HashMap<String, Object>();
	map.put("ExternalUser", vo);
	map.put("ExternalUserBmid", vo.getSsdwdm());
	// The role id is always the constant basic here, whatever jsid the directory entry holds.
	map.put("jsid", "basic");
	return map;
    }

}
