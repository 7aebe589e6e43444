/*
 * A DecoratedProgressBar whose two progress layers can be clipped or left whole. The flags are
 * read from styled attributes at construction and can be changed or queried later through its
 * setters and getters, all of which go to the shared progressHelper.
 */
package com.bralavo.widget.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.bralavo.pro.AttributeCache;
import com.bralavo.pro.DecoratedProgressBar;
import com.bralavo.pro.ProgressAttributes;

public class EnhancedProgressBar extends DecoratedProgressBar {

    public EnhancedProgressBar(Context context) {
        this(context, (AttributeSet)null);
    }

    public EnhancedProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public EnhancedProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Runs only after the superclass constructor, so progressHelper is already available to
        // the clip setters.
        loadStyledAttributes(context, attrs, defStyle);
    }
    
    private void loadStyledAttributes(Context context, AttributeSet attrs, int defStyle) {

        ProgressAttributes attrHelper = AttributeCache.getInstance(ProgressAttributes.class);
       
        // The TypedArray is recycled at the end of this method once both clip flags have been
        // read.
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, attrHelper.getSortedIds());

        setClipProgress(attrHelper.isProgressClipped(styledAttributes));
        setClipSecondaryProgress(attrHelper.isSecondaryProgressClipped(styledAttributes));

        styledAttributes.recycle();
    }
 

    /**
     * Affects only the android.R.id.progress layer; the secondary layer keeps its own flag.
     */
    public void setClipProgress(boolean clipProgress) {
        progressHelper.setLayerClipped(android.R.id.progress, clipProgress);
    }
    
    public void setClipSecondaryProgress(boolean clipSecondary) {
        progressHelper.setLayerClipped(android.R.id.secondaryProgress, clipSecondary);
    }
    
    /**
     * Reports the flag progressHelper holds for the layer, whether it came from attributes or from
     * a setter.
     */
    public boolean isProgressClipped() {
        return progressHelper.isLayerClipped(android.R.id.progress);
    }
    
    public boolean isSecondaryProgressClipped() {
        return progressHelper.isLayerClipped(android.R.id.secondaryProgress);
    }
}
