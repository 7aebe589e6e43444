package com.bralavo.pro;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * Wraps a drawable and forwards animation control to it when it is {@link Animatable}.
 * Callbacks from the wrapped drawable refresh the cached frame and are passed on through
 * {@link #invalidateSelf()}, {@link #scheduleSelf(Runnable, long)} and {@link #unscheduleSelf(Runnable)}.
 */
public class AnimatedWrapperDrawable extends TintDrawable implements Animatable, Drawable.Callback, Detachable {

    public AnimatedWrapperDrawable(Drawable drawable) {
        super(drawable);
        // Takes over the wrapped drawable's callback so its frames pass through this wrapper;
        // detach must be called to release it.
        drawable.setCallback(this);
    }

    @Override
    public void start() {
        Drawable drawable = getWrapped();

        if (drawable instanceof Animatable) {
            ((Animatable)drawable).start();
        }
    }

    @Override
    public void stop() {
        Drawable drawable = getWrapped();

        if (drawable instanceof Animatable) {
            ((Animatable)drawable).stop();
        }
    }

    @Override
    public boolean isRunning() {
        Drawable drawable = getWrapped();

        return (drawable instanceof Animatable) ? ((Animatable)drawable).isRunning() : false;
    }

    @Override
    public void detach() {
        // Clearing the callback stops the wrapped drawable from reaching this wrapper after it is
        // detached.
        Drawable drawable = getWrapped();
        if (drawable != null) {
            drawable.setCallback(null);
        }
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // The wrapped drawable's new frame is redrawn into the tint cache before this wrapper is
        // invalidated.
        refreshCache();
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        refreshCache();
        // The next frame runs at the time the wrapped drawable asked for.
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        refreshCache();
        unscheduleSelf(what);
    }
}
