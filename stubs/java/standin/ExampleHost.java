/*
 * The example host: a small Jetty server doing the host framework's part (the framework itself
 * can't be had here). It starts the directory and SSO stand-ins and keeps, per HTTP session, one
 * UserData under "FRAME_USER_DATA":
 *   /sso     ssoId, ssoPwd: ItimLoginChecker; on success the UserData's ssoYhid is set
 *   /login   username, password: the ExternalLoginChecker named by EXTERNAL_LOGIN_CHECKER
 *   /load    yhid, yhExtText: the ExternalUserLoader named by EXTERNAL_USER_LOADER
 *   /action?handler=NAME&action=ACTION  body = the doc: one of the four handlers, its reply XML
 * The maps of /login and /load go into the UserData's user map and are written back one entry a
 * line. A FrameException is answered with status 500 and its message.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;

import com.belmelix.hlwdsj.client.handler.ClientInitHandler;
import com.belmelix.hlwdsj.demo.application.handler.DemoHandler;
import com.belmelix.hlwdsj.hxzgframe.Yh;
import com.belmelix.hlwdsj.itim.ItimLoginChecker;
import com.belmelix.hlwdsj.itim.ItimUserSearchHandler;
import com.belmelix.hlwdsj.itim.SsdwdmFetchHandler;
import com.belmelix.util.ActionHandler;
import com.belmelix.util.ClientMessage;

import yangjian.frame.sso.ExternalLoginChecker;
import yangjian.frame.sso.ExternalUserLoader;
import yangjian.frame.sso.UserData;
import yangjian.frame.util.FrameException;
import yangjian.frame.util.ResourceManager;

public class ExampleHost extends HttpServlet {

	private static final long serialVersionUID = 1L;

	private static final Class<?>[] HANDLERS = { ClientInitHandler.class, DemoHandler.class,
			ItimUserSearchHandler.class, SsdwdmFetchHandler.class };

	public static void main(String[] args) throws Exception {
		start(Integer.parseInt(ResourceManager.getTokenByName("HOST_PORT"))).join();
	}

	/** Starts the stand-ins and the host on port (0: a free one). */
	public static Server start(int port) throws Exception {
		DirectoryServer.start();
		SsoServer.start();
		Server server = new Server(port);
		ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
		context.addServlet(ExampleHost.class, "/*");
		server.setHandler(context);
		server.start();
		return server;
	}

	@Override
	protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
		request.setCharacterEncoding("UTF-8");
		response.setContentType("text/plain;charset=UTF-8");
		HttpSession session = request.getSession(true);
		UserData userData = (UserData) session.getAttribute("FRAME_USER_DATA");
		if (userData == null) {
			userData = new UserData();
			session.setAttribute("FRAME_USER_DATA", userData);
		}
		String path = request.getPathInfo();
		StringBuffer reply = new StringBuffer();
		try {
			if ("/sso".equals(path)) {
				String ssoId = request.getParameter("ssoId");
				boolean right = ItimLoginChecker.checkDddlUserIdAndPasswd(ssoId, request.getParameter("ssoPwd"));
				if (right) {
					userData.setSsoYhid(ssoId);
				}
				reply.append(right);
			} else if ("/login".equals(path)) {
				ExternalLoginChecker checker = (ExternalLoginChecker) newInstance("EXTERNAL_LOGIN_CHECKER");
				putAll(userData, checker.checkLogin(request.getParameter("username"),
						request.getParameter("password"), request), reply);
			} else if ("/load".equals(path)) {
				ExternalUserLoader loader = (ExternalUserLoader) newInstance("EXTERNAL_USER_LOADER");
				putAll(userData, loader.loadUserInfo(request.getParameter("yhid"),
						request.getParameter("yhExtText"), request), reply);
			} else if ("/action".equals(path)) {
				String doc = read(request.getInputStream());
				ActionHandler handler = null;
				for (Class<?> type : HANDLERS) {
					if (type.getSimpleName().equals(request.getParameter("handler"))) {
						handler = (ActionHandler) type.newInstance();
					}
				}
				if (handler == null) {
					throw new FrameException("no handler " + request.getParameter("handler"));
				}
				response.setContentType("text/xml;charset=UTF-8");
				StringBuffer xml = handler.processMsg(new ClientMessage(request.getParameter("action"), doc, userData));
				reply.append(xml == null ? "" : xml);
			} else {
				response.sendError(HttpServletResponse.SC_NOT_FOUND);
				return;
			}
		} catch (FrameException e) {
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			reply = new StringBuffer(e.getMessage());
		} catch (Exception e) {
			throw new IOException(e);
		}
		response.getWriter().write(reply.toString());
	}

	private static Object newInstance(String token) throws Exception {
		return Class.forName(ResourceManager.getTokenByName(token)).newInstance();
	}

	private static void putAll(UserData userData, Map<String, Object> map, StringBuffer reply) {
		if (map == null) {
			return;
		}
		userData.getUserMap().putAll(map);
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			Object value = entry.getValue();
			if (value instanceof Yh) {
				Yh yh = (Yh) value;
				value = yh.getYhid() + "," + yh.getYhmc()
						+ (yh.GetCertVo() == null ? "" : ",cert " + yh.GetCertVo().getZsxlh());
			}
			reply.append(entry.getKey()).append('=').append(value).append('\n');
		}
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			body.write(buf, 0, n);
		}
		return body.toString("UTF-8");
	}
}
