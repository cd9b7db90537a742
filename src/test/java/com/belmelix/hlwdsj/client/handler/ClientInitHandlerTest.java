/*
 * Drives ClientInitHandler directly with ClientMessage objects. The session holds a Yh under
 * "ExternalUser" and an SSO account. The login flow takes two calls. getCaRandom stores a
 * challenge under "CA_RANDOM". doVerifyCaLogin takes a certificate, the challenge signed with its
 * key and a container name, and after success the challenge no longer verifies. Replies are read
 * with getValueByTag.
 */
package com.belmelix.hlwdsj.client.handler;

import static com.belmelix.Fixtures.cert;
import static com.belmelix.Fixtures.query;
import static com.belmelix.Fixtures.sign;
import static com.belmelix.util.FetchXmlValueTool.getValueByTag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import java.sql.Timestamp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.belmelix.hlwdsj.hxzgframe.Yh;
import com.belmelix.util.ClientMessage;

import standin.DirectoryServer;
import yangjian.frame.sso.UserData;
import yangjian.frame.vo.qxgl_client;

public class ClientInitHandlerTest {

	/**
	 * New per test, so challenges and attached certificates do not carry over.
	 */
	private UserData userData = new UserData();

	private Yh yh = new Yh();

	/** The last doc that verify sent. */
	private String answer;

	@BeforeClass
	public static void startDirectory() throws Exception {
		DirectoryServer.start();
	}

	@Before
	public void logIn() {
		// "lilei" is also the login ID in the sample person certificate, so the account check
		// passes by default.
		yh.setYhid("lilei");
		userData.getUserMap().put("ExternalUser", yh);
		userData.setSsoYhid("lilei");
	}

	private String process(String action, String doc) throws Exception {
		return new ClientInitHandler().processMsg(new ClientMessage(action, doc, userData)).toString();
	}

	/** Asks for a challenge, then answers it with the certificate and the challenge signed with key. */
	private String verify(String certificate, String key) throws Exception {
		String random = getValueByTag(process("getCaRandom", null), "random");
		// Kept in a field so a test can replay it. A null key sends an empty SecX_SignData.
		answer = "<doc><SecX_UserCert>" + cert(certificate) + "</SecX_UserCert><SecX_SignData>"
				+ (key == null ? "" : sign(key, random)) + "</SecX_SignData><SecX_ContainerName>c1</SecX_ContainerName></doc>";
		return process("doVerifyCaLogin", answer);
	}

	private static void assertFails(String message, String reply) {
		// Every refusal answers "SystemFail" with the specific text in rtnBizMessage.
		assertEquals("SystemFail", getValueByTag(reply, "rtnBizCode"));
		assertEquals(message, getValueByTag(reply, "rtnBizMessage"));
	}

	@Test
	public void initGivesTheUserPrivilegesAndDatabaseTime() throws Exception {
		userData.getBusinessPrivilege().add(new qxgl_client());
		String reply = process("init", null);
		assertEquals("lilei", getValueByTag(reply, "yhid"));
		// n elements split the reply into n+1 parts, so one privilege gives 1.
		assertEquals(1, reply.split("<qxgl_client>").length - 1);
		// Timestamp.valueOf throws on any text not in yyyy-mm-dd hh:mm:ss form, so this line is
		// the assertion.
		Timestamp.valueOf(getValueByTag(reply, "sysDateTime"));
	}

	@Test
	public void getCaRandomKeepsAFreshChallengeInTheSession() throws Exception {
		String first = getValueByTag(process("getCaRandom", null), "random");
		String second = getValueByTag(process("getCaRandom", null), "random");
		assertNotEquals(first, second);
		// Only the latest challenge is kept in the session.
		assertEquals(second, userData.getUserMap().get("CA_RANDOM"));
	}

	@Test
	public void doVerifyCaLoginAttachesAndSavesTheCertificate() throws Exception {
		assertEquals("Success", getValueByTag(verify("/samples/person.pem", "/samples/person.key"), "rtnBizCode"));
		assertEquals("lilei", yh.GetCertVo().getLoginID());
		// The certificate serial is saved under the user's ID.
		assertEquals("1001", query("SELECT ZSXLH FROM CADB.CA_JL_USERCERT WHERE YHID=?", "lilei"));
		// a challenge answers one check
		assertFails("验证证书失败！", process("doVerifyCaLogin", answer));
	}

	@Test
	public void doVerifyCaLoginRefuses() throws Exception {
		assertFails("提交数据未进行签名！", verify("/samples/person.pem", null));
		// Signed with the taxpayer key but paired with the person certificate.
		assertFails("验证签名失败！", verify("/samples/person.pem", "/samples/taxpayer.key"));
		// the sample taxpayer certificate is revoked: refused and not saved
		assertFails("验证证书失败！", verify("/samples/taxpayer.pem", "/samples/taxpayer.key"));
		// Nothing is saved for the refused certificate.
		assertNull(query("SELECT ZSXLH FROM CADB.CA_JL_USERCERT WHERE YHID=?", "11010010"));
		userData.setSsoYhid("lilin");
		// The certificate says lilei, but the session account is lilin.
		assertFails("所使用证书key与当前登录帐号不匹配！", verify("/samples/person.pem", "/samples/person.key"));
		userData.setSsoYhid(null);
		assertFails("服务端获取单点登录帐号出错！", verify("/samples/person.pem", "/samples/person.key"));
		// yh is fresh in this test, so none of the refusals attached a certificate.
		assertNull(yh.GetCertVo());
		System.setProperty("VERIFY_USER_SFZH", "false");
		try {
			// The SSO account is still null from the step above. Success here shows that setting
			// the property to false skips the account check.
			assertEquals("Success", getValueByTag(verify("/samples/person.pem", "/samples/person.key"), "rtnBizCode"));
		} finally {
			System.clearProperty("VERIFY_USER_SFZH");
		}
	}
}
