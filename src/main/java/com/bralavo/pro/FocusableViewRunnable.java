/*
 * Runnable that, when run, tells the activity's list view that a focusable view is available,
 * passing the list view itself as that view.
 */
package com.bralavo.pro;

import com.bralavo.app.DuxListActivity;

public class FocusableViewRunnable implements Runnable {
	final DuxListActivity activity;

	public FocusableViewRunnable(DuxListActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		DuxListActivity.getListViewOf(activity).focusableViewAvailable(DuxListActivity.getListViewOf(activity));
	}
}
