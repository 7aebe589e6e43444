/*
 * Autocomplete text field drawn as lined note paper. The constructor reads line, margin and paper
 * colors and the margin width from STYLE_ATTRS, then creates a NotePaperDrawer from this view. The
 * background drawable is held in a field rather than handed to View, and onDraw paints it, then
 * the drawer's decorations, then the text on top. The margin width is kept as extra left padding
 * after construction and whenever a background is set; the background's own padding then replaces
 * the previous padding.
 */
package com.bralavo.widget.editor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import com.bralavo.pro.NotePaperAttributes;
import com.bralavo.pro.NotePaperDrawer;
import com.bralavo.pro.NotePaperDrawerFactory;

public class AutoCompleteNoteEditor extends AutoCompleteTextView implements NoteInterface {

    private final NotePaperDrawer decorator;

    private Drawable background;
    /**
     * Created on first use because setBackgroundDrawable can run from the View constructor, before
     * this class's constructor body runs.
     */
    private Rect paddingRect;

    /**
     * Set when the background or the frame changes; onDraw resizes the background to the view and
     * clears it.
     */
    private boolean boundsChanged;

    private int paperColor;
    private int lineColor;
    private int marginColor;
    private int marginWidth;

    private int paperColorType;

    private boolean shouldDrawMargin;
    private boolean shouldDrawLine;

    public AutoCompleteNoteEditor(Context context) {
        this(context, null);

    }

    public AutoCompleteNoteEditor(Context context, AttributeSet attributes) {
        super(context, attributes);

        readStyleAttributes(context, attributes);

        decorator = NotePaperDrawerFactory.create(this);

        // A background set during the super constructor computed padding while shouldDrawMargin
        // was still false, so the margin is added here.
        if (shouldDrawMargin) {

            int left = getPaddingLeft() + marginWidth;

            setPadding(left, getPaddingTop(), getPaddingRight(), getPaddingBottom());

        }
    }

    private void readStyleAttributes(Context context, AttributeSet attributes) {

        final NotePaperAttributes styleAttrs = STYLE_ATTRS;
        final TypedArray array = context.obtainStyledAttributes(attributes, styleAttrs.getSortedIds());

        setShouldDrawLine(styleAttrs.isLineDrawn(array));
        setShouldDrawMargin(styleAttrs.isMarginDrawn(array));

        setPaperColor(styleAttrs.getPaperColor(array));
        setPaperColorType(styleAttrs.getPaperColorType(array));

        setLineColor(styleAttrs.getLineColor(array));
        setMarginColor(styleAttrs.getMarginColor(array));

        setMarginWidth(styleAttrs.getMarginWidth(array));

        array.recycle();

    }

    private Rect obtainPaddingRect() {

        if (paddingRect == null) {

            paddingRect = new Rect();

        }

        return paddingRect;

    }

    /**
     * Replaces the View background path entirely; super is not called, so View never draws this
     * drawable and this class draws it in onDraw.
     */
    @Override
    public void setBackgroundDrawable(Drawable d) {

        // The old drawable drops its callback so it no longer invalidates this view.
        if (background != null) {

            background.setCallback(null);

        }

        background = d;

        // The new drawable is sized at the next draw and takes this view's callback and state now.
        boundsChanged = true;

        if (d != null) {

            // The callback is set only while attached; onAttachedToWindow sets it otherwise.
            if (isAttachedToWindow()) {

                d.setCallback(this);

            }

            if (d.isStateful()) {

                d.setState(getDrawableState());

            }

        }

        invalidate();

        final Rect r = obtainPaddingRect();

        r.setEmpty();

        if (d != null) {

            d.getPadding(r);

        }

        // Example: drawable padding left 12 with a 24 pixel margin gives a left padding of 36; a
        // null drawable gives 0 plus the margin.
        int left = r.left;

        if (shouldDrawMargin) {

            left += marginWidth;

        }

        // All four paddings are replaced, so padding set earlier is lost when a background is set.
        setPadding(left, r.top, r.right, r.bottom);

    }

    @Override
    protected int getSuggestedMinimumHeight() {

        // The background's minimum height raises the suggested minimum but never lowers it.
        int h = super.getSuggestedMinimumHeight();

        if (background != null) {

            int bh = background.getMinimumHeight();

            if (h < bh) {

                h = bh;

            }

        }

        return h;

    }

    @Override
    protected int getSuggestedMinimumWidth() {

        int w = super.getSuggestedMinimumWidth();

        if (background != null) {

            int bw = background.getMinimumWidth();

            if (w < bw) {

                w = bw;

            }

        }

        return w;

    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {

        // Any change in position or size marks the background for resizing at the next draw.
        if (l != getLeft() || r != getRight() || t != getTop() || b != getBottom()) {

            boundsChanged = true;

        }

        return super.setFrame(l, t, r, b);

    }

    /**
     * Accepting the background lets its invalidate and animation requests reach this view.
     */
    @Override
    protected boolean verifyDrawable(Drawable who) {

        return who == background || super.verifyDrawable(who);

    }

    @Override
    protected void drawableStateChanged() {

        Drawable d = background;

        if (d != null && d.isStateful()) {

            d.setState(getDrawableState());

        }

        super.drawableStateChanged();

    }

    @Override
    protected void onDraw(Canvas canvas) {

        final Drawable background = this.background;

        if (background != null) {

            final int scrollX = getScrollX();
            final int scrollY = getScrollY();

            if (boundsChanged) {

                background.setBounds(0, 0, getWidth(), getHeight());

                boundsChanged = false;

            }

            // The OR is zero only when both scroll offsets are zero. Otherwise the canvas is
            // shifted back by the scroll, so the background stays fixed to the view while the text
            // scrolls.
            if ((scrollX | scrollY) == 0) {

                background.draw(canvas);

            } else {

                canvas.translate(scrollX, scrollY);

                background.draw(canvas);

                // Undoing the shift keeps the decorations and text in scrolled content
                // coordinates.
                canvas.translate(-scrollX, -scrollY);

            }

        }

        // Decorations are drawn after the background and before the text, so they sit behind the
        // text.
        decorator.drawDecorations(canvas);

        super.onDraw(canvas);

    }

    @Override
    protected void onAttachedToWindow() {

        super.onAttachedToWindow();

        if (background != null) {

            background.setCallback(this);

        }
    }

    /**
     * Clearing the callback on detach means the drawable does not keep this view as its callback
     * while detached.
     */
    @Override
    protected void onDetachedFromWindow() {

        super.onDetachedFromWindow();

        if (background != null) {

            background.setCallback(null);

        }
    }

    @Override
    public int getLineColor() {

        return lineColor;

    }
    @Override
    public void setLineColor(int lineColor) {

        this.lineColor = lineColor;

    }
    @Override
    public int getMarginColor() {

        return marginColor;

    }
    @Override
    public void setMarginColor(int marginColor) {

        this.marginColor = marginColor;

    }
    @Override
    public int getPaperColor() {

        return paperColor;

    }
    @Override
    public void setPaperColor(int paperColor) {

        this.paperColor = paperColor;

    }
    @Override
    public int getPaperColorType() {

        return paperColorType;

    }
    @Override
    public void setPaperColorType(int paperColorType) {

        this.paperColorType = paperColorType;

    }
    @Override
    public boolean getShouldDrawMargin() {

        return shouldDrawMargin;

    }
    @Override
    public void setShouldDrawMargin(boolean shouldDrawMargin) {

        this.shouldDrawMargin = shouldDrawMargin;

    }
    @Override
    public boolean getShouldDrawLine() {

        return shouldDrawLine;

    }
    @Override
    public void setShouldDrawLine(boolean shouldDrawLine) {

        this.shouldDrawLine = shouldDrawLine;

    }

    @Override
    public int getMarginWidth() {

        return marginWidth;

    }

    /**
     * Setters only store values; nothing here invalidates or re-pads, so a new margin width
     * reaches the padding only at the next setBackgroundDrawable.
     */
    @Override
    public void setMarginWidth(int marginWidth) {

        this.marginWidth = marginWidth;

    }
}
