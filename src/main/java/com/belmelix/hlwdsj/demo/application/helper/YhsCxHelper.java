/*
 * Builds the taxpayer search SELECT as one SQL string. Besides the code and the name, it looks up
 * two names through subqueries on the office code table: the branch name for the row's own office
 * code, and the office name for the first two characters of that code followed by '00'. For
 * example, '1234' becomes '1200'. The queryCondition value adds at most one of three filters, and
 * a non-empty dddlzh adds a further, independent filter. Every user value is quote-escaped before
 * it is joined into the string.
 */
package com.belmelix.hlwdsj.demo.application.helper;

import com.belmelix.hlwdsj.demo.application.vo.request.QueryNsrxxReq;

/**
 * 用户信息查询业务辅助类
 * 
 *
 */
public class YhsCxHelper {
	/**
	 * 动态sql
	 * @param vo
	 * @return
	 */
	public String getQuerySqlStr(QueryNsrxxReq vo) {
		StringBuffer sqlWhere = new StringBuffer();
		// The "where 1=1" lets each optional filter below begin with " and", whichever of them are
		// added.
		sqlWhere.append(" select a.jsjdm,a.nsrmc, ").append(
				" (select dm.jc ").append(" from dmdb.gy_dm_ssdwdm dm ")
				.append(" where dm.swjgzzjgdm = a.swjgzzjgdm) zgfjmc, ")
				.append(" (select dm.jc ").append(
						" from dmdb.gy_dm_ssdwdm dm ").append(
						" where dm.swjgzzjgdm = substr(a.swjgzzjgdm,0,2) || '00') zgswsmc ").append(
						" from djdb.dj_jl_jbsj a where 1=1 ");
		
		// Only "jsjdm", "nsrmc" or "frmc" adds a filter. A null or other condition adds none, so
		// every row matches.
		if (null != vo.getQueryCondition() && vo.getQueryCondition().equals("jsjdm")) {
			sqlWhere.append("  and a.jsjdm = '").append(escapeSql(vo.getQueryValue())).append(
					"'");
		}
		
		if (null != vo.getQueryCondition() && vo.getQueryCondition().equals("nsrmc")) {
			sqlWhere.append("  and a.nsrmc like '%").append(escapeSql(vo.getQueryValue())).append(
					"%'");
		}
		
		if (null != vo.getQueryCondition() && vo.getQueryCondition().equals("frmc")) {
			// "frmc" matches rows whose code appears among the related-person records whose xm
			// contains the value.
			sqlWhere.append(" and a.jsjdm in (select jsjdm from djdb.dj_jl_qyry where");
			sqlWhere.append(" xm like '%").append(escapeSql(vo.getQueryValue())).append("%')");
		}
		
		// Adds the dddlzh filter only when the value is non-empty. It keeps only codes whose NSRZT
		// is 10, 20, 30 or 50.
		if (vo.getDddlzh() != null && vo.getDddlzh().length() > 0) {
			sqlWhere.append(" and a.jsjdm in (")
					.append(
							" SELECT a.jsjdm FROM djdb.v_dj_zgyghb a ")
					.append(" WHERE  a.NSRZT IN  ('10', '20', '30', '50') ")
					.append(" and a.dddlzh='").append(escapeSql(vo.getDddlzh())).append(
							"')");
		}

		// Prints the full SQL to standard output on every call.
		System.out.println(sqlWhere.toString());
		return sqlWhere.toString();
	}

	/**
	 * 转义字符串字面量中的单引号
	 */
	private static String escapeSql(String value) {
		// Doubles each single quote, so O'Brien becomes O''Brien. A null is passed through, and
		// StringBuffer.append then writes the text "null".
		return value == null ? null : value.replace("'", "''");
	}
}
