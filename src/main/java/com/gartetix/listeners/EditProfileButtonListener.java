package com.gartetix.listeners;

import android.app.Activity;
import android.view.View;

import com.gartetix.util.S;

/**
 * The Save button's click listener of the profile screens: it knows its screen and the signed-in
 * user's id.
 */
public abstract class EditProfileButtonListener implements View.OnClickListener {

	/**
	 * The screen this listener belongs to. getUserId also uses it as the Context for the lookup.
	 */
	private final Activity activity;

	public EditProfileButtonListener(Activity activity) {
		this.activity = activity;
	}

	/** The values the screen was opened with; a Save reads the screen's fields, so they are not kept. */
	public EditProfileButtonListener(Activity activity, String title, String phone, String linkedin, String twitter) {
		this(activity);
	}

	public Activity getActivity() {
		return activity;
	}

	/** The signed-in user's Facebook id, the one the server keeps the profile under. */
	public String getUserId() {
		// Looked up on every call rather than stored, so a change after construction is seen.
		return S.get(activity, S.S_FBID);
	}
}
