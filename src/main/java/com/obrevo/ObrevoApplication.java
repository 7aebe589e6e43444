package com.obrevo;

import android.app.Application;

import com.bralavo.pro.BralaVoLibrary;

/**
 * Hands the library the app's Application before any of its classes is used.
 */
public class ObrevoApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// Application.onCreate runs before any activity is created, so init comes before any use
		// of the library.
		BralaVoLibrary.init(this);
	}
}
