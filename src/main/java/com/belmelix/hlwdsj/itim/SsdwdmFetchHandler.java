/*
 * Handles FetchAll by reading every code record ordered by swjgzzjgdm and returning them as XML.
 */
package com.belmelix.hlwdsj.itim;

import com.belmelix.util.ActionHandler;
import com.belmelix.util.ClientMessage;

import yangjian.frame.util.FrameException;
import yangjian.frame.util.ResourceManager;

public class SsdwdmFetchHandler extends ActionHandler {

	@Override
	public StringBuffer processMsg(ClientMessage msg) throws FrameException {
		if (!msg.getAction().equals("FetchAll"))
			throw new FrameException("Invalid Action!");
		SsdwdmList dmlist = new SsdwdmList();
		dmlist.setSsdwdmList(Gy_dm_ssdwdmAccess
				.readRecords("order by swjgzzjgdm"));
		// on this host only the first three records are returned
		if (ResourceManager.getTokenByName("FRAME_LOCAL").equals(
				"http://10.254.2.22:9080")) {
			// Removes from the end down to index 3, so removals don't shift the remaining indices.
			// Ten records leave indices 0, 1 and 2.
			for (int i = dmlist.getSsdwdmList().size() - 1; i > 2; i--) {
				dmlist.getSsdwdmList().remove(i);
			}
		}
		return new StringBuffer(ConvertVoToXml(dmlist));
	}

}
