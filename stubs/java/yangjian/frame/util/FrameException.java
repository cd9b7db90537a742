/*
 * Stand-in for the host framework's (yangjian.frame) checked exception: the framework itself
 * can't be had here.
 */
package yangjian.frame.util;

public class FrameException extends Exception {

	private static final long serialVersionUID = 1L;

	public FrameException(String message) {
		super(message);
	}
}
