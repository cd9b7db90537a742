/*
 * Stand-in for the host framework's (yangjian.frame) interface of a user loader.
 */
package yangjian.frame.sso;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import yangjian.frame.util.FrameException;

public interface ExternalUserLoader {

	Map<String, Object> loadUserInfo(String yhid, String yhExtText, HttpServletRequest request)
			throws FrameException;
}
