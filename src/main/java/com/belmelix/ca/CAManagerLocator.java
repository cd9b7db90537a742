/*
 * Builds a new BJCASecureManager on each call; a FrameException during construction yields null,
 * which callers must check.
 */
package com.belmelix.ca;

import yangjian.frame.util.FrameException;

/**
 * 取得安全管理器
 */
public class CAManagerLocator {

	/**
	 * @return 新的BJCASecureManager，初始化失败时返回null
	 */
	public static SecureManager getBJCASecureManager() {
		try {
			return new BJCASecureManager();
		} catch (FrameException e) {
			return null;
		}
	}
}
