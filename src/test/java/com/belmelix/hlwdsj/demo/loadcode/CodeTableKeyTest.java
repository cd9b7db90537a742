/*
 * Checks that CodeTableKey names two code-table classes, in order, whose instances report the
 * tables DMDB.SP_DM_JYFS and DMDB.DJ_DM_BGXMZB, and a single relation ID of 1. It also checks that
 * each code-table value object gives back its code and name as its option code and option name.
 */
package com.belmelix.hlwdsj.demo.loadcode;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.belmelix.hlwdsj.demo.loadcode.dmvo.dj_dm_bgxmzb;
import com.belmelix.hlwdsj.demo.loadcode.dmvo.dj_dm_jyfs;
import com.belmelix.util.codetable.CodeTableInterface;

public class CodeTableKeyTest {

	@Test
	public void namesTwoCodeTablesWithTheirOptionFields() throws Exception {
		List<String> tables = new ArrayList<String>();
		for (Object key : new CodeTableKey().getAllKeyList()) {
			// Each key is a class name that is loaded and built with its no-argument constructor.
			// A key naming a missing class, or a class that does not implement CodeTableInterface,
			// ends the test with an exception rather than a failed assertion.
			tables.add(((CodeTableInterface) Class.forName((String) key).newInstance()).getTableName());
		}
		assertEquals("[DMDB.SP_DM_JYFS, DMDB.DJ_DM_BGXMZB]", tables.toString());
		assertEquals("[1]", new CodeTableKey().getRelationIDList().toString());

		dj_dm_jyfs jyfs = new dj_dm_jyfs();
		jyfs.setJyfsdm("01");
		jyfs.setJyfsmc("批发");
		assertEquals("01 批发", jyfs.getOptionCode() + " " + jyfs.getOptionName());
		dj_dm_bgxmzb bgxm = new dj_dm_bgxmzb();
		bgxm.setBgxmdm("02");
		bgxm.setBgxmmc("名称");
		assertEquals("02 名称", bgxm.getOptionCode() + " " + bgxm.getOptionName());
	}
}
