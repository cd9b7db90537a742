/*
 * Stand-in for the host framework's (yangjian.frame) interface of a password login checker.
 */
package yangjian.frame.sso;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import yangjian.frame.util.FrameException;

public interface ExternalLoginChecker {

	Map<String, Object> checkLogin(String username, String passwd, HttpServletRequest request)
			throws FrameException;
}
