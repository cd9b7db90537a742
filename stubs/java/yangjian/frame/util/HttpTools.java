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

public class HttpTools {

	public static String postTextWithCookie(URL url, URL cookieUrl, String post) throws Exception {
		HttpURLConnection get = (HttpURLConnection) url.openConnection();
		StringBuffer cookies = new StringBuffer();
		for (int i = 1; get.getHeaderField(i) != null; i++) {
			if ("Set-Cookie".equalsIgnoreCase(get.getHeaderFieldKey(i))) {
				cookies.append(cookies.length() == 0 ? "" : "; ").append(get.getHeaderField(i).split(";")[0]);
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
