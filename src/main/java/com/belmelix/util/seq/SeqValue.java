package com.belmelix.util.seq;

import java.sql.Connection;

import yangjian.frame.util.FrameException;

/**
 * Both overloads return the formatted value for one sequence key. The Connection variant lets the
 * read join the caller's transaction.
 */
public interface SeqValue {

	/**
	 * 获取序列号 对外接口方法
	 * @param key 某一序列的id
	 * @return 规则化的序列号String
	 * @throws FrameException
	 */
	public abstract String getSeqValue(String key)  throws FrameException;

	/**
	 * 获取序列号 对外接口方法
	 * @param key 某一序列的id
	 * @param conn 要支持事务的数据库连接
	 * @return 规则化的序列号String
	 * @throws FrameException
	 */
	public abstract String getSeqValue(String key, Connection conn)
			throws FrameException;

}
