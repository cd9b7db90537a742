/*
 * Holder for a list of gy_dm_ssdwdm rows. The list stays null until setSsdwdmList is called.
 */
package com.belmelix.hlwdsj.itim;

import java.util.List;

public class SsdwdmList {
	private List<gy_dm_ssdwdm> ssdwdmList;

	public List<gy_dm_ssdwdm> getSsdwdmList() {
		return ssdwdmList;
	}

	public void setSsdwdmList(List<gy_dm_ssdwdm> ssdwdmList) {
		this.ssdwdmList = ssdwdmList;
	}
	
	
}
