package com.belmelix;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Base64;
import java.util.Scanner;

import org.eclipse.jetty.server.ServerConnector;

import standin.ExampleHost;
import yangjian.frame.util.ResourceManager;

/**
 * Shared by the tests: the sample certificates and keys, one database value, and an HTTP session
 * with the example host (started once, on a free port).
 */
public class Fixtures {

	private static String host = null;

	private String cookie = null;

	public Fixtures() throws Exception {
		synchronized (Fixtures.class) {
			if (host == null) {
				host = "http://127.0.0.1:" + ((ServerConnector) ExampleHost.start(0).getConnectors()[0]).getLocalPort();
			}
		}
	}

	/** POSTs the form fields (name, value, ...) to path in this session: "status reply". */
	public String post(String path, String... fields) throws Exception {
		StringBuilder form = new StringBuilder();
		for (int i = 0; i < fields.length; i += 2) {
			form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
		}
		HttpURLConnection con = (HttpURLConnection) new URL(host + path).openConnection();
		con.setDoOutput(true);
		if (cookie != null) {
			con.setRequestProperty("Cookie", cookie);
		}
		con.getOutputStream().write(form.toString().getBytes("UTF-8"));
		if (con.getHeaderField("Set-Cookie") != null) {
			cookie = con.getHeaderField("Set-Cookie").split(";")[0];
		}
		InputStream in = con.getResponseCode() < 400 ? con.getInputStream() : con.getErrorStream();
		Scanner reply = new Scanner(in, "UTF-8").useDelimiter("\\A");
		return con.getResponseCode() + " " + (reply.hasNext() ? reply.next() : "");
	}

	/** A certificate of stubs/resources/samples or src/test/resources/certs as one-line Base64. */
	public static String cert(String resource) {
		return new Scanner(Fixtures.class.getResourceAsStream(resource), "UTF-8").useDelimiter("\\A").next()
				.replaceAll("-----[A-Z ]+-----|\\s", "");
	}

	/** A sample key. */
	public static PrivateKey key(String keyResource) throws Exception {
		return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(cert(keyResource))));
	}

	/** The Base64 SHA256withRSA signature of data with a sample key. */
	public static String sign(String keyResource, String data) throws Exception {
		Signature signature = Signature.getInstance("SHA256withRSA");
		signature.initSign(key(keyResource));
		signature.update(data.getBytes("UTF-8"));
		return Base64.getEncoder().encodeToString(signature.sign());
	}

	/** The first column of the first row, or null. */
	public static String query(String sql, String param) throws Exception {
		Connection con = ResourceManager.getConnection();
		try {
			PreparedStatement pst = con.prepareStatement(sql);
			pst.setString(1, param);
			ResultSet rs = pst.executeQuery();
			return rs.next() ? rs.getString(1) : null;
		} finally {
			con.close();
		}
	}
}
