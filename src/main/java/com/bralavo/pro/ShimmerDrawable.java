package com.bralavo.pro;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * A tinted wrapper that lays a repeating bitmap pattern over the wrapped drawable's pixels, shifted
 * by an offset; an animated pattern moves along by itself while the drawable runs.
 */
public class ShimmerDrawable extends AnimatedWrapperDrawable {
    /**
     * Each step waits 50 ms and shifts the pattern 2 px, so an animated pattern travels about 40
     * px a second.
     */
    private static final int FRAME_DELAY = 50;
    private static final int FRAME_STEP = 2;

    private final Paint patternPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Matrix patternMatrix = new Matrix();
    private Bitmap pattern;
    private boolean animatePattern;
    private int patternOffset;
    private boolean shimmering;

    private final Runnable shimmerStep = new Runnable() {
        @Override
        public void run() {
            // A step still queued after stopShimmer sees the flag cleared and does not reschedule
            // itself.
            if (shimmering) {
                patternOffset += FRAME_STEP;
                refreshCache();
                invalidateSelf();
                scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_DELAY);
            }
        }
    };

    public ShimmerDrawable(Drawable drawable) {
        super(drawable);
        // SRC_ATOP keeps the pattern on pixels the wrapped drawable already drew, so transparent
        // areas stay clear.
        patternPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
    }

    /**
     * A null bitmap takes the pattern off.
     */
    public void setPattern(Bitmap bitmap, boolean animate, int offset) {
        pattern = bitmap;
        animatePattern = animate;
        patternOffset = offset;
        // Tiling on both axes means any offset still covers the whole bounds.
        patternPaint.setShader(bitmap != null ? new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT) : null);
        // Turning animation off stops a running shimmer; turning it on starts nothing until
        // start() is called.
        if (!animate) {
            stopShimmer();
        }
        refreshCache();
        invalidateSelf();
    }

    public void setPatternOffset(int offset) {
        patternOffset = offset;
        refreshCache();
        invalidateSelf();
    }

    @Override
    boolean canDrawDirect() {
        // Any pattern makes this false, whatever the superclass would answer.
        return pattern == null && super.canDrawDirect();
    }

    @Override
    protected void drawOverlay(Canvas canvas) {
        super.drawOverlay(canvas);
        if (pattern != null) {
            // The shader origin is the bounds' top-left plus the offset, so the tiles slide
            // sideways as the offset grows.
            patternMatrix.setTranslate(getBounds().left + patternOffset, getBounds().top);
            patternPaint.getShader().setLocalMatrix(patternMatrix);
            canvas.drawRect(getBounds(), patternPaint);
        }
    }

    @Override
    public void start() {
        super.start();
        // The shimmering check keeps a second start() from queuing a second step chain.
        if (pattern != null && animatePattern && !shimmering) {
            shimmering = true;
            scheduleSelf(shimmerStep, SystemClock.uptimeMillis() + FRAME_DELAY);
        }
    }

    @Override
    public void stop() {
        stopShimmer();
        super.stop();
    }

    private void stopShimmer() {
        if (shimmering) {
            shimmering = false;
            unscheduleSelf(shimmerStep);
        }
    }

    @Override
    public boolean isRunning() {
        // Reports running while the shimmer steps, even when the superclass is idle.
        return shimmering || super.isRunning();
    }
}
