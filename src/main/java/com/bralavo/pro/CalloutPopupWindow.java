package com.bralavo.pro;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.bralavo.interfaces.ActionInterfaces;

/**
 * Base implementation of PopupWindowInterface which
 * fixes the size and position of the popup window while also preventing
 * it from spilling onto other display specific areas like systembars.
 */
public abstract class CalloutPopupWindow implements ActionInterfaces.Window.PopupWindowInterface {
    /**
     * Extent given to a point anchor when the popup is shown at coordinates.
     */
    static final int animationOffset = ScreenUtils.getTouchSlop();

    /**
     * Shared temporary rects.
     */
    static final Rect tmpRect = new Rect();
    /**
     * Shared by every instance, so two popups must not be positioned at once; each show call
     * refills it from the anchor's visible display frame before reading it.
     */
    static final Rect displayFrame = new Rect();

    public static final int ANIM_NONE = 0;
    /**
     * Picks the popup animation from the position of the arrow.
     */
    public static final int ANIM_AUTO = 4;
    public static final int ANIM_FADE = 5;
    public static final int ANIM_GROW_FROM_LEFT = 1;
    public static final int ANIM_GROW_FROM_RIGHT = 2;
    public static final int ANIM_GROW_FROM_CENTER = 3;
    private static final int calloutBaseId = ScreenUtils.getDrawableId(ResourceKeys.DrawableKeys.calloutBase);
    private static final int calloutLeftArrowId = ScreenUtils.getDrawableId(ResourceKeys.DrawableKeys.calloutArrowLeft);
    private static final int calloutTopArrowId = ScreenUtils.getDrawableId(ResourceKeys.DrawableKeys.calloutArrowTop);
    private static final int calloutRightArrowId = ScreenUtils.getDrawableId(ResourceKeys.DrawableKeys.calloutArrowRight);
    private static final int calloutBottomArrowId = ScreenUtils.getDrawableId(ResourceKeys.DrawableKeys.calloutArrowBottom);
    /**
     * Passed to the default callout drawable as the base image offsets, in the order left, top,
     * right, bottom of a Rect.
     */
    private static final Rect calloutOffsets = new Rect(2, 3, 3, 6);
    static final int animGrowFromLeftBottom = ScreenUtils.getStyleId(ResourceKeys.StyleKeys.growFromLeftBottom);
    static final int animGrowFromCenterBottom = ScreenUtils.getStyleId(ResourceKeys.StyleKeys.growFromCenterBottom);
    static final int animGrowFromRightBottom = ScreenUtils.getStyleId(ResourceKeys.StyleKeys.growFromRightBottom);
    static final int animGrowFromLeftTop = ScreenUtils.getStyleId(ResourceKeys.StyleKeys.growFromLeftTop);
    static final int animGrowFromCenterTop = ScreenUtils.getStyleId(ResourceKeys.StyleKeys.growFromCenterTop);
    static final int animGrowFromRightTop = ScreenUtils.getStyleId(ResourceKeys.StyleKeys.growFromRightTop);
    static final int animFadeStyle = ScreenUtils.getStyleId(ResourceKeys.StyleKeys.fade);
    /**
     * Thrown when measuring did not mark the content size as stored.
     */
    private final static String stateErrorMessage = 
    		StringCodec.decode(new long[]{1442157345874049404L,-6637612061086018701L,-1854586873898857247L,-2024550034187745740L,-6874767512312912535L,5707245126161067551L,-7797652942908897919L,5752351836547771308L});

    private CalloutHolder calloutDrawable;
    private int layoutFlags;
    private int contentWidth;
    private int contentHeight;
    private int animStyle;

    /**
     * Ticked once per horizontal or vertical show and once per draw of the action bar view.
     */
    private final ChildLayoutLock frameTicker = BralaVoLibrary.getComponent();

    /**
     * The wrapped PopupWindow.
     */
    final PopupWindow popup;
    final WindowManager windowManager;
    protected final LayoutInflater inflater;
    private ViewGroup contentView;

    /**
     * Creates the popup window, its content view and the default
     * callout background. Touches outside the popup dismiss it.
     *
     * @param context 
     */
    public CalloutPopupWindow(Context context) {
        popup = new PopupWindow(context);
        windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = createContentView();
        animStyle = ANIM_AUTO;
        // A fully transparent background is set so the popup window draws nothing behind the
        // callout drawable.
        popup.setBackgroundDrawable(new ColorDrawable(0));
        resetCalloutDrawables();
        setupPopup();
    }

    private void setupPopup() {
        popup.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean handled = false;

                // Outside touches arrive here only because the popup is set outside-touchable
                // below.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    // A touch outside the popup dismisses it.
                    dismiss();
                    handled = true;
                }
                return handled;
            }

        });
        popup.setContentView(contentView);
        popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setTouchable(true);
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
    }

    @Override
    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }
    }

    /**
     * This getter should only be used by subclasses.
     *
     * @return The content view.
     */
    protected ViewGroup getContentContainer() {
        return contentView;
    }

    @Override
    public boolean isShowing() {
        return popup.isShowing();
    }

    /**
     * Registers a OnDismissListener, whose onDismiss method will be
     * called when the popup window is dismissed.
     *
     * @param listener
     */
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        popup.setOnDismissListener(listener);
    }

    @Override
    public void show(View anchorView) {
        show(anchorView, false);
    }

    /**
     * Arrows will be pointing left or right instead of top or bottom
     * using this show method.
     *
     * @param anchorView
     * @param horizontalArrows If true, left/right arrows will appear. If false,
     * top/bottom arrows will appear.
     */
    public void show(View anchorView, boolean horizontalArrows) {
        showAtAnchor(anchorView, 0, 0, false, horizontalArrows);
    }

    @Override
    public void show(View parent, int targetXPos,
            int targetYPos) {
        show(parent, targetXPos, targetYPos, false);
    }

    /**
     * Simply the coordinates using the anchor view are no longer used, and a normal coordinate
     * pair is used. The anchor view however is still used to grab the currently view context
     * of the window.
     *
     * @param parent
     * @param targetXPos
     * @param targetYPos
     * @param horizontalArrows If true, arrows will point left or right; otherwise, they will point
     * to the top or bottom based on how far the fake anchor is from the top or bottom edges of the screen.
     */
    public void show(View parent, int targetXPos,
            int targetYPos, boolean horizontalArrows) {
        showAtAnchor(parent, targetXPos, targetYPos, true, horizontalArrows);
    }

    /**
     * Default callout drawables will be replaced with the ones provided as parameters.
     *
     * @param base
     * @param leftArrow
     * @param topArrow
     * @param rightArrow
     * @param bottomArrow
     * @param offsets
     */
    public void setCalloutDrawables(int base, int leftArrow, int topArrow, int rightArrow, int bottomArrow, Rect offsets) {
        // Detaching the old holder's callback before replacing it keeps it from invalidating this
        // popup afterwards.
        if (calloutDrawable != null) {
            // Remove the reference to this popup in case the drawable still contains it.
            calloutDrawable.setCallback(null);
        }
        CalloutDrawable drawable = new CalloutDrawable(inflater.getContext(), base, leftArrow, topArrow, rightArrow, bottomArrow, offsets);
        calloutDrawable = new CalloutHolder(drawable);
    }

    /**
     * Default callout drawables will be reloaded/refreshed from their IDs.
     */
    public void resetCalloutDrawables() {
        setCalloutDrawables(getCalloutBaseId(), getCalloutLeftArrowId(), getCalloutTopArrowId(), getCalloutRightArrowId(), getCalloutBottomArrowId(), getCalloutOffsets());
    }

    /**
     * Tints the callout background.
     *
     * @param color The color to tint the callout with.
     */
    public void setCalloutTintColor(int color) {
        // Requires the callout drawable to exist, which the constructor guarantees through
        // resetCalloutDrawables.
        calloutDrawable.setTintColor(color);
    }

    /**
     * @param anchorView
     * @param targetXPos
     * @param targetYPos
     * @param atPoint
     * @param horizontalArrows If true, arrows will point left or right; otherwise, they will point
     * to the top or bottom based on how far the fake anchor is from the top or bottom edges of the screen.
     */
    void showAtAnchor(View anchorView, int targetXPos,
            int targetYPos, boolean atPoint, boolean horizontalArrows) {
        if (horizontalArrows) {
            showHorizontal(anchorView, targetXPos,
                    targetYPos, atPoint);
        } else {
            showVertical(anchorView, targetXPos,
                    targetYPos, atPoint);
        }
    }

    private void showHorizontal(View anchorView,
            int targetXPos, int targetYPos, boolean atPoint) {
        final Rect anchorFrame = new Rect();
        final int[] anchorLocation = new int[2];
        final int screenWidth = ScreenUtils.getDisplay().getWidth();
        final int screenHeight = ScreenUtils.getDisplay().getHeight();
        int anchorWidth;
        int anchorHeight;
        final int spaceBeforeLeft;
        final int spaceAfterRight;
        final boolean displayAtRight;
        final int maxContentWidth;
        final int contentWidth;
        final int contentHeight;
        int contentX;
        int contentY;

        frameTicker.tick();

        // A point anchor spans the whole screen from (0, 0), so only the target coordinates decide
        // placement.
        if (atPoint) {
            // Ignore everything from the anchor and consider it
            // only as a dimensionless point with coordinates targetXPos
            // and targetYPos.
            anchorWidth = screenWidth;
            anchorHeight = screenHeight;
            anchorLocation[0] = 0;
            anchorLocation[1] = 0;
        } else {
            // A callout will be brought up relative to the anchor view.
            // Retrieve the size and location from the native widget properties.
            anchorView.getLocationOnScreen(anchorLocation);
            anchorWidth = anchorView.getWidth();
            anchorHeight = anchorView.getHeight();
        }

        anchorFrame.set(anchorLocation[0], anchorLocation[1], anchorLocation[0]
                + anchorWidth, anchorLocation[1] + anchorHeight);

        {
            // Orient the popup to the left or right based on which side
            // has the most display real estate.
            final PopupWindow popup = this.popup;
            final ViewGroup contentView = this.contentView;
            final int offset = animationOffset;
            /*
             * The y position is the y coordinate of our fake anchor or the center y position of the anchor.
             */
            final int displayRefPosY = atPoint ? targetYPos : anchorFrame.centerY();
            /*
             * Obviously, the left edge is affected by whether we are using the
             * fake anchor point or an actual view.
             */
            final int displayRefLeftX = atPoint ? targetXPos - offset : anchorFrame.left;
            /*
             * Within the context of this method, right edge is considered a position
             * placed after the right-most point of our fake anchor or view.
             * This is where we often place the arrow, and the space after
             * this is considered the potential width of the callout window.
             */
            final int displayRefRightX = atPoint ? targetXPos + offset : anchorFrame.right;
            final Rect displayFrame = CalloutPopupWindow.displayFrame;

            // Fills the shared rect with the window's visible area, which excludes system bars;
            // all clamping below uses it.
            anchorView.getWindowVisibleDisplayFrame(displayFrame);

            spaceBeforeLeft = displayRefLeftX - displayFrame.left;
            spaceAfterRight = displayFrame.right - displayRefRightX;
            // The arrow sits on the side facing the anchor, so more room on the left puts the
            // popup left of the anchor with its arrow on the right. Example: anchor left at 300
            // and right at 400 in a 0..720 frame gives 300 before and 320 after, so the popup
            // opens to the right.
            displayAtRight = spaceBeforeLeft > spaceAfterRight;

            if (displayAtRight) {
                calloutDrawable
                        .setArrowSide(CalloutDrawable.ArrowPosition.RIGHT);
            } else {
                calloutDrawable.setArrowSide(CalloutDrawable.ArrowPosition.LEFT);
            }

            /*
             * This must always be called before measuring the
             * content view as the arrow's location within the
             * callout image may vary. Failing to do so will
             * create a disconnect between how large this content
             * is measured and the actual size.
             */
            applyCalloutBackground();
            // Clearing bit 2 forces measureContent to set it again; if a subclass skips
            // storeContentSize the check below throws.
            layoutFlags &= ~2;
            measureContent(displayAtRight ? spaceBeforeLeft : spaceAfterRight,
                    ScreenUtils.getScreenHeight());

            if ((layoutFlags & 2) != 2) {
                throw new IllegalStateException(stateErrorMessage);
            }

            maxContentWidth = displayAtRight ? spaceBeforeLeft : spaceAfterRight;
            contentWidth = this.contentWidth;
            contentHeight = this.contentHeight;

            /*
             * Compute the offsets for positioning the content
             * after resizing the callout drawable.
             */
            contentY = displayRefPosY - (contentHeight / 2);
            // Clamping keeps the popup inside the visible frame vertically, which may move it off
            // centre from the anchor; the arrow offset below makes up for that.
            if (contentY < displayFrame.top) {
                contentY = displayFrame.top;
            } else if (contentY + contentHeight > displayFrame.bottom) {
                contentY = displayFrame.bottom - contentHeight;
            }
            contentX = displayRefRightX;

            popup.setHeight(contentHeight);
            popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            if (displayAtRight) {
                // Content as wide as or wider than the free space is pinned to the frame's left
                // edge and cut to that space.
                if (contentWidth >= maxContentWidth) {
                    contentX = displayFrame.left;
                    popup.setWidth(maxContentWidth);
                } else {

                    contentX = displayRefLeftX - contentWidth;
                }
            } else {
                if (contentWidth >= maxContentWidth) {
                    popup.setWidth(maxContentWidth);
                }
            }

            // the arrow is positioned such that it is pointing to the reference
            // position of the anchor
            final int arrowOffset = displayRefPosY - contentY;

            calloutDrawable.setArrowOffset(arrowOffset);
            // Uses the popup's height as the range, so the automatic style follows where the arrow
            // falls along the popup's side.
            applyAnimation(contentHeight, arrowOffset, displayAtRight);
            popup.showAtLocation(anchorView, Gravity.NO_GRAVITY, contentX,
                    contentY);
        }
    }

    private void showVertical(View anchorView,
            int targetXPos, int targetYPos,
            boolean atPoint) {

        final Rect anchorFrame = new Rect();
        final int[] anchorLocation = new int[2];
        final int screenWidth = ScreenUtils.getDisplay().getWidth();
        final int screenHeight = ScreenUtils.getDisplay().getHeight();
        final int anchorWidth;
        final int anchorHeight;
        final int spaceTop;
        final int spaceBottom;
        final boolean displayBottom;
        final int maxContentHeight;
        final int contentHeight;
        final int contentWidth;
        int contentX;
        int contentY;

        if (atPoint) {
            anchorWidth = screenWidth;
            anchorHeight = screenHeight;
            anchorLocation[0] = 0;
            anchorLocation[1] = 0;
        } else {
            anchorView.getLocationOnScreen(anchorLocation);
            anchorWidth = anchorView.getWidth();
            anchorHeight = anchorView.getHeight();
        }

        anchorFrame.set(anchorLocation[0], anchorLocation[1], anchorLocation[0]
                + anchorWidth, anchorLocation[1] + anchorHeight);
        // Unlike showHorizontal, the tick here follows the anchor lookup; both still run it before
        // measuring.
        frameTicker.tick();

        {
            final PopupWindow popup = this.popup;
            final ViewGroup contentView = this.contentView;
            final int offset = animationOffset;
            final int displayRefPosX = atPoint ? targetXPos : anchorFrame.centerX();
            // A point anchor gets an extent of one touch slop above and below the target so the
            // arrow does not cover the touch point.
            final int displayRefTopY = atPoint ? targetYPos - offset : anchorFrame.top;
            final int displayRefBottomY = atPoint ? targetYPos + offset : anchorFrame.bottom;
            final Rect displayFrame = CalloutPopupWindow.displayFrame;

            anchorView.getWindowVisibleDisplayFrame(displayFrame);

            spaceTop = displayRefTopY - displayFrame.top;
            spaceBottom = displayFrame.bottom - displayRefBottomY;
            // More room above the anchor shows the popup above it with the arrow on its bottom
            // edge.
            displayBottom = spaceTop > spaceBottom;

            if (displayBottom) {
                calloutDrawable.setArrowSide(CalloutDrawable.ArrowPosition.BOTTOM);
            } else {
                calloutDrawable.setArrowSide(CalloutDrawable.ArrowPosition.TOP);
            }
            /*
             * This must always be called before measuring the
             * content view as the arrow's location within the
             * callout image may vary. Failing to do so will 
             * create a disconnect between how large this content
             * is measured and the actual size.
             */
            applyCalloutBackground();
            layoutFlags &= ~2; // Force remeasurement.
            measureContent(ScreenUtils.getScreenWidth(), displayBottom ? spaceTop
                    : spaceBottom);

            if ((layoutFlags & 2) != 2) {
                throw new IllegalStateException(stateErrorMessage);
            }

            maxContentHeight = displayBottom ? spaceTop : spaceBottom;
            contentWidth = this.contentWidth;
            contentHeight = this.contentHeight;

            contentX = displayRefPosX - (contentWidth / 2);
            if (contentX < displayFrame.left) {
                contentX = displayFrame.left;
            } else if (contentX + contentWidth > displayFrame.right) {
                contentX = displayFrame.right - contentWidth;
            }
            contentY = displayRefBottomY;

            popup.setWidth(contentWidth);
            popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            if (displayBottom) {
                // Content as tall as or taller than the room above is pinned to the frame's top
                // and cut to that room.
                if (contentHeight >= maxContentHeight) {
                    contentY = displayFrame.top;
                    popup.setHeight(maxContentHeight);
                } else {
                    contentY = displayRefTopY - contentHeight;
                }
            } else {

                if (contentHeight >= maxContentHeight) {
                    popup.setHeight(maxContentHeight);
                }
            }
            // Arrow distance from the popup's left edge; for example a reference x of 360 with
            // contentX 200 gives 160.
            final int arrowOffset = displayRefPosX - contentX;

            calloutDrawable.setArrowOffset(arrowOffset);
            applyAnimation(contentWidth, arrowOffset, displayBottom);
            popup.showAtLocation(anchorView, Gravity.NO_GRAVITY, contentX,
                    contentY);
        }

    }

    private void applyCalloutBackground() {
        final View contentView = this.contentView;
        // Clearing first makes the view take the holder again even if it is the same instance, so
        // new padding applies before measuring.
        contentView.setBackgroundDrawable(null);
        contentView.setBackgroundDrawable(calloutDrawable);
    }

    /**
     * Prepares and measures the content view within the given
     * maximum width and height.
     *
     * @param maxWidth
     * @param maxHeight
     */
    void measureContent(int maxWidth, int maxHeight) {
        prepareContent();
        final ViewGroup contentView = this.contentView;
        // AT_MOST lets the content wrap smaller than the free space but never larger.
        final int widthSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST);
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);

        contentView.measure(widthSpec, heightSpec);
        storeContentSize(contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
    }

    /**
     * Stores the measured content size and marks it as measured.
     * 
     * @param width
     * @param height
     */
    void storeContentSize(int width, int height) {
        contentWidth = width;
        contentHeight = height;
        layoutFlags |= 2;
    }

    /**
     * Sets the animation style that will be used when showing the popup.
     * 
     * @param style One of ANIM_AUTO, ANIM_NONE, ANIM_FADE, ANIM_GROW_FROM_LEFT, ANIM_GROW_FROM_RIGHT, ANIM_GROW_FROM_CENTER.
     */
    public void setAnimationStyle(int style) {
        animStyle = style;
    }

    private void applyAnimation(int maxSize, int arrowOffset,
            boolean displayTop) {
        final PopupWindow popup = this.popup;

        // An unknown style value matches no case and leaves the previous animation style in place.
        switch (animStyle) {
            case ANIM_NONE:
                popup.setAnimationStyle(0);
                break;

            case ANIM_GROW_FROM_LEFT:
                popup.setAnimationStyle(displayTop ? animGrowFromLeftBottom : animGrowFromLeftTop);
                break;

            case ANIM_GROW_FROM_RIGHT:
                popup.setAnimationStyle(displayTop ? animGrowFromRightBottom : animGrowFromRightTop);
                break;

            case ANIM_GROW_FROM_CENTER:
                popup.setAnimationStyle(displayTop ? animGrowFromCenterBottom : animGrowFromCenterTop);
                break;

            case ANIM_AUTO:
                // Divides the range into quarters: an offset up to a quarter grows from the left,
                // one inside the middle half grows from the centre, the rest from the right.
                // Example: range 800 gives the boundaries 200 and 600.
                if (arrowOffset <= maxSize / 4) {
                    popup.setAnimationStyle(displayTop ? animGrowFromLeftBottom : animGrowFromLeftTop);
                } else if (arrowOffset > maxSize / 4 && arrowOffset < (maxSize / 4) * 3) {
                    popup.setAnimationStyle(displayTop ? animGrowFromCenterBottom : animGrowFromCenterTop);
                } else {
                    popup.setAnimationStyle(displayTop ? animGrowFromRightBottom : animGrowFromRightTop);
                }
                break;
            case ANIM_FADE:
                popup.setAnimationStyle(animFadeStyle);
                break;
        }
    }

    /**
     * Provides the main callout base image used as the background drawable
     * of the pop up window. The drawable should be resizable.
     * 
     * @return A resource id of a valid drawable.
     */
    protected int getCalloutBaseId() {
        return calloutBaseId;
    }

    /**
     * The arrow will point left for the corresponding resource.
     *
     * @return A resource id of a drawable.
     */
    protected int getCalloutLeftArrowId() {
        return calloutLeftArrowId;
    }

    /**
     * The arrow will point top for the corresponding resource.
     *
     * @return A resource id of a drawable.
     */
    protected int getCalloutTopArrowId() {
        return calloutTopArrowId;
    }

    /**
     * The arrow will point right for the corresponding resource.
     *
     * @return A resource id of a drawable.
     */
    protected int getCalloutRightArrowId() {
        return calloutRightArrowId;
    }

    /**
     * The arrow will point downward for the corresponding resource.
     *
     * @return A resource id of a drawable.
     */
    protected int getCalloutBottomArrowId() {
        return calloutBottomArrowId;
    }

    /**
     * Offsets for the top/bottom/right/left sides of the callout base image.
     *
     * The default values are (2, 3, 3, 6).
     *
     * @return The values respective to the sides.
     */
    protected Rect getCalloutOffsets() {
        return calloutOffsets;
    }

    static class CalloutHolder extends TintDrawable {
        public CalloutHolder(CalloutDrawable callout) {
            super(callout);
        }

        void setArrowSide(CalloutDrawable.ArrowPosition side) {
            CalloutDrawable drawable = (CalloutDrawable) getWrapped();
            // The cache is refreshed only on an actual change, so showing repeatedly with the same
            // side costs nothing.
            final boolean needSync = drawable.getPosition() != side;

            if (needSync) {
                drawable.setPosition(side);
                refreshCache();
            }
        }

        void setArrowOffset(int offset) {
            CalloutDrawable drawable = (CalloutDrawable) getWrapped();
            final boolean needSync = drawable.getOffset() != offset;

            if (needSync) {
                drawable.setOffset(offset);
                refreshCache();
            }
        }
    }

    /**
     * Subclasses should ensures the content view is inflated,
     * has been assigned, and is completely ready for drawing.
     */
    protected abstract void prepareContent();

    /**
     * Subclasses should inflate and return the content view to set
     * to the popup window.
     *
     * @return The content view.
     */
    protected abstract ViewGroup createContentView();
}
