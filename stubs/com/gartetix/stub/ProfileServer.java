/*
 * Stand-in for the app's server, which can't be had here. It serves the two paths the app calls,
 * /profile/mobile/sendConnect.jsp and /user/updateinfo.action, over HTTPS on a port of this
 * machine, takes their parameters as a posted form, keeps each connect request and each profile
 * update under the user id sent with it, and answers with what it holds for that user. Its
 * certificate, made by the JDK's keytool for app.example and api.example, is the one the JVM
 * trusts while it runs. The app's URLs stay as written: the JVM's standard HTTPS proxy settings
 * (https.proxyHost, https.proxyPort) point them at a tunnel to this server.
 */
package com.gartetix.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class ProfileServer {

	private final Map<String, List<String>> connects = new HashMap<String, List<String>>();
	private final Map<String, Map<String, String>> profiles = new HashMap<String, Map<String, String>>();
	private static KeyStore keys;
	private HttpsServer server;
	private ServerSocket tunnel;

	/** Starts on a free port of the loopback address and returns that port. */
	public synchronized int start() throws IOException {
		server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(context(true)));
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
		InetSocketAddress target = server.getAddress();
		ServerSocket listening = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());
		tunnel = listening;
		Thread accepting = new Thread(() -> {
			try {
				while (true) {
					Socket caller = listening.accept();
					Thread one = new Thread(() -> tunnelOne(caller, target));
					one.setDaemon(true);
					one.start();
				}
			} catch (IOException closed) {
				// stop() closed the tunnel
			}
		});
		accepting.setDaemon(true);
		accepting.start();
		return server.getAddress().getPort();
	}

	/** Points the JVM's HTTPS traffic at this server through its tunnel, as a proxy for every host, and trusts its certificate. */
	public void useAsProxy() throws IOException {
		System.setProperty("https.proxyHost", tunnel.getInetAddress().getHostAddress());
		System.setProperty("https.proxyPort", String.valueOf(tunnel.getLocalPort()));
		HttpsURLConnection.setDefaultSSLSocketFactory(context(false).getSocketFactory());
	}

	public synchronized void stop() throws IOException {
		if (server != null) {
			server.stop(0);
			tunnel.close();
		}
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

	/** Answers one CONNECT request and then carries the bytes both ways between the caller and the server. */
	private static void tunnelOne(Socket caller, InetSocketAddress server) {
		try (caller; Socket target = new Socket(server.getAddress(), server.getPort())) {
			InputStream in = caller.getInputStream();
			int ends = 0;
			while (ends < 4) {
				int b = in.read();
				if (b < 0)
					return;
				ends = (b == '\r' || b == '\n') ? ends + 1 : 0;
			}
			caller.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes("US-ASCII"));
			Thread up = new Thread(() -> carry(caller, target));
			up.setDaemon(true);
			up.start();
			carry(target, caller);
		} catch (IOException closed) {
			// the server is stopped, or a side closed
		}
	}

	private static void carry(Socket from, Socket to) {
		try {
			from.getInputStream().transferTo(to.getOutputStream());
		} catch (IOException closed) {
			// the other side closed
		}
		try {
			from.close();
			to.close();
		} catch (IOException ignored) {
			// already closed
		}
	}

	/** The server's side (its key) or the client's (trusting its certificate), from a key pair made once by keytool. */
	private static synchronized SSLContext context(boolean serverSide) throws IOException {
		try {
			if (keys == null) {
				File store = File.createTempFile("profile-server", ".p12");
				store.delete();
				store.deleteOnExit();
				Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
						"-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
						"-dname", "CN=app.example", "-ext", "SAN=dns:app.example,dns:api.example",
						"-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "stand-in")
						.redirectErrorStream(true).start();
				keytool.getInputStream().transferTo(OutputStream.nullOutputStream());
				if (keytool.waitFor() != 0)
					throw new IOException("keytool could not make the server's key");
				keys = KeyStore.getInstance("PKCS12");
				try (InputStream in = new FileInputStream(store)) {
					keys.load(in, "stand-in".toCharArray());
				}
			}
			SSLContext context = SSLContext.getInstance("TLS");
			if (serverSide) {
				KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
				keyManagers.init(keys, "stand-in".toCharArray());
				context.init(keyManagers.getKeyManagers(), null, null);
			} else {
				KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
				trusted.load(null, null);
				trusted.setCertificateEntry("server", keys.getCertificate("server"));
				TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				trustManagers.init(trusted);
				context.init(null, trustManagers.getTrustManagers(), null);
			}
			return context;
		} catch (GeneralSecurityException | InterruptedException e) {
			throw new IOException(e);
		}
	}

	/** The parameters of the form posted with the request. */
	private static Map<String, String> query(HttpExchange exchange) throws IOException {
		Map<String, String> params = new LinkedHashMap<String, String>();
		String raw = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
		if (!raw.isEmpty()) {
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
