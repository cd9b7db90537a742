/*
 * Answers client messages by action name, and "doQuery" is the only one it handles. doQuery fills
 * a QueryNsrxxReq from the message XML and has YhsCxHelper build one SQL string. It runs that
 * string twice: once wrapped as a count query for the total, and once wrapped as a paged query for
 * the current page's rows. The rows and the paging numbers go into a QueryNsrxxRes, which is
 * converted back to XML. If the query finds nothing, a "NoQueryResult" code is set instead.
 * Successful calls end by logging the caller's tax-office code and name.
 */
package com.belmelix.hlwdsj.demo.application.handler;

import com.belmelix.hlwdsj.demo.application.access.YhsCxAccessExt;
import com.belmelix.hlwdsj.demo.application.helper.YhsCxHelper;
import com.belmelix.hlwdsj.demo.application.vo.inner.QueryNsrJbxxResult;
import com.belmelix.hlwdsj.demo.application.vo.request.QueryNsrxxReq;
import com.belmelix.hlwdsj.demo.application.vo.response.QueryNsrxxRes;
import com.belmelix.hlwdsj.hxzgframe.Yh;
import com.belmelix.util.ActionHandler;
import com.belmelix.util.ClientMessage;
import com.belmelix.util.MyLogger;
import com.belmelix.util.SimplePageUtil;

import java.util.List;

import yangjian.frame.util.FrameException;

/**
 * 业务逻辑处理类
 * 
 *
 */
public class DemoHandler extends ActionHandler {

	/**
	 * One helper instance per handler, shared by every doQuery call on it.
	 */
	YhsCxHelper helper = new YhsCxHelper();
	
	MyLogger logger = new MyLogger(DemoHandler.class);
	
    /**
     * 消息解析与处理
     * 
     * @param msg
     * @return
     * @throws FrameException
     */
	@Override
	public StringBuffer processMsg(ClientMessage msg) throws FrameException {

		if (msg.getAction().equals("doQuery")) {
			return doQuery(msg);
		}

		// Any action other than "doQuery" gets a null buffer.
		return null;
	
	}

	private StringBuffer doQuery(ClientMessage msg) throws FrameException {
		StringBuffer returnBuff = new StringBuffer();

		// docbody为空
		if (null == msg.getDoc()) {
			// A message with no document body gets the "SystemFail" code and the XML form of a
			// null VO, and no query runs.
			this.setRtnBizCode("SystemFail");
			this.setRtnBizMessage("系统异常");
			returnBuff.append(this.ConvertVoToXml(null));
			return returnBuff;
		}
		try {
			QueryNsrxxReq voReq = new QueryNsrxxReq();
			// Must run before getQuerySqlStr, because the filters and paging values come from
			// voReq.
			this.ConvertXmlToVo(msg, voReq);
			/** 分页计算 */
			int countPage = YhsCxAccessExt
					.getCountPage(SimplePageUtil.CountPageSql(helper
							.getQuerySqlStr(voReq)));

			// Same SQL as the count query, wrapped for pageSize and curPage, so the count and the
			// page always use the same filters.
			List<QueryNsrJbxxResult> nsrjbxxList = YhsCxAccessExt
					.queryNsrjbxxList(SimplePageUtil.SimplePageSql(helper
							.getQuerySqlStr(voReq), voReq.getPageSize(), voReq
							.getCurPage()));

			QueryNsrxxRes voRes = null;
			if (nsrjbxxList != null && nsrjbxxList.size() > 0) {
				voRes = new QueryNsrxxRes();

				voRes.setNsrjbxxList(nsrjbxxList);
				// Ceiling division. For example, 45 rows at a page size of 10 gives (45+9)/10 = 5
				// pages. A page size of 0 throws ArithmeticException, which the catch below
				// rethrows.
				int totalPage = (countPage + voReq.getPageSize() - 1)
						/ voReq.getPageSize();
				voRes.setTotalPage(totalPage);
				voRes.setTotalCount(countPage);
				voRes.setCurPage(voReq.getCurPage());
				voRes.setPageSize(voReq.getPageSize());
			} else {
				// With no rows, voRes stays null, so the XML carries only this code and message.
				this.setRtnBizCode("NoQueryResult");
				this.setRtnBizMessage("查询无结果");
			}
			returnBuff.append(this.ConvertVoToXml(voRes));
		} catch (Exception e) {
			e.printStackTrace();
			// Every failure, including SQL errors, reaches the caller as a FrameException that
			// carries only the original message.
			throw new FrameException(e.getMessage());
		}
		
		// Reached only when the try block succeeds, so failed queries log no user data.
		Yh userData = Yh.getYhFromUserData(msg.getUserData());
		logger.log(userData.getGxswjgzzjgdm());
		logger.log(userData.getGxswjgzzjgmc());

		return returnBuff;

	}
}
