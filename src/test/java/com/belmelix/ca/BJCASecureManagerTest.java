/*
 * Exercises BJCASecureManager through the SecureManager API, using the sample certificates and
 * keys from Fixtures. Failures are checked by the CA error code inside the FrameException message.
 * Tests of user certificates rely on setUserCertByString running before the user-based operations.
 * Saved certificates are read back from CADB.CA_JL_USERCERT.
 */
package com.belmelix.ca;

import static com.belmelix.Fixtures.cert;
import static com.belmelix.Fixtures.key;
import static com.belmelix.Fixtures.query;
import static com.belmelix.Fixtures.sign;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.Callable;

import org.bouncycastle.cms.CMSEnvelopedData;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.RecipientInformation;
import org.bouncycastle.cms.jcajce.JceKeyTransEnvelopedRecipient;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoGeneratorBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateHolder;
import org.junit.Test;

import com.belmelix.ca.vo.CertVO;

import yangjian.frame.util.FrameException;

public class BJCASecureManagerTest {

	/**
	 * One-line Base64 with the PEM armour and whitespace removed, the form setUserCertByString
	 * takes.
	 */
	private static final String PERSON = cert("/samples/person.pem");

	/**
	 * JUnit creates a new test instance per method, so every test starts with a fresh manager and
	 * no user certificate.
	 */
	private SecureManager sm = CAManagerLocator.getBJCASecureManager();

	/**
	 * Passes only when the call throws a FrameException whose message contains the text. fail
	 * throws an AssertionError, which this catch does not take. Other exception types propagate
	 * and fail the test.
	 */
	private static void assertFails(String message, Callable<?> call) throws Exception {
		try {
			call.call();
			fail(message);
		} catch (FrameException e) {
			assertTrue(e.getMessage(), e.getMessage().contains(message));
		}
	}

	@Test
	public void signsWithTheServerCertificate() throws Exception {
		String signature = sm.signData("data");
		// The three-argument form checks against the server's own certificate, not the user's.
		assertTrue(sm.verifySignature(sm.serverCert.getCert(), "data", signature));
		// One changed character invalidates the signature.
		assertFalse(sm.verifySignature(sm.serverCert.getCert(), "date", signature));
		// Empty data yields null instead of an exception.
		assertNull(sm.signData(""));
	}

	@Test
	public void checksSignatures() throws Exception {
		final String signature = sign("/samples/person.key", "data");
		// No user certificate is set yet, hence CA-02024.
		assertFails("CA-02024", () -> sm.verifySignature("data", signature));
		sm.setUserCertByString(PERSON, "c1");
		assertTrue(sm.verifySignature("data", signature));
		assertFalse(sm.verifySignature("date", signature));
		// The two-argument form reports empty data as CA-02022 and an empty signature as CA-02023.
		assertFails("CA-02022", () -> sm.verifySignature("", signature));
		assertFails("CA-02023", () -> sm.verifySignature("data", ""));
		// The three-argument form has its own codes: CA-02092 for empty data and CA-02093 for a
		// null signature.
		assertFails("CA-02092", () -> sm.verifySignature(PERSON, "", signature));
		assertFails("CA-02093", () -> sm.verifySignature(PERSON, "data", null));

		// the client signs the plain text with the original data inserted after its 4th character
		String client = sign("/samples/person.key", "plandata text") + "````x````" + PERSON + "````x````x````plan text";
		// The value splits on "````" into six parts: signature, "x", certificate, "x", "x", plain
		// text. Inserting "data" after "plan" gives "plandata text", which is what was signed.
		assertTrue(sm.verifyClientSignature("data", client));
		// "date" gives "plandate text", which does not match the signature.
		assertFalse(sm.verifyClientSignature("date", client));
		// A value that splits into only three parts is answered with false, not an exception.
		assertFalse(sm.verifyClientSignature("data", "only````three````parts"));
	}

	@Test
	public void checksSignedFiles() throws Exception {
		// Deleted when the JVM exits.
		File file = File.createTempFile("signed", ".txt");
		file.deleteOnExit();
		Files.write(file.toPath(), "file".getBytes("UTF-8"));
		String signature = sign("/samples/person.key", "file");
		assertTrue(sm.verifySignedFile(PERSON, file.getPath(), signature));
		// Same length, one byte changed; the check must still fail.
		Files.write(file.toPath(), "filf".getBytes("UTF-8"));
		assertFalse(sm.verifySignedFile(PERSON, file.getPath(), signature));
		// An empty path uses the same code as empty data.
		assertFails("CA-02022", () -> sm.verifySignedFile(PERSON, "", signature));
		assertFails("CA-02023", () -> sm.verifySignedFile(PERSON, file.getPath(), ""));
	}

	@Test
	public void checksPkcs7Signatures() throws Exception {
		X509Certificate person = (X509Certificate) CertificateFactory.getInstance("X.509")
				.generateCertificate(getClass().getResourceAsStream("/samples/person.pem"));
		CMSSignedDataGenerator generator = new CMSSignedDataGenerator();
		generator.addSignerInfoGenerator(new JcaSimpleSignerInfoGeneratorBuilder().build("SHA256withRSA",
				key("/samples/person.key"), person));
		generator.addCertificate(new JcaX509CertificateHolder(person));
		// Passing true encapsulates the content, and the added certificate lets the verifier find
		// the signer.
		byte[] signed = generator.generate(new CMSProcessableByteArray("pkcs7 data".getBytes("UTF-8")), true).getEncoded();
		assertTrue(sm.verifySignPkcs7ture(Base64.getEncoder().encodeToString(signed)));
		// ISO-8859-1 maps each byte to one character and back. All bytes survive except the
		// replaced ones, and the structure keeps its length and still parses.
		String text = new String(signed, "ISO-8859-1");
		byte[] changed = text.replace("pkcs7 data", "pkcs7 date").getBytes("ISO-8859-1");
		assertFalse(sm.verifySignPkcs7ture(Base64.getEncoder().encodeToString(changed)));
		assertFails("CA-02023", () -> sm.verifySignPkcs7ture(""));
	}

	@Test
	public void encryptsWithTheUserCertificate() throws Exception {
		// No user certificate yet, hence CA-02021.
		assertFails("CA-02021", () -> sm.encryptPKIByUserCert("data"));
		sm.setUserCertByString(PERSON, "c1");
		// The result is Base64 CMS enveloped data for the user certificate. Its first recipient is
		// opened below with the person's private key.
		String encrypted = sm.encryptPKIByUserCert("data");
		// the person's private key opens it
		RecipientInformation recipient = new CMSEnvelopedData(Base64.getDecoder().decode(encrypted))
				.getRecipientInfos().getRecipients().iterator().next();
		assertEquals("data", new String(recipient.getContent(new JceKeyTransEnvelopedRecipient(key("/samples/person.key"))), "UTF-8"));
	}

	@Test
	public void givesRandomsAndRevokedSerials() throws Exception {
		// Two consecutive challenges must differ.
		assertNotEquals(sm.getRandom(), sm.getRandom());
		assertEquals(Arrays.asList("1002", "1003"), sm.getRevokeCertFromCRL("1002,1003"));
	}

	@Test
	public void readsUserCertificates() throws Exception {
		sm.setUserCertByString(PERSON, "c1");
		CertVO person = sm.getUserCert();
		assertEquals("lilei", person.getLoginID());
		assertEquals("SF110101198001011234", person.getUID());
		assertEquals("1001", person.getZsxlh());
		// The second argument of setUserCertByString comes back as the container name.
		assertEquals("c1", person.getContainerName());
		// a 7-character code ending in a digit gets a 0
		sm.setUserCertByString(cert("/samples/taxpayer.pem"), "c2");
		assertEquals("11010010", sm.getUserCert().getLoginID());
		// Login ID and jsjdm read the same eight characters, 11010010.
		assertEquals("11010010", sm.getUserCert().getJsjdm());

		assertFails("取证书相关信息失败", () -> {
			sm.setUserCertByString(cert("/certs/untrusted.pem"), "c3");
			return null;
		});
		// The thrown message is generic; the specific code, CA-02079 here and CA-02078 for the
		// expired certificate, is in errorDesc.
		assertTrue(sm.errorDesc.contains("CA-02079"));
		assertFails("取证书相关信息失败", () -> {
			sm.setUserCertByString(cert("/certs/expired.pem"), "c4");
			return null;
		});
		assertTrue(sm.errorDesc.contains("CA-02078"));
		// Failed calls leave the previously set taxpayer certificate in place.
		assertEquals("11010010", sm.getUserCert().getLoginID());
	}

	@Test
	public void savesOnlyCertificatesNotRevoked() throws Exception {
		// The fourth constructor argument becomes YHID and the fifth ZSXLH.
		sm.checkAndSaveCert(new CertVO("", "", "", "save-test", "A1", "", "", "01", "c1"));
		assertEquals("A1", query("SELECT ZSXLH FROM CADB.CA_JL_USERCERT WHERE YHID=?", "save-test"));
		sm.checkAndSaveCert(new CertVO("", "", "", "save-test", "A2", "", "", "01", "c2"));
		// Saving again for the same user leaves serial A2 readable.
		assertEquals("A2", query("SELECT ZSXLH FROM CADB.CA_JL_USERCERT WHERE YHID=?", "save-test"));
		// Serial 1002 is refused with a message mentioning CRL, and no row is stored for
		// revoked-test.
		assertFails("CRL", () -> sm.checkAndSaveCert(new CertVO("", "", "", "revoked-test", "1002", "", "", "01", "c1")));
		assertNull(query("SELECT ZSXLH FROM CADB.CA_JL_USERCERT WHERE YHID=?", "revoked-test"));
	}

	@Test
	public void locatorGivesNullWhenTheEngineCannotStart() {
		// The field sm was built before this runs, so only the locator call below sees the
		// property.
		System.setProperty("CA_WEBAPP_NAME", "missing");
		try {
			assertNull(CAManagerLocator.getBJCASecureManager());
		} finally {
			// Cleared so later tests in the same JVM can start the engine.
			System.clearProperty("CA_WEBAPP_NAME");
		}
	}
}
