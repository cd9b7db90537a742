/*
 * Stand-in for the host framework's (yangjian.frame) tools: Base64 on the JDK's codec.
 */
package yangjian.frame.util;

import java.util.Base64;

public class Tools {

	public static String encryptBase64(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}

	public static byte[] decryptBase64(String text) {
		return Base64.getMimeDecoder().decode(text);
	}
}
