/*
 * Stand-in for the app's server, which can't be had here. It serves the two paths the app calls,
 * /profile/mobile/sendConnect.jsp and /user/updateinfo.action, on a port of this machine, keeps
 * each connect request and each profile update under the user id sent with it, and answers with
 * what it holds for that user. The app's URLs stay as written: the JVM's standard HTTP proxy
 * settings (http.proxyHost, http.proxyPort) point them at this server.
 */
package com.gartetix.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProfileServer {

	private final Map<String, List<String>> connects = new HashMap<String, List<String>>();
	private final Map<String, Map<String, String>> profiles = new HashMap<String, Map<String, String>>();
	private HttpServer server;

	/** Starts on a free port of the loopback address and returns that port. */
	public synchronized int start() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/profile/mobile/sendConnect.jsp", exchange -> {
			Map<String, String> params = query(exchange);
			String userId = params.get("userId");
			String connect = params.get("connect");
			if (userId == null || connect == null) {
				answer(exchange, 400, "userId and connect are required");
				return;
			}
			List<String> held;
			synchronized (this) {
				held = connects.computeIfAbsent(userId, k -> new ArrayList<String>());
				held.add(connect);
				held = new ArrayList<String>(held);
			}
			answer(exchange, 200, "connects of " + userId + ": " + held);
		});
		server.createContext("/user/updateinfo.action", exchange -> {
			Map<String, String> params = query(exchange);
			String userId = params.remove("cwm_fbid");
			if (userId == null) {
				answer(exchange, 400, "cwm_fbid is required");
				return;
			}
			Map<String, String> held;
			synchronized (this) {
				held = profiles.computeIfAbsent(userId, k -> new LinkedHashMap<String, String>());
				held.putAll(params);
				held = new LinkedHashMap<String, String>(held);
			}
			answer(exchange, 200, "profile of " + userId + ": " + held);
		});
		server.start();
		return server.getAddress().getPort();
	}

	/** Points the JVM's plain HTTP traffic at this server, as a proxy for every host. */
	public void useAsProxy() {
		System.setProperty("http.proxyHost", server.getAddress().getHostString());
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	public synchronized void stop() {
		if (server != null)
			server.stop(0);
		server = null;
	}

	/** The connect requests held for the user, oldest first. */
	public synchronized List<String> getConnects(String userId) {
		List<String> held = connects.get(userId);
		return held == null ? new ArrayList<String>() : new ArrayList<String>(held);
	}

	/** The profile fields held for the user. */
	public synchronized Map<String, String> getProfile(String userId) {
		Map<String, String> held = profiles.get(userId);
		return held == null ? new LinkedHashMap<String, String>() : new LinkedHashMap<String, String>(held);
	}

	private static Map<String, String> query(HttpExchange exchange) throws UnsupportedEncodingException {
		Map<String, String> params = new LinkedHashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return params;
	}

	private static void answer(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes("UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
