/*
 * Displays read-only text over a paper background: the view holds its own background drawable,
 * paints it in onDraw, paints the NotePaperDrawer's decorations over it, and then has the
 * superclass draw the text. The constructor reads style values from STYLE_ATTRS before creating
 * the drawer. When the margin is on, its width widens the left padding at construction and on each
 * background change. The frameChanged flag, set by setFrame and setBackgroundDrawable, defers
 * sizing the drawable until the next draw.
 */
package com.bralavo.widget.editor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bralavo.pro.NotePaperAttributes;
import com.bralavo.pro.NotePaperDrawer;
import com.bralavo.pro.NotePaperDrawerFactory;

public class NoteView extends TextView implements NoteInterface {

    private Rect paddingRect;
    private Drawable background;
    private boolean frameChanged;

    private int paperColor;
    private int paperColorType;
    private int lineColor;
    private int marginColor;
    private boolean shouldDrawLine;
    private boolean shouldDrawMargin;
    private int marginWidth;

    private final NotePaperDrawer decorator;

    public NoteView(Context context) {
        this(context, null);
    }

    public NoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
        // Built after initAttributes, so the style fields are already set when the factory is
        // handed this view.
        decorator = NotePaperDrawerFactory.create(this);
        // Padding applied during superclass construction came before the margin flag was known, so
        // the margin is added now. For example, a left padding of 10 plus a margin width of 20
        // gives 30.
        if (shouldDrawMargin) {
            setPadding(getPaddingLeft() + marginWidth, getPaddingTop(), getPaddingRight(), getPaddingBottom());
        }
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        final NotePaperAttributes atts = STYLE_ATTRS;
        final TypedArray a = context.obtainStyledAttributes(attrs, atts.getSortedIds());

        setShouldDrawLine(atts.isLineDrawn(a));
        setShouldDrawMargin(atts.isMarginDrawn(a));
        setPaperColor(atts.getPaperColor(a));
        setPaperColorType(atts.getPaperColorType(a));
        setLineColor(atts.getLineColor(a));
        setMarginColor(atts.getMarginColor(a));
        setMarginWidth(atts.getMarginWidth(a));

        a.recycle();
    }

    /**
     * Lazily created, so it still works when setBackgroundDrawable is reached from the superclass
     * constructor, before this class's field initializers have run.
     */
    private Rect getPaddingRect() {
        if (paddingRect == null) {
            paddingRect = new android.graphics.Rect();
        }
        return paddingRect;
    }

    /**
     * The drawable stays in this class instead of the superclass, and onDraw paints it. The
     * padding becomes the drawable's padding, or all zero for null, with the margin width added to
     * the left when the margin is on.
     */
    @Override
    public void setBackgroundDrawable(Drawable d) {
        if (background != null) {
            background.setCallback(null);
        }
        background = d;
        // The new drawable is sized at the next draw and takes this view's callback and state now.
        frameChanged = true;
        if (d != null) {
            if (isAttachedToWindow()) {
                d.setCallback(this);
            }
            if (d.isStateful()) {
                d.setState(getDrawableState());
            }
        }
        invalidate();

        Rect padding = getPaddingRect();
        padding.setEmpty();

        if (d != null) {
            d.getPadding(padding);
        }
        if (shouldDrawMargin) {
            padding.left += marginWidth;
        }
        setPadding(padding.left, padding.top, padding.right, padding.bottom);
    }

    /**
     * Uses the larger of the superclass minimum and the background's minimum height; for example,
     * 40 and 64 give 64. The width method below applies the same rule.
     */
    @Override
    protected int getSuggestedMinimumHeight() {
        int suggestedMinHeight = super.getSuggestedMinimumHeight();

        if (background != null) {
            final int minHeight = background.getMinimumHeight();
            if (suggestedMinHeight < minHeight) {
                suggestedMinHeight = minHeight;
            }
        }

        return suggestedMinHeight;
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        int suggestedMinWidth = super.getSuggestedMinimumWidth();

        if (background != null) {
            final int minWidth = background.getMinimumWidth();
            if (suggestedMinWidth < minWidth) {
                suggestedMinWidth = minWidth;
            }
        }

        return suggestedMinWidth;
    }

    /**
     * Marks the frame only when an edge actually changes; onDraw resizes the drawable afterwards.
     */
    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        if (l != getLeft() || r != getRight() || t != getTop() || b != getBottom()) {
            frameChanged = true;
        }
        return super.setFrame(l, t, r, b);
    }

    /**
     * Recognising the background lets invalidations it sends through its callback redraw this
     * view.
     */
    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == background || super.verifyDrawable(who);
    }

    @Override
    protected void drawableStateChanged() {
        final Drawable d = background;
        if (d != null && d.isStateful()) {
            d.setState(getDrawableState());
        }
        super.drawableStateChanged();
    }

    /**
     * Paints the background, then the paper decorations, then the superclass text, so later layers
     * cover earlier ones.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        final Drawable d = background;
        if (d != null) {
            final int sx = getScrollX();
            final int sy = getScrollY();
            if (frameChanged) {
                d.setBounds(0, 0, getWidth(), getHeight());
                frameChanged = false;
            }
            // The OR is zero only when both offsets are zero. Otherwise the canvas is shifted by
            // the scroll so the background stays fixed while the text moves. For example, with
            // scrollX 50 it is drawn from content x 50, the left edge shown, and the shift is
            // reversed afterwards.
            if ((sx | sy) == 0) {
                d.draw(canvas);
            } else {
                canvas.translate(sx, sy);
                d.draw(canvas);
                canvas.translate(-sx, -sy);
            }
        }
        decorator.drawDecorations(canvas);
        super.onDraw(canvas);
    }

    /**
     * Holds the callback only while attached, which matches the check in setBackgroundDrawable.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (background != null) {
            background.setCallback(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (background != null) {
            background.setCallback(null);
        }
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public int getMarginColor() {
        return marginColor;
    }

    public void setMarginColor(int marginColor) {
        this.marginColor = marginColor;
    }

    public int getPaperColor() {
        return paperColor;
    }

    public void setPaperColor(int paperColor) {
        this.paperColor = paperColor;
    }

    public int getPaperColorType() {
        return paperColorType;
    }

    public void setPaperColorType(int paperColorType) {
        this.paperColorType = paperColorType;
    }

    public boolean getShouldDrawMargin() {
        return shouldDrawMargin;
    }

    public void setShouldDrawMargin(boolean shouldDrawMargin) {
        this.shouldDrawMargin = shouldDrawMargin;
    }

    public boolean getShouldDrawLine() {
        return shouldDrawLine;
    }

    public void setShouldDrawLine(boolean shouldDrawLine) {
        this.shouldDrawLine = shouldDrawLine;
    }

    public int getMarginWidth() {
        return marginWidth;
    }

    /**
     * Stores the value only; the left padding uses it in the constructor and in
     * setBackgroundDrawable.
     */
    public void setMarginWidth(int marginWidth) {
        this.marginWidth = marginWidth;
    }
}
