/*
 * Holds the user list that ItimUserSearchHandler converts to XML.
 */
package com.belmelix.hlwdsj.itim;

import java.util.List;

public class ItimUserList {
	private List<ItimUser> userList;

	public List<ItimUser> getUserList() {
		return userList;
	}

	public void setUserList(List<ItimUser> userList) {
		this.userList = userList;
	}

}
