/*
 * Posts requests to a Fixtures host and compares its replies, which are written as a status code,
 * a space and then the body. JUnit builds a new instance for each test, so each test gets a new
 * Fixtures. System properties set inside a test switch to the inner checker and loader, or choose
 * a deployment environment, until the After method clears them. Certificate logins first fetch a
 * random challenge, sign it with a sample key and post it together with the sample person
 * certificate.
 */
package com.belmelix.hlwdsj.login;

import static com.belmelix.Fixtures.cert;
import static com.belmelix.Fixtures.sign;
import static com.belmelix.util.FetchXmlValueTool.getValueByTag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.sql.Connection;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;

import org.junit.After;
import org.junit.Test;

import com.belmelix.Fixtures;
import com.belmelix.hlwdsj.hxzgframe.Yh;

import yangjian.frame.util.ResourceManager;

/**
 * The SSO check, login checkers and user loaders as the example host calls them: /sso, /login, /load.
 */
public class HostedLoginTest {

	private Fixtures host;

	/** The fields of the last certificate login. */
	private String[] caFields;

	public HostedLoginTest() throws Exception {
		host = new Fixtures();
	}

	@After
	public void useTheConfiguredSettings() {
		// Clearing these lets the next test fall back to the configured settings. Without it, a
		// test that switched to the inner classes or to another environment would change the tests
		// that run after it.
		for (String token : new String[] { "EXTERNAL_LOGIN_CHECKER", "EXTERNAL_USER_LOADER", "DEPLOY_ENVIRONMENT" }) {
			System.clearProperty(token);
		}
	}

	private static void useInner() {
		System.setProperty("EXTERNAL_LOGIN_CHECKER", HxzgInnerLoginChecker.class.getName());
		System.setProperty("EXTERNAL_USER_LOADER", HxzgInnerUserLoader.class.getName());
	}

	/** A certificate login with the person's certificate, the session's challenge signed with key. */
	private String caLogin(String key, String ldapPwd) throws Exception {
		// substring(4) drops the "200 " status prefix so that the random element can be read from
		// the reply XML.
		String random = getValueByTag(host.post("/action?handler=ClientInitHandler&action=getCaRandom").substring(4), "random");
		caFields = new String[] { "CaFlag", "CA", "SecX_UserCert", cert("/samples/person.pem"), "SecX_SignData",
				key == null ? "" : sign(key, random), "SecX_ContainerName", "c1", "LdapPwd", ldapPwd };
		return host.post("/login", caFields);
	}

	@Test
	public void ssoChecksTheAccountAtOneOfTheConfiguredAddresses() throws Exception {
		Connection con = ResourceManager.getConnection();
		try {
			// Prepends a first address on port 9, so a successful check has to come through a
			// later address in the list. The finally block removes the 19 prepended characters
			// again by keeping SX1 from position 20.
			con.createStatement().execute("UPDATE HLW_GY_PARA SET SX1='http://127.0.0.1:9;'||SX1 WHERE DM='ITAM_SSO'");
			assertEquals("200 true", host.post("/sso", "ssoId", "lilin", "ssoPwd", "lilin123"));
			assertEquals("200 false", host.post("/sso", "ssoId", "lilin", "ssoPwd", "lilei123"));
		} finally {
			con.createStatement().execute("UPDATE HLW_GY_PARA SET SX1=SUBSTR(SX1,20) WHERE DM='ITAM_SSO'");
			con.close();
		}
	}

	@Test
	public void innerLoginChecksThePassword() throws Exception {
		useInner();
		String reply = host.post("/login", "username", "zhangsan", "password", "zhangsan123");
		assertTrue(reply, reply.contains("ExternalUser=zhangsan,张三\n"));
		assertTrue(reply, reply.contains("ExternalUserBmid=1101\n"));
		// A wrong password and an empty password both give the same mismatch message with status
		// 500.
		assertEquals("500 您输入的密码与用户ID不匹配，请您重新输入！",
				host.post("/login", "username", "zhangsan", "password", "lisi123"));
		assertEquals("500 您输入的密码与用户ID不匹配，请您重新输入！",
				host.post("/login", "username", "zhangsan", "password", ""));
	}

	@Test
	public void innerLoaderLoadsTheUserAsBasic() throws Exception {
		useInner();
		String reply = host.post("/load", "yhid", "zhangsan", "yhExtText", "");
		assertTrue(reply, reply.contains("ExternalUser=zhangsan,张三\n"));
		assertTrue(reply, reply.contains("jsid=basic\n"));
		assertEquals("500 认证系统登录校验失败，请与管理员联系！", host.post("/load", "yhid", "nobody", "yhExtText", ""));
		// equal users hash alike
		Yh first = HxzgLdapInnerDao.getInstance().getUser("zhangsan");
		// Two separately loaded Yh objects for the same id must collapse into one set entry, which
		// needs equals and hashCode to agree.
		assertEquals(1, new HashSet<Yh>(Arrays.asList(first, HxzgLdapInnerDao.getInstance().getUser("zhangsan"))).size());
	}

	@Test
	public void outerLoginChecksThePasswordAndSendsCertificateHoldersToTheirCertificate() throws Exception {
		String reply = host.post("/login", "username", "11010050", "password", "nsr12345");
		assertTrue(reply, reply.contains("ExternalUser=11010050,西山建材有限公司\n"));
		assertTrue(reply, reply.contains("jsid=nsr\n"));
		assertEquals("500 您输入的密码与用户ID不匹配，请您重新输入！",
				host.post("/login", "username", "11010050", "password", "nsr1234"));
		assertEquals("500 您输入的密码与用户ID不匹配，请您重新输入！",
				host.post("/login", "username", "11010050", "password", ""));
		// ca123456 is the password that the inner-environment certificate login accepts for lilei
		// below. The refusal here therefore comes from lilei holding a certificate, not from a
		// wrong password.
		assertEquals("500 登录失败；您具有数字证书，请使用数字证书进行登录！",
				host.post("/login", "username", "lilei", "password", "ca123456"));
	}

	@Test
	public void outerCertificateLoginBindsTheCertificatesLoginId() throws Exception {
		String reply = caLogin("/samples/person.key", "");
		assertTrue(reply, reply.contains("ExternalUser=lilei,李雷,cert 1001\n"));
		assertTrue(reply, reply.contains("ExternalLoginCert="));
		// a challenge answers one login
		assertEquals("500 证书登录失败", host.post("/login", caFields));
		// In the INNER environment a certificate login also needs the LDAP password. ca123456
		// passes, while nsr12345 and an empty password are refused.
		System.setProperty("DEPLOY_ENVIRONMENT", "INNER");
		assertTrue(caLogin("/samples/person.key", "ca123456").contains("ExternalUser=lilei"));
		assertEquals("500 您输入的密码与用户ID不匹配，请您重新输入！", caLogin("/samples/person.key", "nsr12345"));
		assertEquals("500 您输入的密码与用户ID不匹配，请您重新输入！", caLogin("/samples/person.key", ""));
		// Under TEST even a correctly signed login stops with a configuration error. The next two
		// refusals must therefore happen before the environment is consulted: one for a missing
		// signature, and one for a challenge signed with a key other than the certificate's.
		System.setProperty("DEPLOY_ENVIRONMENT", "TEST");
		assertEquals("500 系统参数配置有误", caLogin("/samples/person.key", ""));
		assertEquals("500 提交数据未进行签名！", caLogin(null, ""));
		assertEquals("500 证书登录失败", caLogin("/samples/taxpayer.key", ""));
	}

	@Test
	public void outerLoaderReadsTheCertificateBackOnlyFromACertVo() throws Exception {
		// The certificate text is cut from the ExternalLoginCert line of the login reply; (?s)
		// lets .* cross the newlines between entries.
		String certificate = caLogin("/samples/person.key", "").replaceAll("(?s).*ExternalLoginCert=([^\n]*).*", "$1");
		String reply = host.post("/load", "yhid", "lilei", "yhExtText", certificate);
		assertTrue(reply, reply.contains("ExternalUser=lilei,李雷,cert 1001\n"));

		// Serializes a plain Yh, which is not a cert vo, and sends it Base64 encoded as yhExtText.
		// The loader must refuse it with a deserialization error.
		ByteArrayOutputStream other = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(other);
		out.writeObject(new Yh());
		out.close();
		assertEquals("500 vo反序列化出现异常！", host.post("/load", "yhid", "lilei", "yhExtText",
				Base64.getEncoder().encodeToString(other.toByteArray())));
	}
}
