/*
 * Sends "doQuery" requests to DemoHandler with a fresh session holding an empty Yh, then checks
 * the XML reply against the test database. The request elements match the property names of
 * QueryNsrxxReq, and values are inserted without escaping. Result rows appear as
 * <QueryNsrJbxxResult> elements, and paging totals appear as separate tags.
 */
package com.belmelix.hlwdsj.demo.application.handler;

import static com.belmelix.util.FetchXmlValueTool.getValueByTag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import com.belmelix.hlwdsj.hxzgframe.Yh;
import com.belmelix.util.ClientMessage;

import yangjian.frame.sso.UserData;

public class DemoHandlerTest {

	private static String doQuery(String doc) throws Exception {
		UserData userData = new UserData();
		userData.getUserMap().put("ExternalUser", new Yh());
		return new DemoHandler().processMsg(new ClientMessage("doQuery", doc, userData)).toString();
	}

	private static String query(String condition, String value, String dddlzh, int pageSize, int curPage)
			throws Exception {
		return doQuery("<doc><queryCondition>" + condition + "</queryCondition><queryValue>" + value
				+ "</queryValue><dddlzh>" + dddlzh + "</dddlzh><pageSize>" + pageSize + "</pageSize><curPage>"
				+ curPage + "</curPage></doc>");
	}

	private static int rows(String reply) {
		// n result elements split the reply into n+1 parts.
		return reply.split("<QueryNsrJbxxResult>").length - 1;
	}

	@Test
	public void queriesByCodeNameOrLegalPerson() throws Exception {
		String reply = query("jsjdm", "11010030", "", 10, 1);
		// getValueByTag reads the first match, which is the only row here.
		assertEquals("东方餐饮有限公司", getValueByTag(reply, "nsrmc"));
		assertEquals("第二分局", getValueByTag(reply, "zgfjmc"));
		assertEquals("示例市局", getValueByTag(reply, "zgswsmc"));
		// Name and legal-person searches each match two taxpayers in the test data.
		assertEquals("2", getValueByTag(query("nsrmc", "东方", "", 10, 1), "totalCount"));
		assertEquals("2", getValueByTag(query("frmc", "张三", "", 10, 1), "totalCount"));
	}

	@Test
	public void keepsTheOfficersTaxpayersInTheListedStates() throws Exception {
		// An empty condition with an account limits the result to that officer's taxpayers: two
		// rows, the first being 11010010.
		String reply = query("", "", "lilei", 10, 1);
		assertEquals(2, rows(reply));
		assertEquals("11010010", getValueByTag(reply, "jsjdm"));
		// An account value containing a quote and a comment marker matches no taxpayers.
		assertEquals(0, rows(query("", "", "lilei'--", 10, 1)));
	}

	@Test
	public void pages() throws Exception {
		String first = query("nsrmc", "有限公司", "", 2, 1);
		assertEquals(2, rows(first));
		assertEquals("5", getValueByTag(first, "totalCount"));
		// 5 records at 2 per page give 3 pages.
		assertEquals("3", getValueByTag(first, "totalPage"));
		String second = query("nsrmc", "有限公司", "", 2, 2);
		assertEquals(2, rows(second));
		// Pages 1 and 2 start with different taxpayers, so they do not overlap.
		assertNotEquals(getValueByTag(first, "jsjdm"), getValueByTag(second, "jsjdm"));
		String last = query("nsrmc", "有限公司", "", 2, 3);
		// The last page holds 5 - 2*2 = 1 row.
		assertEquals(1, rows(last));
		assertEquals("3", getValueByTag(last, "curPage"));
	}

	@Test
	public void answersNoDocAndNoResult() throws Exception {
		// A request with no body answers "系统异常".
		assertEquals("系统异常", getValueByTag(doQuery(null), "rtnBizMessage"));
		// A code that matches nothing is reported through the return code, not as an empty
		// success.
		assertEquals("NoQueryResult", getValueByTag(query("jsjdm", "99999999", "", 10, 1), "rtnBizCode"));
	}
}
