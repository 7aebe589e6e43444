package com.bralavo.pro;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A Drawable that wraps another, which may be null, and passes bounds, level, state, padding,
 * intrinsic size, alpha and colour filter through to it. It does not take over the wrapped
 * drawable's callback; subclasses that need it do so themselves.
 */
public abstract class WrapperDrawable extends Drawable {

    /**
     * Subclasses may swap this, but must set the new drawable's bounds themselves, since
     * onBoundsChange only runs when the bounds change.
     */
    protected Drawable wrapped;

    public WrapperDrawable(Drawable wrapped) {
        this.wrapped = wrapped;
    }

    public Drawable getWrapped() {
        return wrapped;
    }

    @Override
    public void draw(Canvas canvas) {
        // With nothing wrapped, this draws nothing and the drawable reports transparent, -1
        // intrinsic size and 0 minimum size.
        if (wrapped != null) {
            wrapped.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (wrapped != null) {
            wrapped.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (wrapped != null) {
            wrapped.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return wrapped != null ? wrapped.getOpacity() : PixelFormat.TRANSPARENT;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (wrapped != null) {
            // The wrapped drawable copies these bounds into its own Rect.
            wrapped.setBounds(bounds);
        }
    }

    @Override
    protected boolean onLevelChange(int level) {
        // The result tells the caller whether the look changed; false when nothing is wrapped.
        return wrapped != null && wrapped.setLevel(level);
    }

    @Override
    protected boolean onStateChange(int[] state) {
        return wrapped != null && wrapped.setState(state);
    }

    @Override
    public boolean isStateful() {
        return wrapped != null && wrapped.isStateful();
    }

    @Override
    public boolean getPadding(Rect padding) {
        if (wrapped != null) {
            return wrapped.getPadding(padding);
        }
        // With nothing wrapped, the base Drawable's padding answer is used.
        return super.getPadding(padding);
    }

    @Override
    public int getIntrinsicWidth() {
        return wrapped != null ? wrapped.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return wrapped != null ? wrapped.getIntrinsicHeight() : -1;
    }

    @Override
    public int getMinimumWidth() {
        return wrapped != null ? wrapped.getMinimumWidth() : 0;
    }

    @Override
    public int getMinimumHeight() {
        return wrapped != null ? wrapped.getMinimumHeight() : 0;
    }
}
