/*
 * Stand-in for the directory servers (the ITIM directory and the inner and outer login
 * directories): an UnboundID in-memory directory server loading directory.ldif, listening on the
 * port of LDAP_ITIM_URL.
 */
package standin;

import java.net.InetAddress;
import java.net.URI;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.sdk.Filter;
import com.unboundid.ldap.sdk.SearchResultEntry;
import com.unboundid.ldap.sdk.SearchScope;
import com.unboundid.ldif.LDIFReader;

import yangjian.frame.util.ResourceManager;

public class DirectoryServer {

	private static InMemoryDirectoryServer server = null;

	public static synchronized void start() throws Exception {
		if (server != null) {
			return;
		}
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=com");
		config.setSchema(null);
		int port = URI.create(ResourceManager.getTokenByName("LDAP_ITIM_URL").split(";")[0]).getPort();
		config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap",
				InetAddress.getByName("127.0.0.1"), port, null));
		server = new InMemoryDirectoryServer(config);
		server.importFromLDIF(true, new LDIFReader(DirectoryServer.class.getResourceAsStream("/directory.ldif")));
		server.startListening();
	}

	/** Whether an ITIM person (under ou=BJLT,dc=com) has that uid and password. */
	static boolean checkItimPassword(String uid, String password) throws Exception {
		if (uid == null || password == null) {
			return false;
		}
		for (SearchResultEntry entry : server.search("ou=BJLT,dc=com", SearchScope.SUB,
				Filter.createEqualityFilter("uid", uid)).getSearchEntries()) {
			if (entry.hasAttributeValue("userPassword", password)) {
				return true;
			}
		}
		return false;
	}
}
