package com.bralavo.pro;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Shares a single reusable {@link Canvas} and its backing bitmap.
 */
public class CanvasPool implements Resource {

    public static interface PoolKey {
    }

    private static final DisplayMetrics metrics = new DisplayMetrics();
    private static final SparseIntArray refCounts = new SparseIntArray();

    private final HashMap<String, SoftReference<CanvasHolder>> canvases = new HashMap<String, SoftReference<CanvasHolder>>();
    private static final String CANVAS_KEY = "key.canvas";

    CanvasPool() {
    }

    /**
     * Every key shares one canvas; asking for it updates its size to the given bounds, so a caller
     * must finish drawing before another key acquires it.
     */
    public CanvasHolder acquire(PoolKey key, Rect bounds) {
        CanvasHolder canvas = null;
        SoftReference<CanvasHolder> ref = canvases.get(CANVAS_KEY);
        if (ref != null) {
            canvas = ref.get();
        }
        if (canvas == null) {
            // gone or never existed, create new.
            clearCounts();
            canvas = createHolder(bounds);
            if (canvas != null) {
                canvases.put(CANVAS_KEY, new SoftReference<CanvasHolder>(canvas));
            }
        } else {
            canvas.update(bounds);
        }
        // Counts the key, so the canvas is kept until every key that acquired it has released it.
        touch(key);
        return canvas;
    }

    /**
     * Sets the reference count of the given key to one
     */
    private void touch(PoolKey key) {
        // Counts are keyed by hash code, so two keys with equal hashes share one count.
        refCounts.put(key.hashCode(), 1);
    }

    /**
     * Removes the reference count of the given key.
     */
    private void forget(PoolKey key) {
        refCounts.delete(key.hashCode());
    }

    /**
     * Get the number of active references to canvases in this pool
     */
    private int size() {
        return refCounts.size();
    }

    /**
     * Clears the active references
     */
    private void clearCounts() {
        refCounts.clear();
    }

    /**
     * Releases the given key's hold on the shared canvas
     */
    public void release(PoolKey key) {
        SoftReference<CanvasHolder> ref = canvases.get(CANVAS_KEY);
        if (ref != null) {
            CanvasHolder item = ref.get();
            if (item != null) {
                forget(key);
                // The bitmap is recycled only once no counted keys remain.
                if (size() <= 0) {
                    // Recycle the bitmap and drop the cached entry.
                    if (item.bitmap != null) {
                        item.bitmap.recycle();
                    }
                    // A null entry makes the next acquire build a new holder.
                    canvases.put(CANVAS_KEY, null);
                }
            }
        }
    }

    /**
     * Create a new {@link CanvasHolder}
     */
    private CanvasHolder createHolder(Rect bounds) {
        CanvasHolder canvas = null;
        try {
            canvas = new CanvasHolder(bounds);
        } catch (Exception e) {
            // A failure to build the holder is logged and null is returned, so acquire may return
            // null.
            e.printStackTrace();
        }
        return canvas;
    }

    public static class CanvasHolder {
        private static final Rect tmpRect = new Rect();

        public Bitmap bitmap;
        public Canvas canvas;

        private CanvasHolder(Rect bounds) {
            update(bounds);
        }

        public void update(Rect bounds) {
            final DisplayMetrics metrics = CanvasPool.metrics;
            ScreenUtils.getMetrics(metrics);

            int width = bounds.width();
            int height = bounds.height();

            if (canvas == null) {
                allocate(metrics, width, height);
                canvas = new Canvas(bitmap);
            }

            // Restores any saves left by a previous user, its clip included, back to save count
            // one.
            if (canvas.getSaveCount() > 1) {
                canvas.restoreToCount(1);
            }

            // if bitmap does not have sufficient area, recreate it
            int bmpW = bitmap.getWidth();
            int bmpH = bitmap.getHeight();
            // The bitmap only grows; a smaller request reuses the larger bitmap and clips to the
            // asked size.
            if (bmpW < width || bmpH < height) {
                allocate(metrics, bounds.width(), bounds.height());
                canvas.setBitmap(bitmap);
            }

            // Cleared to transparent so content from the previous user does not show through.
            bitmap.eraseColor(android.graphics.Color.TRANSPARENT);
            canvas.setMatrix(null);

            tmpRect.set(0, 0, width, height);
            // The clip goes in its own save, which the next update restores away, so an earlier,
            // smaller clip does not limit this user.
            canvas.save();
            canvas.clipRect(0, 0, tmpRect.width(), tmpRect.height());
        }

        private void allocate(DisplayMetrics metrics, int bmpWidth,
                             int bmpHeight) {
            boolean allocated = false;
            if (bitmap != null) {
                // Keeps the larger of old and new sizes so the bitmap never shrinks when regrown.
                bmpWidth = Math.max(bitmap.getWidth(), bmpWidth);
                bmpHeight = Math.max(bitmap.getHeight(), bmpHeight);
                bitmap.recycle();
                bitmap = null;
            }
            // createBitmap rejects zero sizes, so empty bounds still give a 1x1 bitmap.
            bmpWidth = Math.max(1, bmpWidth);
            bmpHeight = Math.max(1, bmpHeight);
            // Up to three ARGB tries; after a failure the size is capped to the screen, e.g.
            // 3000x500 on a 1080x1920 screen becomes 1080x500.
            for (int ii = 0; !allocated && ii < 3; ii++) {
                try {
                    bitmap = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.ARGB_8888);
                    allocated = true;
                } catch (OutOfMemoryError oom) {
                    if (bitmap != null) {
                        bitmap.recycle();
                        bitmap = null;
                    }
                    bmpWidth = Math.min(metrics.widthPixels, bmpWidth);
                    bmpHeight = Math.min(metrics.heightPixels, bmpHeight);
                    allocated = false;
                }
            }

            if (bitmap == null || !allocated) {
                // Last resort is RGB_565 at half the bytes per pixel, which has no alpha channel;
                // if this also fails the error propagates.
                bitmap = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.RGB_565);
            }

            bitmap.setDensity(metrics.densityDpi);
        }
    }
}
