// Stand-in for the CA vendor's security engine: a working one, built on
// BouncyCastle and the JDK, with only the members its callers use.
// Certificates (DER) and signatures travel as Base64 strings.
package cn.org.bjca.security;

import cn.org.bjca.exception.Base64Exception;
import cn.org.bjca.exception.RandomNumberException;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1String;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cms.CMSAlgorithm;
import org.bouncycastle.cms.CMSEnvelopedDataGenerator;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.cms.jcajce.JceCMSContentEncryptorBuilder;
import org.bouncycastle.cms.jcajce.JceKeyTransRecipientInfoGenerator;
import org.bouncycastle.openssl.PEMParser;
import org.bouncycastle.openssl.jcajce.JcaPEMKeyConverter;

public class SecurityEngineDeal {

	private static final String SIGNATURE_ALGORITHM = "SHA256withRSA";

	private final X509Certificate caCert;
	private final X509Certificate serverCert;
	private final PrivateKey serverKey;
	private final SecureRandom random = new SecureRandom();

	private SecurityEngineDeal(X509Certificate caCert, X509Certificate serverCert, PrivateKey serverKey) {
		this.caCert = caCert;
		this.serverCert = serverCert;
		this.serverKey = serverKey;
	}

	/**
	 * Loads ca.pem (the trusted CA), server.pem and server.key (PKCS#8, PEM)
	 * from the classpath folder named appName.
	 */
	public static SecurityEngineDeal getInstance(String appName) throws Exception {
		X509Certificate ca = readPemCertificate(appName + "/ca.pem");
		X509Certificate server = readPemCertificate(appName + "/server.pem");
		PrivateKey key;
		try (PEMParser parser = new PEMParser(new InputStreamReader(open(appName + "/server.key"), StandardCharsets.US_ASCII))) {
			Object o = parser.readObject();
			if (!(o instanceof PrivateKeyInfo)) {
				throw new Exception(appName + "/server.key holds no PKCS#8 private key");
			}
			key = new JcaPEMKeyConverter().getPrivateKey((PrivateKeyInfo) o);
		}
		return new SecurityEngineDeal(ca, server, key);
	}

	public String getServerCertificate() throws Exception {
		return Base64.getEncoder().encodeToString(serverCert.getEncoded());
	}

	/**
	 * 2: serial number (upper-case hex); 11: notBefore; 12: notAfter (both
	 * yyyyMMddHHmmss, default time zone); other types: null.
	 */
	public String getCertInfo(String cert, int type) throws Exception {
		X509Certificate c = parseCertificate(cert);
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		switch (type) {
		case 2:
			return c.getSerialNumber().toString(16).toUpperCase();
		case 11:
			return format.format(c.getNotBefore());
		case 12:
			return format.format(c.getNotAfter());
		default:
			return null;
		}
	}

	/** The text of the extension with that OID, or null when there is none. */
	public String getCertInfoByOid(String cert, String oid) throws Exception {
		byte[] ext = parseCertificate(cert).getExtensionValue(oid);
		if (ext == null) {
			return null;
		}
		ASN1Primitive value = ASN1Primitive.fromByteArray(ASN1OctetString.getInstance(ext).getOctets());
		if (value instanceof ASN1String) {
			return ((ASN1String) value).getString();
		}
		return null;
	}

	/**
	 * 1: signed by the trusted CA and valid now; -1: not signed by the trusted
	 * CA; -2: outside its validity dates.
	 */
	public int validateCert(String cert) throws Exception {
		return validate(parseCertificate(cert));
	}

	private int validate(X509Certificate c) {
		try {
			c.verify(caCert.getPublicKey());
		} catch (Exception e) {
			return -1;
		}
		try {
			c.checkValidity(new Date());
		} catch (CertificateExpiredException | CertificateNotYetValidException e) {
			return -2;
		}
		return 1;
	}

	public boolean verifySignedData(String cert, String data, String signature) throws Exception {
		return verify(parseCertificate(cert), data.getBytes(StandardCharsets.UTF_8), signature);
	}

	public String signData(String data) throws Exception {
		Signature s = Signature.getInstance(SIGNATURE_ALGORITHM);
		s.initSign(serverKey);
		s.update(data.getBytes(StandardCharsets.UTF_8));
		return Base64.getEncoder().encodeToString(s.sign());
	}

	/** 16 random bytes, Base64. */
	public String genRandom() throws RandomNumberException, Base64Exception {
		byte[] bytes = new byte[16];
		random.nextBytes(bytes);
		return Base64.getEncoder().encodeToString(bytes);
	}

	/**
	 * A CMS EnvelopedData (AES-128-CBC, its key sealed with the certificate's
	 * RSA key) of data, Base64.
	 */
	public String encryptEnvelope(String cert, String data) throws Exception {
		CMSEnvelopedDataGenerator generator = new CMSEnvelopedDataGenerator();
		generator.addRecipientInfoGenerator(new JceKeyTransRecipientInfoGenerator(parseCertificate(cert)));
		return Base64.getEncoder().encodeToString(generator.generate(
				new CMSProcessableByteArray(data.getBytes(StandardCharsets.UTF_8)),
				new JceCMSContentEncryptorBuilder(CMSAlgorithm.AES128_CBC).build()).getEncoded());
	}

	public boolean verifySignedFile(String cert, String path, String signature) throws Exception {
		return verify(parseCertificate(cert), Files.readAllBytes(Paths.get(path)), signature);
	}

	/**
	 * signature: Base64 of a CMS SignedData with its content attached. True when
	 * every signer verifies with its certificate from the message and that
	 * certificate passes validateCert.
	 */
	public boolean verifySignedDataPkcs7(String signature) throws Exception {
		CMSSignedData signed = new CMSSignedData(Base64.getMimeDecoder().decode(signature));
		if (signed.getSignedContent() == null) {
			return false;
		}
		Collection<SignerInformation> signers = signed.getSignerInfos().getSigners();
		if (signers.isEmpty()) {
			return false;
		}
		for (SignerInformation signer : signers) {
			@SuppressWarnings("unchecked")
			Collection<X509CertificateHolder> matches = signed.getCertificates().getMatches(signer.getSID());
			if (matches.isEmpty()) {
				return false;
			}
			X509Certificate cert = new JcaX509CertificateConverter().getCertificate(matches.iterator().next());
			if (validate(cert) != 1) {
				return false;
			}
			try {
				if (!signer.verify(new JcaSimpleSignerInfoVerifierBuilder().build(cert))) {
					return false;
				}
			} catch (CMSException e) {
				return false;
			}
		}
		return true;
	}

	private static boolean verify(X509Certificate cert, byte[] data, String signature) throws Exception {
		Signature s = Signature.getInstance(SIGNATURE_ALGORITHM);
		s.initVerify(cert.getPublicKey());
		s.update(data);
		try {
			return s.verify(Base64.getMimeDecoder().decode(signature));
		} catch (SignatureException e) {
			return false;
		}
	}

	private static X509Certificate parseCertificate(String cert) throws Exception {
		if (cert == null) {
			throw new Exception("no certificate given");
		}
		try {
			return (X509Certificate) CertificateFactory.getInstance("X.509")
					.generateCertificate(new ByteArrayInputStream(Base64.getMimeDecoder().decode(cert)));
		} catch (Exception e) {
			throw new Exception("cannot decode the certificate: " + e, e);
		}
	}

	private static X509Certificate readPemCertificate(String resource) throws Exception {
		try (InputStream in = open(resource)) {
			return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
		}
	}

	private static InputStream open(String resource) throws Exception {
		InputStream in = SecurityEngineDeal.class.getClassLoader().getResourceAsStream(resource);
		if (in == null) {
			throw new Exception("classpath resource not found: " + resource);
		}
		return in;
	}
}
