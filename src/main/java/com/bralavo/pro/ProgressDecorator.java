package com.bralavo.pro;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.widget.ProgressBar;

/**
 * Takes over a progress bar's drawables: each progress layer (android.R.id.progress and
 * android.R.id.secondaryProgress) is decorated, coloured and patterned on its own, and clipped to
 * the progress only while its clip switch is on. The indeterminate drawable can be coloured.
 * Colours and clip switches start from the bar's Progress attributes.
 */
public class ProgressDecorator {

    /**
     * Gets a progress layer with its clip or scale wrapper removed. Colours apply only if it
     * returns a TintDrawable, and patterns only if it returns a ShimmerDrawable.
     */
    public interface DrawableDecorator {
        Drawable decorate(Drawable drawable);
    }

    /**
     * The only layers the decorator touches; other layers of a LayerDrawable are left as they are.
     */
    private static final int[] LAYER_IDS = { android.R.id.progress, android.R.id.secondaryProgress };

    private final ProgressBar bar;
    private final DrawableDecorator decorator;
    private boolean passThrough;
    private AnimatedWrapperDrawable indeterminate;

    public final Layers layers = new Layers();

    public ProgressDecorator(ProgressBar bar, AttributeSet attrs, int defStyle, DrawableDecorator decorator) {
        this.bar = bar;
        this.decorator = decorator;

        ProgressAttributes attrHelper = AttributeCache.getInstance(ProgressAttributes.class);
        // The styled array is recycled below, so every value is read out before that.
        TypedArray a = bar.getContext().obtainStyledAttributes(attrs, attrHelper.getSortedIds(), defStyle, 0);
        // Clip switches are stored before setProgressDrawable, because clip() reads them while
        // wrapping the layers.
        layers.clipped.put(android.R.id.progress, attrHelper.isProgressClipped(a));
        layers.clipped.put(android.R.id.secondaryProgress, attrHelper.isSecondaryProgressClipped(a));
        int progressColor = attrHelper.getProgressColor(a);
        int secondaryColor = attrHelper.getSecondaryProgressColor(a);
        int indeterminateColor = attrHelper.getIndeterminateProgressColor(a);
        a.recycle();

        // Colours are applied after the drawables are set, since the setters find only layers that
        // are already decorated.
        setProgressDrawable(bar.getProgressDrawable());
        setIndeterminateDrawable(bar.getIndeterminateDrawable());
        // Transparent, the default, leaves a layer untinted.
        if (progressColor != Color.TRANSPARENT) {
            setLayerColor(android.R.id.progress, progressColor);
        }
        if (secondaryColor != Color.TRANSPARENT) {
            setLayerColor(android.R.id.secondaryProgress, secondaryColor);
        }
        if (indeterminateColor != Color.TRANSPARENT) {
            setIndeterminateColor(indeterminateColor);
        }
    }

    /**
     * True while the decorator installs a drawable on the bar, which the bar then passes to the
     * platform.
     */
    public boolean isPassThrough() {
        return passThrough;
    }

    /**
     * A LayerDrawable's progress layers are decorated one by one; any other drawable is decorated
     * whole, as the progress layer.
     */
    public void setProgressDrawable(Drawable drawable) {
        layers.set(drawable);
        install(true, layers.container);
    }

    public void setIndeterminateDrawable(Drawable drawable) {
        // The indeterminate drawable is wrapped so its colour can be set; null clears it.
        indeterminate = drawable != null ? new AnimatedWrapperDrawable(drawable) : null;
        install(false, indeterminate);
    }

    private void install(boolean progress, Drawable drawable) {
        // Cleared in finally, so a throwing setter does not leave the flag on.
        passThrough = true;
        try {
            if (progress) {
                bar.setProgressDrawable(drawable);
            } else {
                bar.setIndeterminateDrawable(drawable);
            }
        } finally {
            passThrough = false;
        }
        // Only the progress drawable has levels to set.
        if (progress) {
            refreshLevels();
        }
    }

    /**
     * The platform skips a drawable it already holds, so the decorator itself gives the layers it
     * put in place the bar's progress and secondary progress.
     */
    private void refreshLevels() {
        // Example: min 0, max 200, progress 50 gives 50 * 10000 / 200 = 2500, a quarter of the
        // full level 10000. The long multiply keeps the product from overflowing int. A range of 0
        // or less gives level 0.
        int range = bar.getMax() - bar.getMin();
        for (int layerId : LAYER_IDS) {
            // A drawable that is not a LayerDrawable counts as the progress layer only and has no
            // secondary layer.
            Drawable layer = layers.container instanceof LayerDrawable
                    ? ((LayerDrawable) layers.container).findDrawableByLayerId(layerId)
                    : layerId == android.R.id.progress ? layers.container : null;
            if (layer != null) {
                int progress = layerId == android.R.id.progress ? bar.getProgress() : bar.getSecondaryProgress();
                layer.setLevel(range > 0 ? (int) ((progress - bar.getMin()) * 10000L / range) : 0);
            }
        }
        bar.invalidate();
    }

    public void setIndeterminateColor(int color) {
        // Without an indeterminate drawable the colour is dropped, not kept for later.
        if (indeterminate != null) {
            indeterminate.setTintColor(color);
            bar.invalidate();
        }
    }

    public void setLayerColor(int layerId, int color) {
        setLayerColors(layerId, ColorStateList.valueOf(color));
    }

    public void setLayerColors(int layerId, ColorStateList colors) {
        Drawable layer = layers.decorated.get(layerId);
        // The colour is dropped when the layer is absent or was not decorated into a TintDrawable.
        if (layer instanceof TintDrawable) {
            ((TintDrawable) layer).setTint(colors);
            bar.invalidate();
        }
    }

    public void setLayerPatternOverlay(int layerId, Bitmap bitmap, boolean animate, int offset) {
        Drawable layer = layers.decorated.get(layerId);
        if (layer instanceof ShimmerDrawable) {
            ((ShimmerDrawable) layer).setPattern(bitmap, animate, offset);
            // A pattern set while detached is not started here.
            if (animate && bar.isAttachedToWindow()) {
                ((ShimmerDrawable) layer).start();
            }
        }
    }

    public void setLayerPatternOffset(int layerId, int offset) {
        Drawable layer = layers.decorated.get(layerId);
        if (layer instanceof ShimmerDrawable) {
            ((ShimmerDrawable) layer).setPatternOffset(offset);
        }
    }

    /**
     * A clipped layer shows only the part up to the progress; an unclipped one shows whole.
     */
    public void setLayerClipped(int layerId, boolean clipped) {
        // Stored even when the layer is absent, so a later setProgressDrawable uses it.
        layers.clipped.put(layerId, clipped);
        Drawable layer = layers.decorated.get(layerId);
        if (layer == null) {
            return;
        }
        // A new clip wrapper is built around the decorated layer, so the earlier ClipDrawable is
        // replaced rather than nested.
        if (layers.container instanceof LayerDrawable) {
            ((LayerDrawable) layers.container).setDrawableByLayerId(layerId, layers.clip(layerId, layer));
        } else {
            layers.container = layers.clip(layerId, layer);
        }
        // For a LayerDrawable the container is the same object as before. The levels are therefore
        // set again by refreshLevels rather than by the bar.
        install(true, layers.container);
    }

    public boolean isLayerClipped(int layerId) {
        // A layer with no stored switch counts as clipped.
        return layers.clipped.get(layerId, true);
    }

    /**
     * Starts every decorated layer that is Animatable, whether or not a pattern was set.
     */
    public void onAttached() {
        for (int i = 0; i < layers.decorated.size(); i++) {
            if (layers.decorated.valueAt(i) instanceof Animatable) {
                ((Animatable) layers.decorated.valueAt(i)).start();
            }
        }
    }

    public void onDetached() {
        for (int i = 0; i < layers.decorated.size(); i++) {
            // Each layer is stopped and, if Detachable, lets go of the callback it holds.
            Drawable layer = layers.decorated.valueAt(i);
            if (layer instanceof Animatable) {
                ((Animatable) layer).stop();
            }
            if (layer instanceof Detachable) {
                ((Detachable) layer).detach();
            }
        }
    }

    /**
     * The decorated progress layers and the drawable that holds them.
     */
    public class Layers {
        final SparseArray<Drawable> decorated = new SparseArray<Drawable>();
        final SparseBooleanArray clipped = new SparseBooleanArray();
        Drawable container;

        void set(Drawable drawable) {
            // Old decorations are dropped first, and a layer absent from the new drawable stays
            // absent.
            decorated.clear();
            container = drawable;
            if (drawable instanceof LayerDrawable) {
                LayerDrawable layerDrawable = (LayerDrawable) drawable;
                for (int layerId : LAYER_IDS) {
                    Drawable layer = layerDrawable.findDrawableByLayerId(layerId);
                    if (layer != null) {
                        // The given LayerDrawable is changed in place, with the clipped decorated
                        // layer replacing the original entry.
                        Drawable decoratedLayer = decorator.decorate(unwrap(layer));
                        decorated.put(layerId, decoratedLayer);
                        layerDrawable.setDrawableByLayerId(layerId, clip(layerId, decoratedLayer));
                    }
                }
            } else if (drawable != null) {
                Drawable decoratedLayer = decorator.decorate(unwrap(drawable));
                decorated.put(android.R.id.progress, decoratedLayer);
                // A plain drawable is replaced whole by its clip wrapper, or by the decorated
                // layer when unclipped.
                container = clip(android.R.id.progress, decoratedLayer);
            }
        }

        /** The art inside the clip or scale wrapper a style puts around a layer. */
        private Drawable unwrap(Drawable layer) {
            // Only one level of wrapping is removed, and a wrapper with no inner drawable is kept
            // as it is.
            return layer instanceof DrawableWrapper && ((DrawableWrapper) layer).getDrawable() != null
                    ? ((DrawableWrapper) layer).getDrawable() : layer;
        }

        Drawable clip(int layerId, Drawable layer) {
            // Clipped horizontally from the start edge, so a rising level reveals the layer from
            // the start side.
            return isLayerClipped(layerId) ? new ClipDrawable(layer, Gravity.START, ClipDrawable.HORIZONTAL) : layer;
        }

        /**
         * Gives every decorated layer the bounds of the bar's progress drawable once the bar is
         * measured.
         */
        public void updateBounds() {
            Drawable progress = bar.getProgressDrawable();
            // Before the bar has a progress drawable nothing is resized.
            if (progress == null) {
                return;
            }
            Rect bounds = progress.getBounds();
            for (int i = 0; i < decorated.size(); i++) {
                Drawable layer = decorated.valueAt(i);
                // Empty bounds, as before the first layout, are skipped, and so are bounds that
                // already match.
                if (!bounds.isEmpty() && !bounds.equals(layer.getBounds())) {
                    layer.setBounds(bounds);
                }
            }
        }
    }
}
