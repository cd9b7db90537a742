/*
 * Checks that SeqValueImpl takes consecutive values from DJDB.SEQ_DJ_LSH, whether it opens its own
 * connection or is given one, and that it leaves a given connection open. It also checks that an
 * unknown sequence becomes a FrameException with a fixed message.
 */
package com.belmelix.util.seq.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.sql.Connection;

import org.junit.Test;

import yangjian.frame.util.FrameException;
import yangjian.frame.util.ResourceManager;

public class SeqValueImplTest {

	@Test
	public void givesTheNextValueWithOrWithoutAConnection() throws Exception {
		SeqValueImpl seq = new SeqValueImpl();
		long first = Long.parseLong(seq.getSeqValue("DJDB.SEQ_DJ_LSH"));
		Connection conn = ResourceManager.getConnection();
		try {
			assertEquals(first + 1, Long.parseLong(seq.getSeqValue("DJDB.SEQ_DJ_LSH", conn)));
			assertFalse(conn.isClosed());
		} finally {
			conn.close();
		}
	}

	@Test
	public void refusesAnUnknownKey() {
		try {
			new SeqValueImpl().getSeqValue("DJDB.SEQ_NONE");
			fail();
		} catch (FrameException e) {
			assertEquals("访问序列号发生异常，请与管理员联系！", e.getMessage());
		}
	}
}
