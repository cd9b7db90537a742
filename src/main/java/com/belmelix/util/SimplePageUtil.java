/*
 * Wraps a caller-supplied SQL query in Oracle ROWNUM subqueries, either to fetch one page of its
 * rows or to count its rows.
 */
package com.belmelix.util;

public class SimplePageUtil {
	/**
	 * 传入需要分页的sql语句和页数返回分页后的sql语句
	 * @param sqlSource
	 * @param pageSize
	 * @param page
	 * @return
	 */
	@SuppressWarnings("unused")
	public static String SimplePageSql(String sqlSource, int pageSize, int page) {
		StringBuffer sb=new StringBuffer();
		// Pages of 1 or lower are treated as page 1, which needs only the inner ROWNUM cap.
		if (page<=1) {
			page=1;
			sb.append("select rownum rowno,pt.* from ( ")
			.append(sqlSource)
			.append(" ) pt where rownum<=" + pageSize);
		}else {
			sb.append("select * from ( ");
			sb.append("select rownum rowno,pt.* from ( ")
					.append(sqlSource)
					.append(" ) pt where rownum<=" + pageSize*page);
			// For example, pageSize 10 and page 3 keep rows 21–30: the inner query stops at 30,
			// and the outer query drops rowno 20 and below.
			sb.append(") spt where spt.rowno>" + pageSize*(page-1));
		}
		return sb.toString();
	}
	
	/**
	 * 传入需要查询数量的sql语句
	 * @param sqlSource
	 * @return
	 */
	public static String CountPageSql(String sqlSource) {
		StringBuffer sqlCount = new StringBuffer();
		sqlCount.append("select NVL(COUNT(*), 0) VAL ");
		sqlCount.append(" from(").append(sqlSource).append(" ) ");
		return sqlCount.toString();
	}
}
