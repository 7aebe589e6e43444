package com.bralavo.pro;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.LayeredConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.protocol.HttpContext;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Builds the HTTP client that ImageLoader downloads with. Its sockets are made here rather than by
 * HttpClient's own SSL factory, whose hostname verifiers clash with the older org.apache.http
 * classes that Android's runtime carries.
 */
public final class HttpClientFactory {

	private HttpClientFactory() {
	}

	/**
	 * A new client that sends the given user agent, over http or https (with the platform's
	 * certificate and host name checks).
	 */
	public static HttpClient create(String userAgent) {
		// The basic connection manager keeps a single connection, so requests on one client must
		// run one after another.
		return HttpClientBuilder.create()
				.setUserAgent(userAgent)
				.setConnectionManager(new BasicHttpClientConnectionManager(RegistryBuilder.<ConnectionSocketFactory>create()
						.register("http", PlainConnectionSocketFactory.getSocketFactory())
						.register("https", new TlsSocketFactory())
						.build()))
				.build();
	}

	private static final class TlsSocketFactory implements LayeredConnectionSocketFactory {

		@Override
		public Socket createSocket(HttpContext context) throws IOException {
			// Left unconnected; connectSocket binds and connects it before TLS is layered on.
			return new Socket();
		}

		@Override
		public Socket connectSocket(int timeout, Socket socket, HttpHost host, InetSocketAddress remote,
				InetSocketAddress local, HttpContext context) throws IOException {
			// The connection manager may pass a socket from createSocket or null; either way a
			// plain socket is connected first.
			Socket plain = socket != null ? socket : createSocket(context);
			if (local != null) {
				plain.bind(local);
			}
			// A timeout of 0 waits without limit.
			plain.connect(remote, timeout);
			// The host name, not the resolved address, is passed on so the certificate is checked
			// against the name.
			return createLayeredSocket(plain, host.getHostName(), remote.getPort(), context);
		}

		@Override
		public Socket createLayeredSocket(Socket socket, String target, int port, HttpContext context) throws IOException {
			// The true flag makes closing the TLS socket also close the plain one under it.
			SSLSocket tls = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault()).createSocket(socket, target, port, true);
			SSLParameters parameters = tls.getSSLParameters();
			// Sockets from the default factory do not check the host name by themselves; this
			// setting turns that check on.
			parameters.setEndpointIdentificationAlgorithm("HTTPS");
			tls.setSSLParameters(parameters);
			// Handshaking here makes certificate or host name failures throw now, as an
			// IOException from connectSocket.
			tls.startHandshake();
			return tls;
		}
	}
}
