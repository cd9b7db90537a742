/*
 * Reads the next value of a named database sequence. The one-argument form opens and closes its
 * own connection. The two-argument form runs on the caller's connection, which it never closes.
 * Both return the value as a String.
 */
package com.belmelix.util.seq.extdao;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import yangjian.frame.util.FrameException;
import yangjian.frame.util.ResourceManager;

/**
 * 数据库序列的访问类
 */
public class SeqAccessExt {

	/**
	 * 取序列的下一个值，自行打开并关闭连接
	 * @param key 序列名
	 */
	public static String getSequenceVal(String key) throws FrameException {
		// Taken outside the try, so a failure to connect propagates with no close attempt.
		Connection con = ResourceManager.getConnection();
		try {
			return getSequenceVal(key, con);
		} finally {
			try {
				// Close errors are ignored, so they cannot hide the result or the original
				// exception.
				con.close();
			} catch (Exception exx) {
			}
		}
	}

	/**
	 * 取序列的下一个值，使用调用方的连接，不关闭它
	 * @param key 序列名
	 * @param conn 调用方的数据库连接
	 */
	public static String getSequenceVal(String key, Connection conn) throws FrameException {
		Statement st = null;
		ResultSet rs = null;
		try {
			st = conn.createStatement();
			// key is concatenated into the SQL as a sequence name.
			rs = st.executeQuery("SELECT " + key + ".NEXTVAL FROM DUAL");
			// If no row comes back, getString throws, and the catch reports it as a FrameException
			// naming the sequence.
			rs.next();
			return rs.getString(1);
		} // try
		catch (Exception ex) {
			ex.printStackTrace();
			throw new FrameException("内部错误，请与管理员联系，访问序列: " + key);
		} // catch
		finally {
			try {
				if (rs != null)
					rs.close();
			} catch (Exception exx) {
			}
			try {
				if (st != null)
					st.close();
			} catch (Exception exx) {
			}
		} // finally
	}
}
