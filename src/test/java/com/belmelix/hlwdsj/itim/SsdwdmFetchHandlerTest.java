/*
 * Calls SsdwdmFetchHandler with no document. FetchAll must list the tax organ codes 1100, 1101 and
 * 1102 in that order, and any other action must raise a FrameException.
 */
package com.belmelix.hlwdsj.itim;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.belmelix.util.ClientMessage;

import yangjian.frame.sso.UserData;
import yangjian.frame.util.FrameException;

public class SsdwdmFetchHandlerTest {

	private static String process(String action) throws Exception {
		return new SsdwdmFetchHandler().processMsg(new ClientMessage(action, null, new UserData())).toString();
	}

	@Test
	public void fetchesEveryTaxOrganInCodeOrder() throws Exception {
		assertEquals("1100 1101 1102",
				process("FetchAll").replaceAll(".*?<swjgzzjgdm>([^<]*)</swjgzzjgdm>|<.*", "$1 ").trim());
	}

	@Test(expected = FrameException.class)
	public void refusesAnotherAction() throws Exception {
		process("Fetch");
	}
}
