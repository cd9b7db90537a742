/*
 * Stand-in for the SSO login server (a sign-in service, not rebuilt here): GET gives a session
 * cookie; POST /pkmslogin.form with that cookie checks username and password against the ITIM
 * people of the directory stand-in. A failed login gets the login form back, which names the
 * password field; a right one gets a welcome that doesn't. It listens on the port of the first
 * address in the HLW_GY_PARA row ITAM_SSO.
 */
package standin;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import yangjian.frame.sso.CacheManager;

public class SsoServer implements HttpHandler {

	private static final String COOKIE = "SSO_SESSION";

	private static HttpServer server = null;

	public static synchronized void start() throws Exception {
		if (server != null) {
			return;
		}
		URL url = new URL(CacheManager.getCodeSx1("HLW_GY_PARA", "ITAM_SSO").split(";")[0]);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", url.getPort()), 0);
		server.createContext("/", new SsoServer());
		server.start();
	}

	public void handle(HttpExchange exchange) throws IOException {
		String reply = "<form method=\"post\" action=\"/pkmslogin.form\">username <input name=\"username\"/>"
				+ " password <input name=\"password\" type=\"password\"/></form>";
		if ("POST".equals(exchange.getRequestMethod())) {
			Map<String, String> form = new HashMap<String, String>();
			Scanner body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("&");
			while (body.hasNext()) {
				String[] field = body.next().split("=", 2);
				form.put(URLDecoder.decode(field[0], "UTF-8"), field.length < 2 ? "" : URLDecoder.decode(field[1], "UTF-8"));
			}
			String cookie = exchange.getRequestHeaders().getFirst("Cookie");
			try {
				if (cookie != null && cookie.contains(COOKIE + "=")
						&& DirectoryServer.checkItimPassword(form.get("username"), form.get("password"))) {
					reply = "Welcome";
				}
			} catch (Exception e) {
				throw new IOException(e);
			}
		} else {
			exchange.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + UUID.randomUUID() + "; Path=/");
		}
		byte[] bytes = reply.getBytes("UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
