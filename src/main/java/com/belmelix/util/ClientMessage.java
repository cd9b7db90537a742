/*
 * Request data for one client call: action name, body text and session user data. An empty or null
 * body is stored as null, so readers such as ConvertXmlToVo only test for null.
 */
package com.belmelix.util;

import yangjian.frame.sso.UserData;

/**
 * 客户端的一次请求：动作名、请求报文体和会话中的用户数据
 */
public class ClientMessage {

	private String action;
	private String doc;
	private UserData userData;

	public ClientMessage(String action, String doc, UserData userData) {
		this.action = action;
		// 报文体为空时为null
		this.doc = (doc == null || doc.length() == 0) ? null : doc;
		this.userData = userData;
	}

	public String getAction() {
		return action;
	}

	public String getDoc() {
		return doc;
	}

	public UserData getUserData() {
		return userData;
	}
}
