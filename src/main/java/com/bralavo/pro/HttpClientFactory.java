package com.bralavo.pro;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.HttpClientBuilder;

/**
 * Builds the HTTP client that ImageLoader downloads with.
 */
public final class HttpClientFactory {

	private HttpClientFactory() {
	}

	/**
	 * A new client that sends the given user agent.
	 */
	public static HttpClient create(String userAgent) {
		return HttpClientBuilder.create().setUserAgent(userAgent).build();
	}
}
