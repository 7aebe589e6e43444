package com.bralavo.pro;

import android.app.Application;

/**
 * The library's entry point: the app's Application, set by the app before any library class is
 * used, and the lock each widget takes.
 */
public class BralaVoLibrary {

	private static Application application;

	private BralaVoLibrary() {
	}

	/**
	 * A later call replaces the stored Application.
	 */
	public static void init(Application app) {
		application = app;
	}

	/** The app's Application, or null before the app has set it. */
	public static Application getApplication() {
		return application;
	}

	/**
	 * Each call builds a new handler and lock, so repeated calls never return the same one.
	 */
	public static ChildLayoutLock getComponent() {
		return ComponentProvider.getComponent();
	}
}
