package com.gartetix.activities;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.obrevo.R;

/**
 * The home screen: the contacts' gallery, with its interactions sent to analytics.
 */
public class HomeActivity extends BaseGalleryFlowActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.cwm_home;
	}

	@Override
	protected void record(String origin, String selection, String poll) {
		// Sends origin, selection and poll as the event's category, action and label, always with
		// the value 1.
		GoogleAnalyticsTracker.getInstance().trackEvent(origin, selection, poll, 1);
	}
}
