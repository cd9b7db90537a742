/*
 * Stand-in for the host framework's (yangjian.frame) resource manager: settings read from
 * frame.properties, a system property of the same name overriding one; connections to the H2
 * database in Oracle mode that stands in for Oracle, loaded on first use with schema.sql and the
 * stand-in's sample-data.sql; and the debug flag.
 */
package yangjian.frame.util;

import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Properties;

public class ResourceManager {

	private static Properties tokens = null;

	private static boolean databaseLoaded = false;

	public static synchronized String getTokenByName(String name) {
		if (tokens == null) {
			tokens = new Properties();
			try {
				tokens.load(new InputStreamReader(
						ResourceManager.class.getResourceAsStream("/frame.properties"), "UTF-8"));
			} catch (Exception e) {
				throw new IllegalStateException("frame.properties can't be read", e);
			}
		}
		return System.getProperty(name, tokens.getProperty(name));
	}

	public static boolean isDebug() {
		return "true".equalsIgnoreCase(getTokenByName("DEBUG"));
	}

	public static Connection getConnection() throws FrameException {
		try {
			Connection con = DriverManager.getConnection(getTokenByName("DB_URL"));
			synchronized (ResourceManager.class) {
				if (!databaseLoaded) {
					Statement st = con.createStatement();
					st.execute("RUNSCRIPT FROM 'classpath:/schema.sql'");
					st.execute("RUNSCRIPT FROM 'classpath:/sample-data.sql'");
					st.close();
					databaseLoaded = true;
				}
			}
			return con;
		} catch (Exception e) {
			throw new FrameException("数据库连接失败：" + e.getMessage());
		}
	}
}
