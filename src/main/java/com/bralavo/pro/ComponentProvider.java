package com.bralavo.pro;

/**
 * Picks the handler that checks the app, and hands out the lock it gives.
 */
public abstract class ComponentProvider {

	/**
	 * Takes any arguments, but getComponent calls it with none.
	 */
	public abstract ConfigStrings createHandler(Object... args);

	/**
	 * A new handler and a new lock on every call; call it on a Looper thread.
	 */
	public static ChildLayoutLock getComponent() {
		return new RandomEntryFactory().createHandler().handle();
	}
}
