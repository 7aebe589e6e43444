/*
 * Shows the wrapped drawable as a pie that fills clockwise from the top as the level rises.
 * TintDrawable renders the wrapped drawable into its cached bitmap, then drawOverlay clears the
 * sector that the level does not cover.
 */
package com.bralavo.pro;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Drawable that shows the wrapped drawable only within a pie sector proportional to its level
 */
public class RingProgressDrawable extends TintDrawable {
    private static final RectF arcBounds = new RectF();
    private static final Rect tmpBounds = new Rect();
    private static final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    static {
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public RingProgressDrawable(Drawable wrapped) {
        super(wrapped);
    }

    @Override
    protected void drawOverlay(Canvas canvas) {
        super.drawOverlay(canvas);

        final int level = getLevel();
        // Levels run from 0 to 10000. Level 2500 gives 90 degrees, so the cleared arc starts at 0
        // (three o'clock) and sweeps 270 degrees, leaving the quarter from twelve to three
        // o'clock.
        final int angle = (int)(level / 10000.0 * 360.0);

        final Rect currentBounds = RingProgressDrawable.tmpBounds;
        final RectF arcBounds = RingProgressDrawable.arcBounds;
        copyBounds(currentBounds);
        arcBounds.set(currentBounds);

        // The arc box grows to a square whose side is the bounds' diagonal, so the circle reaches
        // the corners; 30 by 40 bounds give a diagonal of 50 and insets of -10 and -5.
        float radius = (float)Math.sqrt((currentBounds.width() * currentBounds.width()) + (currentBounds.height() * currentBounds.height()));
        float widthAdjustment = (radius - currentBounds.width()) / 2f;
        float heightAdjustment = (radius - currentBounds.height()) / 2f;
        arcBounds.inset(-widthAdjustment, -heightAdjustment);

        canvas.drawArc(
            arcBounds,
            angle - 90,
            360 - angle,
            true,
            clearPaint
        );
    }

    @Override
    boolean canDrawDirect() {
        // Forces the cached path, because the overlay is drawn only into the cache.
        return false;
    }

    @Override
    protected boolean onLevelChange(int level) {
        // Don't apply levels to the base. Keep it static.
        getWrapped().setLevel(10000);
        // The level shows only through the overlay, so the cache is rebuilt with the wrapped
        // drawable held at full level.
        refreshCache();
        invalidateSelf();
        return true;
    }
}
