package com.bralavo.interfaces;

/**
 * The steps of a refresh: the first and last run on the UI thread, the middle one on a worker.
 */
public interface OnRefreshListener {
	public void onBeforeRefresh();

	/**
	 * Runs off the UI thread, so it must not touch views.
	 */
	public void refreshInBackground();

	public void onAfterRefresh();
}
