/*
 * Stand-in for the host framework's (yangjian.frame) session user data: the user map, the
 * business privileges and the SSO user ID, with a setter for the host.
 */
package yangjian.frame.sso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import yangjian.frame.vo.qxgl_client;

public class UserData implements Serializable {

	private static final long serialVersionUID = 1L;

	private Map<String, Object> userMap = new HashMap<String, Object>();

	private List<qxgl_client> businessPrivilege = new ArrayList<qxgl_client>();

	private String ssoYhid;

	public Map<String, Object> getUserMap() {
		return userMap;
	}

	public List<qxgl_client> getBusinessPrivilege() {
		return businessPrivilege;
	}

	public String getSsoYhid() {
		return ssoYhid;
	}

	public void setSsoYhid(String ssoYhid) {
		this.ssoYhid = ssoYhid;
	}
}
