package com.bralavo.pro;

/**
 * The lock a widget takes from the library when it is built, and ticks as it works.
 */
public interface ChildLayoutLock {
	void tick();
}
