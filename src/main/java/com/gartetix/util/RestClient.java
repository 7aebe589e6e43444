package com.gartetix.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends one request to a URL with its parameters URL-encoded, in the query of a GET or as the
 * form body of a POST, and keeps the response body. A failed connection or an HTTP error status
 * throws.
 */
public class RestClient {

	public enum RequestMethod { GET, POST }

	private final String url;
	private final List<String[]> params = new ArrayList<String[]>();
	private String response;

	public RestClient(String url) {
		this.url = url;
	}

	/**
	 * Parameters keep their insertion order, duplicates included. A null name or value makes
	 * Execute throw from URLEncoder.
	 */
	public void AddParam(String name, String value) {
		params.add(new String[] { name, value });
	}

	public void Execute(RequestMethod method) throws IOException {
		StringBuilder form = new StringBuilder();
		for (String[] param : params) {
			// Pairs are joined as name=value with "&", and a space encodes as "+", so ("q", "a b")
			// gives q=a+b.
			form.append(form.length() == 0 ? "" : "&")
				.append(URLEncoder.encode(param[0], "UTF-8")).append('=')
				.append(URLEncoder.encode(param[1], "UTF-8"));
		}
		boolean post = method == RequestMethod.POST;
		// A GET appends "?" and the form to url, so url should carry no query of its own. A GET
		// with no parameters uses url unchanged.
		HttpURLConnection connection = (HttpURLConnection) new URL(post || form.length() == 0 ? url : url + "?" + form).openConnection();
		try {
			connection.setRequestMethod(method.name());
			if (post) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = connection.getOutputStream();
				out.write(form.toString().getBytes("UTF-8"));
				out.close();
			}
			int status = connection.getResponseCode();
			// Any status outside 200 to 299 throws, e.g. 204 passes but 304 throws, and the
			// earlier response is kept.
			if (status / 100 != 2)
				throw new IOException("HTTP " + status + " from " + url);
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;)
				body.write(buffer, 0, n);
			in.close();
			// The body is always decoded as UTF-8, whatever charset the server declares.
			response = body.toString("UTF-8");
		} finally {
			// The connection is released on success and on every throw.
			connection.disconnect();
		}
	}

	public String getResponse() {
		return response;
	}
}
