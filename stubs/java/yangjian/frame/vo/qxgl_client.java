/*
 * Stand-in for the host framework's (yangjian.frame) business privilege VO: the project calls
 * none of its members, so it carries none.
 */
package yangjian.frame.vo;

import java.io.Serializable;

public class qxgl_client implements Serializable {

	private static final long serialVersionUID = 1L;
}
