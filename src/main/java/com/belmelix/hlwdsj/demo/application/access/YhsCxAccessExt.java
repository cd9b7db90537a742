/*
 * Runs SQL built by the caller through a plain Statement for the taxpayer query. Each method opens
 * its own connection from ResourceManager and releases it in close. getCountPage reads the VAL
 * column of the first row. queryNsrjbxxList maps the four columns of every row into a
 * QueryNsrJbxxResult. Any failure is printed and rethrown as a FrameException with a fixed
 * message.
 */
package com.belmelix.hlwdsj.demo.application.access;

import com.belmelix.hlwdsj.demo.application.vo.inner.QueryNsrJbxxResult;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import yangjian.frame.util.FrameException;
import yangjian.frame.util.ResourceManager;

/**
 * 纳税人信息查询的数据访问类
 */
public class YhsCxAccessExt {

	/**
	 * @param sql 查询数量的sql语句，结果列为VAL
	 * @return 记录数
	 */
	public static int getCountPage(String sql) throws FrameException {
		Connection con = null;
		Statement st = null;
		ResultSet rs = null;
		try {
			con = ResourceManager.getConnection();
			st = con.createStatement();
			rs = st.executeQuery(sql);
			// A query that returns no row counts as 0 rather than raising an error.
			return rs.next() ? rs.getInt("VAL") : 0;
		} // try
		catch (Exception ex) {
			ex.printStackTrace();
			throw new FrameException("内部错误，请与管理员联系，访问表: DJDB.DJ_JL_JBSJ");
		} // catch
		finally {
			// Runs after the return value has been read from the ResultSet, so closing cannot lose
			// the result.
			close(con, st, rs);
		} // finally
	} // getCountPage()

	/**
	 * @param sql 分页后的纳税人查询sql语句
	 * @return 纳税人基本信息列表
	 */
	public static List<QueryNsrJbxxResult> queryNsrjbxxList(String sql) throws FrameException {
		Connection con = null;
		Statement st = null;
		ResultSet rs = null;
		QueryNsrJbxxResult vo = null;
		// With no rows the caller gets an empty list, never null.
		List<QueryNsrJbxxResult> ar = new ArrayList<QueryNsrJbxxResult>();
		try {
			con = ResourceManager.getConnection();
			st = con.createStatement();
			rs = st.executeQuery(sql);
			while (rs.next()) {
				// A new object for each row, because the list keeps references to them.
				vo = new QueryNsrJbxxResult();
				vo.setJsjdm(rs.getString("JSJDM"));
				vo.setNsrmc(rs.getString("NSRMC"));
				vo.setZgfjmc(rs.getString("ZGFJMC"));
				vo.setZgswsmc(rs.getString("ZGSWSMC"));
				ar.add(vo);
			} // while
			return ar;
		} // try
		catch (Exception ex) {
			ex.printStackTrace();
			throw new FrameException("内部错误，请与管理员联系，访问表: DJDB.DJ_JL_JBSJ");
		} // catch
		finally {
			close(con, st, rs);
		} // finally
	} // queryNsrjbxxList()

	/**
	 * Closes in the reverse of the order of opening. Each close has its own try, so a failing
	 * close does not skip the others. The null checks cover a failure partway through opening.
	 */
	private static void close(Connection con, Statement st, ResultSet rs) {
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
	}
}
