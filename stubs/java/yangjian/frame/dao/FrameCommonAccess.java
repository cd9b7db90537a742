/*
 * Stand-in for the host framework's (yangjian.frame) common database access: the database's
 * current time.
 */
package yangjian.frame.dao;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Timestamp;

import yangjian.frame.util.FrameException;
import yangjian.frame.util.ResourceManager;

public class FrameCommonAccess {

	public static Timestamp getDBDate() throws FrameException {
		Connection con = ResourceManager.getConnection();
		try {
			ResultSet rs = con.createStatement().executeQuery("SELECT SYSTIMESTAMP FROM DUAL");
			rs.next();
			return rs.getTimestamp(1);
		} catch (Exception e) {
			throw new FrameException("取数据库时间失败：" + e.getMessage());
		} finally {
			try {
				con.close();
			} catch (Exception e) {
			}
		}
	}
}
