/*
 * Stand-in for the host framework's (yangjian.frame) code table cache: reads SX1 of a code's row
 * in a code table (columns DM and SX1) from the database.
 */
package yangjian.frame.sso;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import yangjian.frame.util.FrameException;
import yangjian.frame.util.ResourceManager;

public class CacheManager {

	public static String getCodeSx1(String table, String code) throws FrameException {
		Connection con = ResourceManager.getConnection();
		try {
			PreparedStatement pst = con.prepareStatement("SELECT SX1 FROM " + table + " WHERE DM=?");
			pst.setString(1, code);
			ResultSet rs = pst.executeQuery();
			if (!rs.next()) {
				throw new FrameException("代码表" + table + "中没有代码" + code);
			}
			return rs.getString(1);
		} catch (FrameException e) {
			throw e;
		} catch (Exception e) {
			throw new FrameException("读取代码表" + table + "失败：" + e.getMessage());
		} finally {
			try {
				con.close();
			} catch (Exception e) {
			}
		}
	}
}
