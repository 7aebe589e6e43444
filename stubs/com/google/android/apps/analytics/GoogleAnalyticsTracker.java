/*
 * Stand-in for the Google Analytics for Android tracker, which no registry serves. It sends
 * nothing: it keeps every hit it is given so that a run or a test can see them.
 */
package com.google.android.apps.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GoogleAnalyticsTracker {

	private static final GoogleAnalyticsTracker INSTANCE = new GoogleAnalyticsTracker();

	private final List<String> hits = new ArrayList<String>();

	public static GoogleAnalyticsTracker getInstance() {
		return INSTANCE;
	}

	/**
	 * dispatchPeriod and context are ignored; the real tracker dispatches periodically.
	 */
	public synchronized void start(String accountId, int dispatchPeriod, Context context) {
		hits.add("start " + accountId);
	}

	public synchronized void trackPageView(String page) {
		hits.add("page " + page);
	}

	public synchronized void trackEvent(String category, String action, String label, int value) {
		hits.add("event " + category + "/" + action + "/" + label + "/" + value);
	}

	/** The hits given so far, oldest first. */
	public synchronized List<String> getHits() {
		return new ArrayList<String>(hits);
	}
}
