/*
 * Stand-in for the host framework's (yangjian.frame) HTTP tools: GET url for its cookies, POST
 * the form to cookieUrl with them, return the reply text.
 */
package yangjian.frame.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class HttpTools {

	public static String postTextWithCookie(URL url, URL cookieUrl, String post) throws Exception {
		HttpURLConnection get = (HttpURLConnection) url.openConnection();
		StringBuffer cookies = new StringBuffer();
		List<String> setCookies = get.getHeaderFields().get("Set-Cookie");
		if (setCookies != null) {
			for (String cookie : setCookies) {
				cookies.append(cookies.length() == 0 ? "" : "; ").append(cookie.split(";")[0]);
			}
		}
		get.getInputStream().close();

		HttpURLConnection con = (HttpURLConnection) cookieUrl.openConnection();
		con.setRequestMethod("POST");
		con.setDoOutput(true);
		con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		con.setRequestProperty("Cookie", cookies.toString());
		OutputStream out = con.getOutputStream();
		out.write(post.getBytes("UTF-8"));
		out.close();
		InputStream in = con.getInputStream();
		ByteArrayOutputStream reply = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			reply.write(buf, 0, n);
		}
		in.close();
		return reply.toString("UTF-8");
	}
}
