/*
 * Drives ItimUserSearchHandler directly against the in-memory directory, which is started once for
 * the class. Each request is a document built from a search type, a search text and an exactness
 * flag. The tests check the uids that come back, the FrameException messages for bad fields and
 * actions, and what ItimUserSearch.main prints.
 */
package com.belmelix.hlwdsj.itim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.BeforeClass;
import org.junit.Test;

import com.belmelix.util.ClientMessage;

import standin.DirectoryServer;
import yangjian.frame.sso.UserData;
import yangjian.frame.util.FrameException;

public class ItimUserSearchHandlerTest {

	@BeforeClass
	public static void startDirectory() throws Exception {
		// DirectoryServer.start returns at once when a server is already running, so other test
		// classes in the same JVM can call it again.
		DirectoryServer.start();
	}

	private static String search(String action, String type, String text, String exactitude) throws Exception {
		return new ItimUserSearchHandler().processMsg(new ClientMessage(action, "<doc><SearchType>" + type
				+ "</SearchType><SearchText>" + text + "</SearchText><Exactitude>" + exactitude
				+ "</Exactitude></doc>", new UserData())).toString();
	}

	private static String uids(String reply) {
		// Each lazy match consumes text up to and including one uid element and keeps its value
		// plus a space; the second branch swallows what follows the last uid. Example:
		// <r><uid>lilei</uid><uid>lilin</uid></r> becomes "lilei lilin " and then "lilei lilin"
		// after trim.
		return reply.replaceAll(".*?<uid>([^<]*)</uid>|<.*", "$1 ").trim();
	}

	@Test
	public void searchesByUidNameOrIdentity() throws Exception {
		assertEquals("lilei lilin", uids(search("SearchUser", "ByUid", "lil", "no")));
		// With exactness yes the text must match a whole uid, so the prefix lil, which finds both
		// users above, finds none.
		assertEquals("", uids(search("SearchUser", "ByUid", "lil", "yes")));
		assertEquals("lilin", uids(search("SearchUser", "ByUname", "李琳", "yes")));
		assertEquals("lilei", uids(search("SearchUser", "ByIdentity", "110101198001011234", "yes")));
	}

	@Test
	public void refusesAnEmptyOrUnknownField() throws Exception {
		// Each row holds the action, search type, text, exactness and expected message. An empty
		// type is reported as an invalid SearchText, and a blank text is refused like an empty
		// one.
		String[][] requests = { { "Search", "ByUid", "lil", "no", "Invalid Action!" },
				{ "SearchUser", "", "lil", "no", "Invalid SearchText!" },
				{ "SearchUser", "ByMail", "lil", "no", "Invalid SearchType!" },
				{ "SearchUser", "ByUid", " ", "no", "Invalid SearchText!" },
				{ "SearchUser", "ByUid", "lil", "", "Invalid Exactitude!" },
				{ "SearchUser", "ByUid", "lil", "maybe", "Invalid Exactitude!" } };
		for (String[] r : requests) {
			try {
				search(r[0], r[1], r[2], r[3]);
				// fail throws an AssertionError, which the FrameException catch does not take. A
				// request that is accepted therefore fails the test, with the expected message as
				// its text.
				fail(r[4]);
			} catch (FrameException e) {
				assertEquals(r[4], e.getMessage());
			}
		}
	}

	@Test
	public void mainPrintsTheLilUsers() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// main writes to System.out, so the output is captured here, and the finally block puts
		// the real stream back even when main throws.
		System.setOut(new PrintStream(printed));
		try {
			ItimUserSearch.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("lilin,"));
		// The last thing printed must be the count line Size: 2, ended by the platform line
		// separator.
		assertTrue(printed.toString().endsWith("Size: 2" + System.lineSeparator()));
	}
}
