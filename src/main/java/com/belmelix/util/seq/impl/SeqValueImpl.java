/*
 * Implements SeqValue by passing each lookup to SeqAccessExt.getSequenceVal, with or without the
 * caller's connection. Both methods print any FrameException's stack trace and throw a new
 * FrameException with only a fixed message, so the caller does not get the cause.
 */
package com.belmelix.util.seq.impl;

import com.belmelix.util.seq.SeqValue;
import com.belmelix.util.seq.extdao.SeqAccessExt;

import java.sql.Connection;

import yangjian.frame.util.FrameException;

public class SeqValueImpl implements SeqValue {
	/**
	 * 获取业务序列化id
	 * @param key 需要获取的某个序列值的标识
	 * @return	返回序列值
	 */
	public String getSeqValue(String key) throws FrameException{
		String result=null;
		try {
			// The value comes back unchanged, with no formatting here.
			result=SeqAccessExt.getSequenceVal(key);
		} catch (FrameException e) {
			e.printStackTrace();
			throw new FrameException("访问序列号发生异常，请与管理员联系！");
		}
		return result;
	}
	/**
	 * 获取业务序列化id
	 * @param key 需要获取的某个序列值的标识
	 * @param conn 要支持事务的数据库连接	
	 * @return	返回序列值
	 */
	public String getSeqValue(String key,Connection conn) throws FrameException{
		String result=null;
		try {
			result=SeqAccessExt.getSequenceVal(key,conn);
		} catch (FrameException e) {
			e.printStackTrace();
			throw new FrameException("访问序列号发生异常，请与管理员联系！");
		}
		return result;
	}
}
