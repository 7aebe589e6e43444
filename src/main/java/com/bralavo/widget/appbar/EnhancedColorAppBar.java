/*
 * Extends the standard app bar so that its background and separator are wrapped in TintDrawable
 * and share one tint colour. The tint is read from attributes in the constructor. Each drawable
 * passed in later is either wrapped or re-tinted with the current colour before the superclass
 * stores it.
 */
package com.bralavo.widget.appbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.bralavo.pro.AttributeCache;
import com.bralavo.pro.TintAttributes;
import com.bralavo.pro.TintDrawable;

public class EnhancedColorAppBar extends StandardAppBar {
    private int tintColor = 0;

    public EnhancedColorAppBar(Context context) {
        this(context, null);
    }

    public EnhancedColorAppBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        TintAttributes tintAttrs = AttributeCache.getInstance(TintAttributes.class);
        TypedArray a = context.obtainStyledAttributes(attrs, tintAttrs.getSortedIds());
        int tint = tintAttrs.getTint(a);
        setTintColor(tint);
        a.recycle();
    }

    /**
     * The superclass constructor calls this before tintColor is read, so the first separator is
     * tinted with 0 until setTintColor runs. A TintDrawable passed in is re-tinted rather than
     * wrapped again.
     */
    @Override
    void setSeparatorDrawable(Drawable background) {
        final TintDrawable tinted;
        if (!(background instanceof TintDrawable)) {
            tinted = new TintDrawable(background, tintColor);
        } else {
            tinted = (TintDrawable) background;
            tinted.setTintColor(tintColor);
        }

        super.setSeparatorDrawable(tinted);
    }

    @SuppressWarnings("deprecation")
    public void setBackgroundDrawable(final Drawable background) {
        // A null background is passed through unwrapped, so no tint applies until a drawable is
        // set.
        if (background == null) {
            super.setBackgroundDrawable(background);
        } else {
            final TintDrawable tinted;
            if (!(background instanceof TintDrawable)) {
                tinted = new TintDrawable(background, tintColor);
            } else {
                tinted = (TintDrawable) background;
                tinted.setTintColor(tintColor);
            }

            super.setBackgroundDrawable(tinted);
        }
    }

    public void setTintColor(final int tintColor) {
        this.tintColor = tintColor;

        // The stored drawables are re-tinted only while a background exists. The casts rely on
        // both drawables having been wrapped by the setters above.
        if (getBackground() != null) {
            TintDrawable tintDrawable;
            tintDrawable = (TintDrawable) getBackground();
            if (tintDrawable != null)
                tintDrawable.setTintColor(tintColor);
            tintDrawable = (TintDrawable) getSeparatorDrawable();
            if (tintDrawable != null)
                tintDrawable.setTintColor(tintColor);
            invalidate();
        }
    }

}
