/*
 * Runs a SELECT on DMDB.GY_DM_SSDWDM with a caller-supplied clause and maps each row to a
 * gy_dm_ssdwdm, one setter per column. A fresh connection is taken on each call. It is closed,
 * together with its statement and result set, in finally on both success and failure.
 */
package com.belmelix.hlwdsj.itim;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import yangjian.frame.util.FrameException;
import yangjian.frame.util.ResourceManager;

/**
 * Table access class for model class gy_dm_ssdwdm
 */
public class Gy_dm_ssdwdmAccess {
	public static List<gy_dm_ssdwdm> readRecords(String sqlWhere)
			throws FrameException {
		Connection con = null;
		Statement st = null;
		ResultSet rs = null;
		gy_dm_ssdwdm vo = null;
		String buf = null;
		// Returned as is, so a query with no rows gives an empty list, never null.
		List<gy_dm_ssdwdm> ar = new ArrayList<gy_dm_ssdwdm>();

		try {
			con = ResourceManager.getConnection();
			st = con.createStatement();
			// sqlWhere is appended verbatim after the trailing space. An empty string selects the
			// whole table, and "order by swjgzzjgdm" sorts it.
			buf = "SELECT * FROM DMDB.GY_DM_SSDWDM " + sqlWhere;
			rs = st.executeQuery(buf);
			while (rs.next()) {
				vo = new gy_dm_ssdwdm();
				vo.setSwjgzzjgdm(rs.getString("SWJGZZJGDM"));
				vo.setBbbzdwmc(rs.getString("BBBZDWMC"));
				vo.setBz(rs.getString("BZ"));
				vo.setCcbs(rs.getString("CCBS"));
				vo.setFjddm(rs.getString("FJDDM"));
				vo.setGkjhh(rs.getString("GKJHH"));
				vo.setGkzzjgdm(rs.getString("GKZZJGDM"));
				vo.setJc(rs.getString("JC"));
				vo.setJgccgx(rs.getString("JGCCGX"));
				vo.setJgznlx(rs.getString("JGZNLX"));
				vo.setJsjdm(rs.getString("JSJDM"));
				vo.setLrr(rs.getString("LRR"));
				vo.setLrrq(rs.getTimestamp("LRRQ"));
				vo.setLwzt(rs.getString("LWZT"));
				vo.setQxfjdm(rs.getString("QXFJDM"));
				vo.setSkgk(rs.getString("SKGK"));
				vo.setSwjgzzjgdh(rs.getString("SWJGZZJGDH"));
				vo.setSwjgzzjgdz(rs.getString("SWJGZZJGDZ"));
				vo.setSwjgzzjgmc(rs.getString("SWJGZZJGMC"));
				vo.setWsjc(rs.getString("WSJC"));
				// getInt yields 0 when the column is SQL NULL.
				vo.setXssx(rs.getInt("XSSX"));
				vo.setXzqdm(rs.getString("XZQDM"));
				vo.setYzbm(rs.getString("YZBM"));
				vo.setZxbs(rs.getString("ZXBS"));
				ar.add(vo);
			} // while
			return ar;
		} // try
		catch (Exception ex) {
			// Every failure, from getting the connection to reading a column, is printed and
			// rethrown as one generic FrameException, so the cause appears only in the printed
			// trace.
			ex.printStackTrace();
			throw new FrameException("内部错误，请与管理员联系，访问表: DMDB.GY_DM_SSDWDM");
		} // catch
		finally {
			// Each close has its own try, so one failing close doesn't skip the rest. They close
			// in reverse order of opening.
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
			try {
				if (con != null)
					con.close();
			} catch (Exception exx) {
			}
		} // finally
	} // readRecords()
}
