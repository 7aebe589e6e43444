package com.bralavo.pro;

/**
 * A drawable that holds on to another's callback and lets go of it when its view is detached.
 */
public interface Detachable {
    /**
     * Called when the view is detached; releases the callback the drawable holds.
     */
    void detach();
}
