/*
 * Shows a vertical wheel of views supplied by an adapter, keeping as children only the item views
 * that overlap its height and reusing views that scroll off as convert views for new ones. A drag
 * in onTouchEvent goes through scrollBy to scrollByOffset, which shifts the children, recycles
 * those that left the view, fills the gap with new items and recomputes the selection from the
 * child under the vertical center. Flings and animated selections drive the same scrollByOffset
 * from ScrollRunnable, which snaps to the nearest item when it ends. firstItemIndex,
 * lastItemIndex, scrollOffset and selectedIndex are shared by all these paths, and the isLayouting
 * and inLayout flags block requestLayout while items are added. WheelBackground paints a rounded
 * frame, a face and gradient shadows into a cached bitmap.
 */
package com.bralavo.widget.wheel;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Interpolator;
import android.widget.Adapter;
import android.widget.Scroller;
import android.widget.TextView;

import com.bralavo.graphics.drawable.FastBitmapDrawable;
import com.bralavo.interfaces.WheelInterfaces.Adapters.WheelAdapterInterface;
import com.bralavo.interfaces.WheelInterfaces.Listeners.OnWheelItemSelectedListener;
import com.bralavo.interfaces.WheelInterfaces.Listeners.OnWheelScrollListener;
import com.bralavo.interfaces.WheelInterfaces.Views.WheelSpinnerInterface;
import com.bralavo.pro.AppIdentity;
import com.bralavo.pro.AttributeCache;
import com.bralavo.pro.WheelSpinnerAttributes;
import com.bralavo.pro.ColorUtils;
import com.bralavo.pro.ScreenUtils;
import com.bralavo.pro.WheelSpinnerUpdater;
import com.bralavo.pro.WheelSpinnerDataObserver;
import com.bralavo.pro.BralaVoLibrary;
import com.bralavo.pro.TintDrawable;
import com.bralavo.pro.ChildLayoutLock;

import java.util.LinkedList;

/**
 * Vertical wheel of items supplied by an adapter, recycling item views while
 * scrolling.
 */
public class WheelSpinner extends ViewGroup implements OnGestureListener,
		WheelSpinnerInterface {

	/**
	 * Resolved once when the class loads and passed to obtainStyledAttributes as the default style
	 * resource, so it supplies values that neither the layout attributes nor the theme's style
	 * attribute provide.
	 */
	private static final int defaultStyleRes = ScreenUtils
			.getStyleId(AppIdentity.StyleNames.wheelSpinnerStyle);

	/**
	 * Horizontal margin in pixels kept at both edges: onMeasure adds it twice to the width, and
	 * layoutItem and layoutStaticViews place views inside it.
	 */
	private static final int sidePadding = ScreenUtils.dpToPx(5);

	/**
	 * Delivers onDown and onFling; drag scrolling is computed in onTouchEvent itself, because
	 * onScroll only returns true.
	 */
	private GestureDetector gestureDetector;

	/**
	 * Drawn across a center band whose half height is 1.4 times half a row, so the band is 1.4
	 * rows tall: a 40 px row gives a delta of 28 and a 56 px band.
	 */
	private Drawable overlayDrawable;

	private WheelAdapterInterface adapter;

	/**
	 * When false the overlay is painted before the children, and when true after them, so a true
	 * value puts it above the items.
	 */
	private boolean drawOverlayFirst;

	/**
	 * Stays false after ACTION_DOWN until the finger has moved more than the touch slop, so small
	 * jitters never scroll the wheel.
	 */
	private boolean isDragging;

	/**
	 * Y of the last event used as the base for the next move delta. It is only advanced when a
	 * whole pixel has been applied.
	 */
	private float lastTouchY;

	/**
	 * Number of rows that onMeasure multiplies by the row height to get the wanted height.
	 */
	private int visibleItems;

	/**
	 * The larger of the first item's measured height and the static views' heights, set in
	 * onMeasure. While it is 0, scrollToPosition jumps instead of animating and
	 * resetLayoutToSelection returns at once.
	 */
	private int itemHeight;

	/**
	 * Adapter position of the last attached child; in cyclical mode it wraps modulo the adapter
	 * count.
	 */
	private int lastItemIndex;

	/**
	 * Adapter position of the first attached child. notifySelectionChanged adds a child index to
	 * it to get the selected position.
	 */
	private int firstItemIndex;

	/**
	 * Top y of the topmost item. fillBelow starts from it on an empty wheel, and fillAbove starts
	 * from it during onLayout.
	 */
	private int scrollOffset;

	private OnWheelItemSelectedListener itemSelectedListener;

	private WheelBackground background;

	/**
	 * While true, notifySelectionChanged still updates selectedIndex but does not call the
	 * listener; finishScroll clears it and sends the held-back notification.
	 */
	private boolean isScrollPending;

	/**
	 * isLayouting is set around layoutItems and scrollByOffset, and inLayout around onLayout;
	 * while either is set, requestLayout is swallowed so child requests made while items are added
	 * and measured do not schedule another pass.
	 */
	private boolean isLayouting;
	private boolean inLayout;

	private int gravity;

	/**
	 * True while ScrollRunnable settles on the nearest item; it makes scrollByOffset skip its edge
	 * test, so the snap is not cut short.
	 */
	private boolean isSettling;

	/**
	 * Set by scrollByOffset when the content has run out past an edge, and cleared at the start of
	 * each ScrollRunnable frame; a set value ends the running animation.
	 */
	private boolean reachedEdge;

	private OnWheelScrollListener scrollListener;

	/**
	 * From the embossed attribute; applyTextShadow does nothing unless it is true.
	 */
	private boolean shadowEnabled;

	/**
	 * Ticked once for each dispatchDraw.
	 */
	private final ChildLayoutLock renderTicker = BralaVoLibrary.getComponent();

	/**
	 * Static views are not children: they are measured, laid out and drawn by hand, centered
	 * vertically, and do not move with the items.
	 */
	private View leftView = null;

	private View rightView = null;

	/**
	 * Scratch rectangles reused by layoutItem for every item, so laying out an item allocates no
	 * Rect.
	 */
	private final Rect targetRect = new Rect();
	private final Rect resultRect = new Rect();

	/**
	 * Duration in milliseconds for animated setSelection and for snapping to the nearest item.
	 */
	private int scrollDuration = 400;

	/**
	 * selectedIndex is the adapter position under the center, or -1 when no item covers it;
	 * lastSelectedIndex is the last position sent to the listener, and -1 makes the next change be
	 * sent.
	 */
	private int selectedIndex = 0;
	private int lastSelectedIndex = -1;

	private ScrollRunnable scrollTask = new ScrollRunnable();

	/**
	 * Used first in, first out: removed views are added at the tail and obtainRecycledView takes
	 * from the head.
	 */
	private final LinkedList<View> recycledViews = new LinkedList<>();

	/**
	 * When false, selection callbacks are held back during a touch scroll or fling and sent once
	 * scrolling ends.
	 */
	private boolean callbackDuringFling = true;

	/**
	 * Posted by scrollBy 150 ms after a touch scroll starts when callbacks are deferred, and
	 * removed again by onFling.
	 */
	private Runnable scrollEndTask = new WheelSpinnerUpdater(this);
	private boolean selectionEnabled = true;
	/**
	 * Registered with the adapter only while the view is attached to a window.
	 */
	private DataSetObserver adapterObserver = new WheelSpinnerDataObserver(this);
	/**
	 * Set by onDown and cleared after the first scrollBy step, so the deferred task is posted at
	 * most once per touch sequence.
	 */
	private boolean isTouchDown;

	public WheelSpinner(final Context context) {
		this(context, null);
	}

	public WheelSpinner(final Context context, final AttributeSet attributeSet) {
		this(context, attributeSet, 0);
	}

	public WheelSpinner(final Context context, final AttributeSet attributeSet,
			final int defStyle) {
		super(context, attributeSet, defStyle);

		// Fading edges and scrollbars are turned off because the wheel moves its children rather
		// than its own scroll position.
		setVerticalFadingEdgeEnabled(false);
		setVerticalScrollBarEnabled(false);
		setHorizontalFadingEdgeEnabled(false);
		setHorizontalScrollBarEnabled(false);

		gestureDetector = new GestureDetector(this);
		// With long press off, holding a finger still never ends the gesture through onLongPress.
		gestureDetector.setIsLongpressEnabled(false);

		readAttributes(context, attributeSet, defStyle);
	}

	private void readAttributes(final Context context,
			final AttributeSet attributeSet, final int defStyle) {
		final WheelSpinnerAttributes attributes = AttributeCache
				.getInstance(WheelSpinnerAttributes.class);

		// obtainStyledAttributes expects the attribute id array in ascending order, which the
		// cached helper provides through getSortedIds.
		final TypedArray a = context.obtainStyledAttributes(attributeSet,
				attributes.getSortedIds(), defStyle, defaultStyleRes);

		final int frameColor = attributes.getFrameColor(a);
		final int faceColor = attributes.getFaceColor(a);
		// The background keeps the frame and face colors; the color getters and setters of the
		// view read and write them there.
		background = new WheelBackground(frameColor, faceColor);
		setBackgroundDrawable(background);
		overlayDrawable = attributes.getSelectorDrawable(a);
		// Runs after overlayDrawable is set, because it retints or wraps the drawable that is
		// current at that point.
		setOverlayAlpha(attributes.getSelectorTint(a));
		drawOverlayFirst = attributes.isSelectorOnTop(a);
		gravity = attributes.getGravity(a);

		final int leftLayout = attributes.getLeftStaticViewLayout(a);
		// Only a positive layout resource id inflates a view; 0 means no left static view.
		if (leftLayout > 0) {
			// Inflated without a parent, so it has no layout params until measureLeftView gives it
			// WRAP_CONTENT.
			leftView = LayoutInflater.from(context).inflate(leftLayout, null);
		}

		final int rightLayout = attributes.getRightStaticViewLayout(a);
		if (rightLayout > 0) {
			rightView = LayoutInflater.from(context).inflate(rightLayout, null);
		}
		setVisibleItems(attributes.getVisibleItems(a));

		shadowEnabled = attributes.isEmbossed(a);

		// The TypedArray is returned to the pool only after every attribute has been read from it.
		a.recycle();
	}

	@Override
	public void setFaceColor(final int color) {
		// Changing the face color rebuilds the shadow gradients and marks the bitmap cache dirty;
		// invalidate makes the next draw rebuild it.
		background.setFaceColor(color);
		invalidate();
	}

	@Override
	public int getFaceColor() {
		return background.getFaceColor();
	}

	@Override
	public void setFrameColor(final int color) {
		background.setFrameColor(color);
		invalidate();
	}

	@Override
	public int getFrameColor() {
		return background.getFrameColor();
	}

	@Override
	public void setColors(final int frameColor, final int faceColor) {
		// Both colors are stored before the single invalidate, so one redraw shows both.
		background.setFrameColor(frameColor);
		background.setFaceColor(faceColor);
		invalidate();
	}

	@Override
	public void setOnWheelItemSelectedListener(
			final OnWheelItemSelectedListener listener) {
		itemSelectedListener = listener;
	}

	@Override
	public OnWheelItemSelectedListener getOnWheelItemSelectedListener() {
		return itemSelectedListener;
	}

	@Override
	public void setOnWheelScrollListener(final OnWheelScrollListener listener) {
		scrollListener = listener;
	}

	@Override
	public OnWheelScrollListener getOnWheelScrollListener() {
		return scrollListener;
	}

	@Override
	public void setCallbackDuringFling(final boolean enabled) {
		callbackDuringFling = enabled;
	}

	@Override
	public void setAdapter(final WheelAdapterInterface newAdapter) {
		// The observer is held only while attached: onDetachedFromWindow removes it and
		// onAttachedToWindow registers it again.
		if (adapter != null && isAttachedToWindow()) {
			adapter.unregisterDataSetObserver(adapterObserver);
		}
		adapter = newAdapter;
		if (isAttachedToWindow()) {
			adapter.registerDataSetObserver(adapterObserver);
		}
		// A new adapter needs a new measure of its first item and a rebuild of the children in
		// onLayout.
		requestLayout();
	}

	@Override
	public WheelAdapterInterface getAdapter() {
		return adapter;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		// Returns what the gesture detector returns; since onDown returns true, the wheel keeps
		// getting the rest of the gesture.
		boolean processed = false;
		// With no children there is nothing to scroll, so the event is ignored and false is
		// returned.
		if (getChildCount() != 0) {
			processed = gestureDetector.onTouchEvent(event);

			final int touchSlop = ScreenUtils.getTouchSlop();
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastTouchY = event.getY();
				isDragging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				// Once the finger moves, the parent is told not to intercept, so a scrolling
				// container does not take the vertical drag from the wheel.
				final ViewParent parent = getParent();
				if (parent != null) {
					parent.requestDisallowInterceptTouchEvent(true);
				}

				// Positive when the finger moves up: last y 100 and current y 90 give 10,
				// scrollBy(10) calls scrollByOffset(-10), and the children move up 10 px.
				final int deltaY = (int) (lastTouchY - event.getY());
				if (!isDragging) {
					if (Math.abs(deltaY) > touchSlop) {
						isDragging = true;

						if (scrollListener != null) {
							scrollListener.onScrollStarted(this);
						}

						// The base is reset when the slop is passed, so the slop distance is not
						// applied as a jump on the first drag step.
						lastTouchY = event.getY();
					}
					break;
				}

				// Fractions are cut off by the int cast; because lastTouchY is kept when the delta
				// is 0, slow movement adds up until it reaches a whole pixel.
				if (deltaY != 0) {
					scrollBy(deltaY);
					lastTouchY = event.getY();
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				onTouchCancelled();
				break;
			case MotionEvent.ACTION_UP:
				onTouchReleased();
				break;
			}
		}
		return processed;
	}

	private void onTouchCancelled() {
		onTouchReleased();
	}

	/**
	 * GestureDetector handles ACTION_UP before this switch, so a fling has already started the
	 * scroller here; snapping then waits until ScrollRunnable finishes and settles.
	 */
	private void onTouchReleased() {
		if (scrollTask.scroller.isFinished()) {
			snapToNearestItem();
		}
	}

	/**
	 * Scrolls the child under the center so its center meets the wheel's center. If no child
	 * covers the center, the first child is used when its top is below the center, otherwise the
	 * last child. With a center of 100 and a child center of 112, y is -12 and the children move
	 * up 12 px.
	 */
	private void snapToNearestItem() {
		final int center = getCenterY();
		final int index = indexAtY(center);

		View view;
		if (index < 0) {
			view = getChildAt(0);
			final View lastView = getChildAt(getChildCount() - 1);
			if (getItemTop(view) <= center) {
				view = lastView;
			}
		} else {
			view = getChildAt(index);
		}

		if (view != null) {
			final int y = center - getViewCenterY(view);
			if (y != 0) {
				scrollTask.scrollSmooth(y);
			} else {
				// Already centered, so the scroll ends at once and the listeners are told.
				finishScroll();
			}
		}
	}

	/**
	 * Finishes scrolling.
	 */
	private void finishScroll() {
		// Ends settling and sends any selection held back while the scroll was pending.
		isSettling = false;

		if (isScrollPending) {
			isScrollPending = false;
			notifySelectionChanged();
		}

		if (scrollListener != null) {
			scrollListener.onScrollFinished(this);
		}

		invalidate();
	}

	/**
	 * Sends the selection only when nothing is pending.
	 */
	private void notifySelectionIfIdle() {
		if (!isScrollPending) {
			notifySelectionChanged();
		}
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec,
			final int heightMeasureSpec) {
		// The super call sets default dimensions, which stay in place when there is no adapter or
		// it is empty.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		final WheelAdapterInterface adapter = this.adapter;

		if (adapter == null || adapter.getCount() == 0) {
			return;
		}

		int width = 0;
		int height = 0;
		int leftViewHeight = 0;
		int rightViewHeight = 0;

		if (leftView != null) {
			measureLeftView(widthMeasureSpec, heightMeasureSpec);
			width += leftView.getMeasuredWidth();
			leftViewHeight = leftView.getMeasuredHeight();
		}
		if (rightView != null) {
			measureRightView(widthMeasureSpec, heightMeasureSpec);
			width += rightView.getMeasuredWidth();
			rightViewHeight = rightView.getMeasuredHeight();
		}

		// Only position 0 is inflated and measured, and its height is used for every row; this
		// view is never attached.
		final View itemView = adapter.getView(0, null, this);
		measureItem(itemView, widthMeasureSpec, heightMeasureSpec);
		width += itemView.getMeasuredWidth();

		final int textViewsMaxHeight = Math.max(leftViewHeight,
				rightViewHeight);
		final int itemViewHeight = itemView.getMeasuredHeight();
		// The row height also covers the taller static view: a 40 px item beside a 48 px static
		// label gives 48.
		itemHeight = Math.max(itemViewHeight, textViewsMaxHeight);

		// Five visible items of 48 px want 240 px; resolveSize then fits this to the parent's
		// spec.
		height = getItemHeight() * visibleItems;

		// Add margins.
		width += sidePadding * 2;
		setMeasuredDimension(
				resolveSize(width, widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	/**
	 * Measures the right static view against the parent's specs with no space used, giving it
	 * WRAP_CONTENT params if it has none.
	 */
	private void measureRightView(
			final int widthMeasureSpec,
			final int heightMeasureSpec) {
		if (rightView != null) {
			final View view = this.rightView;
			ViewGroup.LayoutParams params = view.getLayoutParams();
			if (params == null) {
				params = new LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				view.setLayoutParams(params);
			}
			view.measure(
					getChildMeasureSpec(
							widthMeasureSpec,
							0,
							params.width),
					getChildMeasureSpec(
							heightMeasureSpec,
							0,
							params.height));
		}
	}

	/**
	 * Measures the left static view in the same way as the right one.
	 */
	private void measureLeftView(
			final int widthMeasureSpec,
			final int heightMeasureSpec) {
		if (leftView != null) {
			final View view = this.leftView;
			ViewGroup.LayoutParams params = view.getLayoutParams();
			if (params == null) {
				params = new LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				view.setLayoutParams(params);
			}
			view.measure(
					getChildMeasureSpec(
							widthMeasureSpec,
							0,
							params.width),
					getChildMeasureSpec(
							heightMeasureSpec,
							0,
							params.height));
		}
	}

	/**
	 * The item's width spec is reduced by both static views, both side margins and the horizontal
	 * padding, so the item is measured in the space left between them.
	 */
	private void measureItem(final View itemView,
			final int widthMeasureSpec, final int heightMeasureSpec) {
		ViewGroup.LayoutParams params = itemView.getLayoutParams();
		if (params == null) {
			params = new LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			itemView.setLayoutParams(params);
		}
		itemView.measure(
				getChildMeasureSpec(
						widthMeasureSpec,
						((leftView != null) ? leftView.getMeasuredWidth() : 0)
								+ (sidePadding * 2)
								+ ((rightView != null) ? rightView
										.getMeasuredWidth() : 0)
								+ getPaddingRight() + getPaddingLeft(),
						params.width),
				getChildMeasureSpec(
						heightMeasureSpec,
						getPaddingTop() + getPaddingBottom(),
						params.height));
	}

	@Override
	public void requestLayout() {
		// Layout requests are dropped while items are added or laid out, which keeps child
		// measurement from starting another layout pass.
		if (!isLayouting && !inLayout) {
			super.requestLayout();
		}
	}

	void setSelectionEnabled(final boolean enabled) {
		this.selectionEnabled = enabled;
	}

	@Override
	protected void onLayout(
			final boolean changed,
			final int l,
			final int t,
			final int r,
			final int b) {
		// inLayout makes layoutItem use the measured width and makes fillAbove start from
		// scrollOffset.
		inLayout = true;
		// All children go back to the pool first, so layoutItems sees zero children and rebuilds
		// from selectedIndex on each pass.
		recycleAllChildren();
		layoutItems(r - l, b - t);
		inLayout = false;
	}

	private void layoutItems(final int width, final int height) {
		if (adapter == null) {
			return;
		}

		// A nested call made while layout is already in progress does nothing.
		final boolean nested = isLayouting;
		if (!nested) {
			isLayouting = true;

			try {
				if (getChildCount() == 0) {
					// Places the selected item's top so the item is centered: a 240 px height and
					// 48 px rows give 120 - 24 = 96, so the item spans 96 to 144.
					scrollOffset = getCenterY() - (getItemHeight() / 2);

					if (selectedIndex < 0) {
						selectedIndex = 0;
					}

					// lastItemIndex is one before the selection because fillBelow increments it
					// before use, so the selected item is the first one added; fillAbove then
					// counts down from firstItemIndex.
					firstItemIndex = selectedIndex;
					lastItemIndex = selectedIndex - 1;
					// Clearing the last notified position makes notifySelectionChanged report the
					// selection after each rebuild.
					lastSelectedIndex = -1;
				}

				fillBelow();
				// In a non-cyclical list there is nothing above position 0.
				if (selectedIndex != 0 || adapter.isCyclical()) {
					fillAbove();
				}

				notifySelectionChanged();
				layoutStaticViews();
			} finally {
				if (!nested) {
					isLayouting = false;
				}
			}
		}
	}

	/**
	 * Both static views are centered vertically; the left one starts at the side margin and the
	 * right one ends at the side margin from the right edge.
	 */
	private void layoutStaticViews() {
		if (leftView != null) {
			final int width = leftView.getMeasuredWidth();
			final int height = leftView.getMeasuredHeight();
			final int left = sidePadding;
			final int top = getCenterY() - (height / 2);

			leftView.layout(left, top, left + width, top + height);
		}

		if (rightView != null) {
			final int width = rightView.getMeasuredWidth();
			final int height = rightView.getMeasuredHeight();
			final int right = getWidth() - sidePadding;
			final int top = getCenterY() - (height / 2);

			rightView.layout(right - width, top, right, top + height);
		}
	}

	private int getItemHeight() {
		return itemHeight + getItemMargin(null);
	}

	private int getCenterY() {
		return getHeight() / 2;
	}

	private static int getViewCenterY(final View view) {
		return view.getTop() + (view.getHeight() / 2);
	}

	/**
	 * Overlay before or after the children depending on drawOverlayFirst, then the static views
	 * last, so labels are drawn above both items and overlay.
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		final boolean drawOverlayFirst = this.drawOverlayFirst;
		if (!drawOverlayFirst) {
			drawOverlay(canvas);
		}

		super.dispatchDraw(canvas);

		if (drawOverlayFirst) {
			drawOverlay(canvas);
		}

		renderTicker.tick();

		drawStaticViews(canvas);
	}

	/**
	 * Draws textual elements of the wheel without them being affected by
	 * scrolling.
	 * 
	 * @param canvas
	 *            {@link Canvas} to draw elements on.
	 */
	private void drawStaticViews(Canvas canvas) {
		// Static views are not children, so each is drawn by translating the canvas to the
		// position set in layoutStaticViews.
		if (leftView != null) {
			if (leftView instanceof TextView) {
				applyTextShadow(leftView, true, 1F, 0x40FFFFFF);
			}
			canvas.save();
			canvas.translate(leftView.getLeft(), leftView.getTop());
			leftView.draw(canvas);
			canvas.restore();
		}
		if (rightView != null) {
			if (rightView instanceof TextView) {
				applyTextShadow(rightView, true, 1F, 0x40FFFFFF);
			}
			canvas.save();
			canvas.translate(rightView.getLeft(), rightView.getTop());
			rightView.draw(canvas);
			canvas.restore();
		}
	}

	/**
	 * Draws overlay.
	 * 
	 * @param canvas
	 *            {@link Canvas} to draw overlay on.
	 */
	private void drawOverlay(final Canvas canvas) {
		final Drawable overlay = overlayDrawable;
		if (overlay != null) {
			final int center = getCenterY();
			// Half the band height is 1.4 half rows, truncated to an int.
			final int delta = (int) ((getItemHeight() / 2) * 1.4);
			overlay.setBounds(0, center - delta, getWidth(), center + delta);
			overlay.draw(canvas);
		}
	}

	@Override
	protected boolean verifyDrawable(final Drawable who) {
		// Accepting the overlay here lets its invalidation requests redraw this view.
		return who == overlayDrawable || super.verifyDrawable(who);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (overlayDrawable != null) {
			// The overlay's callback exists only while attached; onDetachedFromWindow clears it
			// again.
			overlayDrawable.setCallback(this);
		}
		if (adapter != null) {
			adapter.registerDataSetObserver(adapterObserver);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (overlayDrawable != null) {
			overlayDrawable.setCallback(null);
		}
		final Adapter adapter = getAdapter();
		if (adapter != null) {
			adapter.unregisterDataSetObserver(adapterObserver);
		}
	}

	/**
	 * Sets drawable to be used for the overlay.
	 * 
	 * @param overlayDrawable
	 *            {@link Drawable} to be drawn as the overlay,
	 */
	void setOverlayDrawable(final Drawable overlayDrawable) {
		// Setting the same drawable again does nothing; otherwise the callback moves from the old
		// drawable to the new one.
		if (overlayDrawable != this.overlayDrawable) {
			if (this.overlayDrawable != null) {
				this.overlayDrawable.setCallback(null);
			}
			if (overlayDrawable != null) {
				overlayDrawable.setCallback(this);
			}

			this.overlayDrawable = overlayDrawable;
		}
	}

	/**
	 * An overlay that is already a TintDrawable is retinted; any other overlay is wrapped in a new
	 * TintDrawable only when the value is nonzero, so 0 leaves it unwrapped.
	 */
	void setOverlayAlpha(final int alpha) {
		final Drawable drawable = overlayDrawable;
		if (null != drawable) {
			if (drawable instanceof TintDrawable) {
				((TintDrawable) drawable).setTintColor(alpha);
			} else if (alpha != 0) {
				this.setOverlayDrawable(new TintDrawable(drawable, alpha));
			}
		}
	}

	@Override
	public void setLeftStaticView(final View view) {
		// The new view is used at the next measure and layout, which requestLayout schedules.
		this.leftView = view;
		requestLayout();
	}

	@Override
	public void setRightStaticView(final View view) {
		this.rightView = view;
		requestLayout();
	}

	@Override
	public View getLeftStaticView() {
		return this.leftView;
	}

	@Override
	public View getRightStaticView() {
		return this.rightView;
	}

	/**
	 * Gets item margin.
	 * 
	 * @param view
	 *            {@link View} instance to get the margin from. Can be
	 *            <code>null</code>.
	 * 
	 * @return Top and bottom {@link View} margin.
	 */
	private int getItemMargin(final View view) {
		return 0;
	}

	/**
	 * Helper method to get the index of the item containing the given y
	 * coordinate.
	 * 
	 * @param y
	 *            Y coordinate.
	 * 
	 * @return Index of the item at y coordinate or -1 if there is no item
	 *         located at this coordinate.
	 */
	private int indexAtY(
			final int y) {
		for (int i = 0; i < getChildCount(); i++) {
			final View view = getChildAt(i);
			if (y >= getItemTop(view) && y < getItemBottom(view)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * After content moves up, children whose bottom is above 0 are removed from the top and
	 * firstItemIndex advances; after it moves down, children whose top is below the height are
	 * removed from the end and lastItemIndex goes back. At least one child is always kept, and
	 * nothing is removed at the top while the last child holds the adapter's last position, nor at
	 * the bottom while the first child holds position 0.
	 */
	private void recycleOffscreenViews(final boolean scrollDown) {
		int childCount = getChildCount();
		final WheelAdapterInterface adapter = this.adapter;
		final int adapterCount = adapter.getCount();
		if (scrollDown) {
			if (lastItemIndex != adapterCount - 1 && childCount > 1) {
				View child = getChildAt(0);
				while (child != null && getItemBottom(child) < 0) {
					removeViewInLayout(child);
					childCount--;
					recycledViews.addLast(child);
					firstItemIndex++;
					if (adapter.isCyclical()) {
						// With 10 items, a first index of 9 becomes 10 and wraps to 0.
						firstItemIndex %= adapterCount;
					}
					if (childCount > 1) {
						child = getChildAt(0);
					} else {
						child = null;
					}
				}
			}
		} else if (firstItemIndex != 0 && childCount > 1) {
			View child = getChildAt(childCount - 1);
			while (child != null && getItemTop(child) > getHeight()) {
				removeViewInLayout(child);
				childCount--;
				recycledViews.addLast(child);
				lastItemIndex--;
				if (adapter.isCyclical()) {
					// Wraps a negative index up into range, so -1 with 10 items becomes 9.
					while (lastItemIndex < 0) {
						lastItemIndex += adapterCount;
					}
				}
				if (childCount > 1) {
					child = getChildAt(childCount - 1);
				} else {
					child = null;
				}
			}
		}
	}

	/**
	 * Appends items below the last child until they reach the bottom edge. It starts at
	 * scrollOffset on an empty wheel, otherwise at the last child's bottom, and it also syncs
	 * scrollOffset with the first child's top.
	 */
	private void fillBelow() {
		int offset;
		final int childCount = getChildCount();
		if (childCount == 0) {
			offset = scrollOffset;
		} else {
			offset = getItemBottom(getChildAt(childCount - 1));
			scrollOffset = getItemTop(getChildAt(0));
		}
		final boolean cyclical = adapter.isCyclical();
		final int adapterCount = adapter.getCount();
		while (offset < getHeight()) {
			lastItemIndex++;
			// A negative index, such as -1 after a rebuild at position 0, starts at 0.
			if (lastItemIndex < 0) {
				lastItemIndex = 0;
			}
			if (cyclical) {
				// Cyclical lists wrap past the end; others stop there, moving the index back to
				// the last position so it still names the last attached item.
				lastItemIndex %= adapterCount;
			} else if (lastItemIndex >= adapterCount) {
				lastItemIndex = adapterCount - 1;
				break;
			}
			final View convertView = obtainRecycledView();
			// A reused view may skip measurement in attachItem; a newly inflated one is always
			// measured.
			final boolean aligned = convertView != null;
			final View view = adapter.getView(lastItemIndex, convertView, this);
			attachItem(view, 0, aligned);
			layoutItem(view, offset);
			offset += getItemTotalHeight(view);
		}

	}

	/**
	 * Prepends items above the first child until the top edge is covered, placing each new item so
	 * its bottom meets the previous top. From an offset of 96 with 48 px rows it adds two items,
	 * at 48 and 0, and stores 0 in scrollOffset.
	 */
	private void fillAbove() {
		if (getChildCount() <= 0) {
			return;
		}
		int offset;
		final WheelAdapterInterface adapter = this.adapter;
		final int adapterCount = adapter.getCount();
		final boolean cyclical = adapter.isCyclical();
		// During onLayout the first child was just placed at scrollOffset, so that value is used
		// as its top.
		if (inLayout) {
			offset = scrollOffset;
		} else {
			offset = getItemTop(getChildAt(0));
		}

		while (offset > 0) {
			firstItemIndex--;
			if (firstItemIndex < 0) {
				if (cyclical) {
					while (firstItemIndex < 0) {
						firstItemIndex += adapterCount;
					}
				} else {
					// A non-cyclical list stops at position 0 without adding an item, leaving the
					// offset at the top of the first child.
					firstItemIndex = 0;
					break;
				}
			}
			final View convertView = obtainRecycledView();
			final boolean aligned = convertView != null;
			final View view = adapter.getView(
					firstItemIndex,
					convertView,
					this);
			attachItem(view, 1, aligned);
			offset -= getItemTotalHeight(view);
			layoutItem(view, offset);
		}
		scrollOffset = offset;
	}

	/**
	 * Children get a shadow offset of 2 px, while static views get 1 px.
	 */
	private void setTextShadow(View view, boolean enabled) {
		applyTextShadow(view, enabled, 2F, 0x40FFFFFF);
	}

	/**
	 * A set shadow has a 1 px blur, no x offset and the given y offset; a cleared one has zero
	 * radius. Views that are not TextViews, or an unembossed wheel, are left alone.
	 */
	private void applyTextShadow(
			View view,
			boolean enabled,
			final float offset,
			final int color) {
		if (view != null && shadowEnabled && view instanceof TextView) {
			if (enabled) {
				((TextView) view).getPaint().setShadowLayer(1F, 0F, offset,
						color);
			} else {
				((TextView) view).getPaint().setShadowLayer(0F, 0F, 0F,
						Color.TRANSPARENT);
			}
		}
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		final int center = getCenterY();
		final int index = indexAtY(center);
		// Only the child under the center gets the shadow; indexAtY is recomputed for each child
		// as it is drawn.
		final boolean enable = indexOfChild(child) == index;
		setTextShadow(child, enable);
		return super.drawChild(canvas, child, drawingTime);
	}

	/**
	 * Lays an item out between the static views and the side margins at the given top, with its
	 * measured height; gravity then places it within that area. With a 200 px width, a 30 px left
	 * label, a 20 px right label and side margin p, the area runs from 30 + p to 180 - p.
	 */
	private void layoutItem(final View view, final int top) {
		final Rect rect = targetRect;
		final Rect result = resultRect;
		final int width = inLayout ? getMeasuredWidth() : getWidth();

		final int leftWidth = leftView != null ? leftView.getMeasuredWidth()
				: 0;
		final int rightWidth = rightView != null ? rightView.getMeasuredWidth()
				: 0;

		final int viewWidth = view.getMeasuredWidth();
		final int viewHeight = view.getMeasuredHeight();
		final int left = leftWidth + sidePadding;
		final int itemTop = top + getItemMargin(view);

		rect.set(
				left,
				itemTop,
				width - sidePadding - rightWidth,
				itemTop + viewHeight);

		// Gravity.apply places a box of the view's measured size inside rect according to gravity
		// and writes the result to resultRect.
		Gravity.apply(gravity, viewWidth, viewHeight, rect, result);

		view.layout(result.left, result.top,
				result.right, result.bottom);

		final int bottom = top + getItemTotalHeight(view);
	}

	/**
	 * New views, and reused views that asked for layout, are measured with an exact row height;
	 * other reused views skip measuring. An index of 1 inserts the view at the front, and any
	 * other value appends it at the end.
	 */
	private void attachItem(final View view, final int index,
			final boolean aligned) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params == null) {
			params = new LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			view.setLayoutParams(params);
		}
		final boolean align = !aligned || view.isLayoutRequested();

		if (align) {
			final int widthMeasureSpec = MeasureSpec.makeMeasureSpec(
					getMeasuredWidth(),
					MeasureSpec.UNSPECIFIED);
			final int heightMeasureSpec = MeasureSpec
					.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY);
			view.measure(
					getChildMeasureSpec(
							widthMeasureSpec,
							0,
							params.width),
					getChildMeasureSpec(
							heightMeasureSpec,
							0,
							params.height));
		} else {
			// Keeps a reused, already measured view from being laid out again in the next layout
			// pass.
			cleanupLayoutState(view);
		}

		int i = index;
		if (i == 1) {
			i = 0;
		} else {
			i = -1;
		}
		// Adding in layout with preventRequestLayout set does not request a new layout.
		addViewInLayout(view, i, params, true);
	}

	/**
	 * Returns null when the pool is empty, which makes the adapter inflate a new view.
	 */
	private View obtainRecycledView() {
		return recycledViews.size() != 0 ? recycledViews.removeFirst() : null;
	}

	/**
	 * Item edges include the margin, which is 0, so they match the view's own edges.
	 */
	private int getItemTop(final View view) {
		return view.getTop() - getItemMargin(view);
	}

	private int getItemBottom(final View view) {
		return view.getBottom() + getItemMargin(view);
	}

	private int getItemTotalHeight(final View view) {
		return view.getMeasuredHeight() + (2 * getItemMargin(view));
	}

	@Override
	public View asView() {
		return this;
	}

	/**
	 * Only stored: it takes effect at the next measure, because no layout is requested here.
	 */
	@Override
	public void setVisibleItems(final int visibleItems) {
		this.visibleItems = visibleItems;
	}

	@Override
	public boolean onDown(final MotionEvent e) {
		// A touch stops any fling or animation without snapping; finishScroll then reports the end
		// and sends any pending selection.
		scrollTask.stopScrolling(false);
		isTouchDown = true;
		return true;
	}

	@Override
	public void onShowPress(final MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(final MotionEvent e) {
		return false;
	}


	/**
	 * With deferred callbacks, the first step of a touch marks the scroll pending and posts the
	 * end task after 150 ms; with callbacks during fling, pending is cleared so each change is
	 * sent at once. The distance is negated, so moving the finger up moves the children up.
	 */
	private void scrollBy(final float y) {
		if (!callbackDuringFling) {
			if (isTouchDown) {
				isScrollPending = true;
				postDelayed(scrollEndTask, 150);
			}
		} else {
			isScrollPending = false;
		}
		if (scrollListener != null) {
			scrollListener.onScrolling(this, y);
		}

		scrollByOffset(-(int) y);
		// Cleared so that later steps of the same drag do not post the end task again.
		isTouchDown = false;
	}

	@Override
	public boolean onScroll(final MotionEvent e1, final MotionEvent e2,
			final float distanceX, final float distanceY) {
		// Dragging is handled in onTouchEvent; returning true only marks the event as used.
		return true;
	}

	/**
	 * A negative offset moves content up, so new items are needed below. The order matters:
	 * children move first, then those now off screen are recycled, then the gap is filled, and
	 * finally the selection is recomputed.
	 */
	private void scrollByOffset(final int offset) {
		if (getChildCount() == 0) {
			return;
		}
		final boolean scrollDown = offset < 0;
		if (!isSettling) {
			final View topView = getChildAt(0);
			final View bottomView = getChildAt(getChildCount() - 1);
			final int topViewY = getViewCenterY(topView);
			final int bottomViewY = getViewCenterY(bottomView);
			// Outside settling, the edge flag is set when the top child's center is below the
			// bottom or the bottom child's center is above the top: with a 240 px height and the
			// bottom child's center at -5, ScrollRunnable stops and snaps.
			if (topViewY > getHeight() || bottomViewY < 0) {
				reachedEdge = true;
			}
		}

		scrollOffset += offset;

		// Blocks requestLayout while new items are measured and added.
		isLayouting = true;
		offsetChildren(offset);
		recycleOffscreenViews(scrollDown);

		if (scrollDown) {
			fillBelow();
		} else {
			fillAbove();
		}

		notifySelectionChanged();
		isLayouting = false;
		invalidate();
	}

	/**
	 * Notifies interested listeners about current selection if it changes.
	 */
	private void notifySelectionChanged() {
		// Converts the child under the center to an adapter position: a first index of 8, child
		// index 3 and 10 items give (8 + 3) % 10 = 1. With no child at the center the position is
		// -1; that value updates lastSelectedIndex without a callback, so returning to the same
		// item later reports it again.
		final int index = indexAtY(getCenterY());
		selectedIndex = index < 0 ? index : (firstItemIndex + index)
				% adapter.getCount();

		if (!isScrollPending && selectedIndex != lastSelectedIndex) {
			lastSelectedIndex = selectedIndex;
			if (itemSelectedListener != null && selectedIndex >= 0) {
				itemSelectedListener.onItemSelected(
						this,
						getChildAt(index),
						selectedIndex,
						adapter.getItemId(selectedIndex));
			}
		}
	}

	private void offsetChildren(final int offset) {
		for (int i = getChildCount() - 1; i >= 0; i--) {
			getChildAt(i).offsetTopAndBottom(offset);
		}
	}

	@Override
	public void onLongPress(final MotionEvent e) {
	}

	@Override
	public void setSelection(final int position) {
		// Without animation the wheel jumps straight to the position.
		setSelection(position, false);
	}

	@Override
	public void setSelection(final int position, final boolean animated) {
		selectWithAnimation(position, animated);
	}

	@Override
	public void setSelection(int position, int duration) {
		// The duration is in milliseconds; 0 jumps without animation.
		scrollToPosition(position, duration);
	}

	/**
	 * Moves wheel to the specified position with optional animation.
	 * 
	 * @param position
	 *            New selection position.
	 * @param animated
	 *            <code>true</code> to animate movement to the new position.
	 */
	private void selectWithAnimation(final int position,
			final boolean animated) {
		scrollToPosition(position, animated ? scrollDuration : 0);
	}

	/**
	 * Moves wheel to the specified position with animation of specified
	 * duration.
	 * 
	 * @param position
	 *            New selection position.
	 * @param duration
	 *            Duration of the animation in milliseconds. Can be 0 to disable
	 *            animation.
	 */
	private void scrollToPosition(final int position, final int duration) {
		// Jumps when unanimated or before the first measure. Otherwise it scrolls the whole row
		// distance: from position 2 to 5 with 48 px rows the distance is -144, which moves content
		// up 144 px. Cyclical lists scroll by the plain difference without wrapping, and
		// out-of-range positions in other lists are ignored.
		if (itemHeight == 0 || duration == 0) {
			// Stored unchecked; resetLayoutToSelection clamps it to the last position only once
			// rows have a height.
			selectedIndex = position;
			resetLayoutToSelection();
		} else if (adapter.isCyclical() || (position >= 0 && position < adapter.getCount())) {
			int distance = (selectedIndex - position) * getItemHeight();
			scrollTask.startScroll(distance, duration);
		}
	}


	/**
	 * Rebuilds the layout with accounting of current item selection.
	 */
	private void resetLayoutToSelection() {
		if (itemHeight <= 0) {
			return;
		}
		// Rebuilds the children around selectedIndex outside of onLayout, as layoutItems does for
		// an empty wheel.
		recycleAllChildren();
		final int adapterSize = adapter.getCount();
		if (selectedIndex >= adapterSize) {
			selectedIndex = adapterSize - 1;
		}
		scrollOffset = getCenterY() - (getItemHeight() / 2);
		firstItemIndex = selectedIndex;
		lastItemIndex = selectedIndex - 1;
		fillBelow();
		if (selectedIndex != 0 || adapter.isCyclical()) {
			fillAbove();
		}
		notifySelectionChanged();
		invalidate();
	}

	/**
	 * Recycles all currently attached views.
	 */
	private void recycleAllChildren() {
		// Views are pooled before removeAllViewsInLayout detaches them; that removal does not
		// request a layout.
		for (int i = 0, count = getChildCount(); i < count; i++) {
			recycledViews.addLast(getChildAt(i));
		}
		removeAllViewsInLayout();
	}

	/**
	 * Returns currently selected item.
	 * 
	 * @return Any instance or <code>null</code> if no item is selected or
	 *         {@link #adapter} is not set.
	 */
	public Object getSelectedItem() {
		final WheelAdapterInterface adapter = this.adapter;
		return adapter != null ? adapter.getItem(selectedIndex) : null;
	}

	@Override
	public int getSelection() {
		return selectedIndex;
	}

	@Override
	public View getSelectedView() {
		// Found from the geometry under the center rather than from selectedIndex.
		final int index = indexAtY(getCenterY());
		return index >= 0 ? getChildAt(index) : null;
	}

	@Override
	public void setInterpolator(final Interpolator interp) {
		scrollTask.setScrollInterpolator(interp);
	}

	@Override
	public boolean onFling(final MotionEvent e1, final MotionEvent e2,
			final float velocityX, final float velocityY) {
		// When deferring, the posted end task is dropped and pending stays set, so finishScroll
		// sends the selection once the fling ends.
		if (!callbackDuringFling) {
			removeCallbacks(scrollEndTask);
			isScrollPending = true;
		}
		// Velocity is negated so a fling with the finger moving up moves the content up.
		scrollTask.startFling((int) -velocityY);
		return true;
	}

	void setGravity(final int gravity) {
		// Used by layoutItem at the next layout; no layout is requested here.
		this.gravity = gravity;
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		final Parcelable parcelable = super.onSaveInstanceState();
		final WheelSpinnerSavedState state = new WheelSpinnerSavedState(
				parcelable);
		// Saves the selected position and both colors with the superclass state.
		state.position = getSelection();
		state.faceColor = getFaceColor();
		state.frameColor = getFrameColor();
		return state;
	}

	@Override
	protected void onRestoreInstanceState(final Parcelable parcelable) {
		final WheelSpinnerSavedState state = (WheelSpinnerSavedState) parcelable;

		super.onRestoreInstanceState(state.getSuperState());

		final int position = state.position;
		final int faceColor = state.faceColor;
		final int frameColor = state.frameColor;

		// Before the first measure itemHeight is 0, so this only stores the position, and the next
		// onLayout centers the wheel on it.
		setSelection(position);
		setColors(frameColor, faceColor);
	}

	/* package */static class WheelBackground extends LayerDrawable {

		/**
		 * Corner radius in pixels for all four corners of the frame.
		 */
		private static final float cornerRadius = ScreenUtils.dpToPx(5);

		private static final int insetPx = ScreenUtils.dpToPx(4);

		/**
		 * Set as the frame drawable's padding, so the LayerDrawable insets the face inside the
		 * frame horizontally.
		 */
		private static final Rect paddingRect = new Rect(insetPx, 0, insetPx, 0);

		private GradientDrawable topShadow;

		private GradientDrawable bottomShadow;

		private FastBitmapDrawable cachedBitmapDrawable;

		/**
		 * Start and end colors shared by the top and bottom shadow drawables.
		 */
		private final int[] gradientColors = new int[2];

		/**
		 * Reused for each rebuild by pointing it at the new bitmap.
		 */
		private final Canvas bitmapCanvas = new Canvas();

		/**
		 * Set when a color or the bounds change; draw rebuilds the cached bitmap while it is true.
		 */
		private boolean dirty = true;

		/**
		 * Layer 0 is the frame and layer 1 the face; the getters and setters cast getDrawable
		 * results based on this order.
		 */
		public WheelBackground(final int frameColor, final int faceColor) {
			super(new Drawable[] {
					new FrameDrawable(frameColor),
					new FaceDrawable(faceColor)
			});
			updateGradients(faceColor);
		}

		public void setFrameColor(final int color) {
			// Only a different color marks the cache dirty.
			final FrameDrawable frameDrawable = (FrameDrawable) getDrawable(0);
			if (color != frameDrawable.getBaseColor()) {
				frameDrawable.setBaseColor(color);
				dirty = true;
			}
		}

		public int getFrameColor() {
			return ((FrameDrawable) getDrawable(0)).getBaseColor();
		}

		public void setFaceColor(final int color) {
			// A new face color also rebuilds the gradients, which use it.
			final FaceDrawable faceDrawable = (FaceDrawable) getDrawable(1);
			if (color != faceDrawable.getColor()) {
				faceDrawable.setColor(color);
				updateGradients(color);
				dirty = true;
			}
		}

		public int getFaceColor() {
			return ((FaceDrawable) getDrawable(1)).getColor();
		}

		/**
		 * Updates gradient shadows to match current face color.
		 * 
		 * @param faceColor
		 *            Current face color.
		 */
		private void updateGradients(final int faceColor) {
			// The shadow starts from a darkened face color with alpha 255 - 32 = 223 and fades to
			// the face color at alpha 0. The same start color is given to the frame's stroke, so
			// the outline follows the face color, not the frame color.
			final int overlayColor = ColorUtils
					.darken(faceColor, 1F - 0.25F);
			final int startColor = Color.argb(
					255 - 32,
					Color.red(overlayColor),
					Color.green(overlayColor),
					Color.blue(overlayColor));
			final int endColor = Color.argb(
					0,
					Color.red(faceColor),
					Color.green(faceColor),
					Color.blue(faceColor));

			this.gradientColors[0] = startColor;
			this.gradientColors[1] = endColor;

			topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
					gradientColors);
			bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
					gradientColors);
			final FrameDrawable frameDrawable = (FrameDrawable) getDrawable(0);
			frameDrawable.setStrokeColor(startColor);
		}

		@Override
		protected void onBoundsChange(Rect bounds) {
			super.onBoundsChange(bounds);

			// A new size needs a new bitmap.
			dirty = true;
		}

		@Override
		public void draw(final Canvas canvas) {
			FastBitmapDrawable drawable = cachedBitmapDrawable;
			final Rect bounds = getBounds();
			// The cache is rebuilt when dirty, missing, or no longer the size of the bounds.
			if (dirty || drawable == null
					|| drawable.getIntrinsicWidth() != bounds.width()
					|| drawable.getIntrinsicHeight() != bounds.height()) {
				renderCache();
				drawable = cachedBitmapDrawable;
			}
			drawable.draw(canvas);
		}

		/**
		 * Draws shadows on top of the background drawable this drawable wraps.
		 * 
		 * @param canvas
		 *            {@link Canvas} to use for drawing.
		 */
		/* package */void drawShadows(final Canvas canvas) {
			final Rect bounds = getBounds();
			final int height = bounds.height();
			final int width = bounds.width();
			// Each shadow covers 40% of the height and is inset 2 px at the sides: a 240 px height
			// gives 96 px shadows spanning 0 to 96 and 144 to 240.
			final int topBottomShadowHeight = (int) (height * 0.4F);
			final GradientDrawable topShadow = this.topShadow;
			final GradientDrawable bottomShadow = this.bottomShadow;

			topShadow.setBounds(2, 0, width - 2, topBottomShadowHeight);
			topShadow.draw(canvas);

			bottomShadow.setBounds(
					2,
					height - topBottomShadowHeight,
					width - 2,
					height);
			bottomShadow.draw(canvas);
		}

		/*
		 * Rasterizes background with shadows and stores result as bitmap-backed 
		 * drawable to be used for future rendering.
		 */
		private void renderCache() {
			final Rect bounds = getBounds();
			// Each rebuild allocates a new ARGB_8888 bitmap of the bounds' size, draws the layers
			// into it with the LayerDrawable's own draw, and then draws the shadows over them.
			final Bitmap bitmap = Bitmap.createBitmap(bounds.width(),
					bounds.height(),
					Bitmap.Config.ARGB_8888);
			final Canvas offscreenCanvas = bitmapCanvas;
			offscreenCanvas.setBitmap(bitmap);

			super.draw(offscreenCanvas);
			drawShadows(offscreenCanvas);

			cachedBitmapDrawable = new FastBitmapDrawable(bitmap);
			dirty = false;
		}

		/**
		 * Drawable which fills the bounds using specified color.
		 * 
		 */
		/* package */static class FaceDrawable extends ShapeDrawable {
			/**
			 * A plain rectangle filled with one color; getColor reads the color back from the
			 * paint for comparison in setFaceColor.
			 */
			public FaceDrawable(final int color) {
				super();
				setShape(new RectShape());
				final Paint paint = getPaint();
				paint.setColor(color);
				paint.setAntiAlias(true);
				paint.setStyle(Paint.Style.FILL);
			}

			public void setColor(final int color) {
				getPaint().setColor(color);
			}

			public int getColor() {
				return getPaint().getColor();
			}
		}

		/**
		 * Drawable which renders gradient border frame with rounded corners
		 * defined by {@link #cornerRadius} value.
		 * 
		 */
		/* package */static class FrameDrawable extends ShapeDrawable {

			/**
			 * RoundRectShape takes eight values, an x and y radius for each of the four corners.
			 */
			private static final float cornerRadii[] = new float[] {
					cornerRadius,
					cornerRadius,
					cornerRadius,
					cornerRadius,
					cornerRadius,
					cornerRadius,
					cornerRadius,
					cornerRadius };

			/**
			 * A vertical gradient running from dark to the base color and back to dark, defined
			 * over y from 0 to 1 and scaled to the height by the shader factory.
			 */
			private LinearGradient gradient;

			private final Matrix gradientMatrix;

			private int baseColor;

			/**
			 * A 1 px outline drawn over the gradient fill.
			 */
			private Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

			public FrameDrawable(final int baseColor) {
				super(new RoundRectShape(cornerRadii, null, null));
				this.baseColor = baseColor;
				strokePaint.setStyle(Paint.Style.STROKE);
				strokePaint.setStrokeWidth(1F);
				gradientMatrix = new Matrix();
				setupShader();
			}

			/**
			 * Sets common parameters of this drawable representing the border
			 * frame.
			 */
			private void setupShader() {
				createGradient();
				setPadding(paddingRect);

				// Runs when the shape is resized: scaling y by the height stretches the 0 to 1
				// gradient over the full drawable.
				setShaderFactory(new ShapeDrawable.ShaderFactory() {
					@Override
					public Shader resize(final int width, final int height) {
						final Matrix matrix = gradientMatrix;
						matrix.reset();
						matrix.setScale(1F, height);
						gradient.setLocalMatrix(matrix);

						return gradient;
					}
				});
			}

			/**
			 * Sets new base color.
			 * 
			 * @param baseColor
			 *            The color from which gradient will be produced.
			 */
			public void setBaseColor(final int baseColor) {
				this.baseColor = baseColor;
				createGradient();
				// Setting the same shape again runs the shader factory again, so the paint picks
				// up the new gradient.
				setShape(getShape());
			}

			/**
			 * Gets the base color.
			 * 
			 * @return The color from which gradient will be produced.
			 */
			public int getBaseColor() {
				return this.baseColor;
			}

			private void setStrokeColor(final int color) {
				strokePaint.setColor(color);
			}

			/**
			 * Creates the gradient.
			 */
			private void createGradient() {
				final int baseColor = this.baseColor;
				final float lightnessCoef = 0.75F;
				// Darkened by ColorUtils.darken with a factor of 0.75, then used at both ends with
				// the base color in the middle.
				final int darkColor = ColorUtils
						.darken(baseColor, lightnessCoef);
				this.gradient = new LinearGradient(
						0,
						0,
						0,
						1,
						new int[] {
								darkColor,
								baseColor,
								darkColor },
						new float[] {
								0f,
								0.5f,
								1f
						},
						Shader.TileMode.CLAMP);
			}

			@Override
			protected void onDraw(final Shape shape, final Canvas canvas,
					final Paint paint) {
				// Fill first, then the outline on top.
				shape.draw(canvas, paint);
				shape.draw(canvas, strokePaint);
			}
		}
	}

	/**
	 * Helper runnable for handling continuous scrolling.
	 */
	class ScrollRunnable implements Runnable {

		private Scroller scroller;

		private int lastScrollY;

		public ScrollRunnable() {
			// scrollTask is built in a field initializer, which runs after the View constructor,
			// so getContext already returns the context.
			scroller = new Scroller(getContext());
		}

		/**
		 * Cancels all enqueued callbacks.
		 */
		private void cancelCallbacks() {
			removeCallbacks(this);
		}

		/**
		 * Sets interpolator for scrolling. Should be called before any fling is
		 * started.
		 * 
		 * @param interpolator
		 *            The interpolator
		 */
		public void setScrollInterpolator(final Interpolator interpolator) {
			// Replaces the scroller, which drops any scroll in progress.
			scroller = new Scroller(getContext(), interpolator);
		}

		/**
		 * Starts scrolling with the speed of finger fling using specified
		 * velocity.
		 * 
		 * @param velocityY
		 *            Finger fling velocity.
		 */
		public void startFling(final int velocityY) {
			// A zero velocity starts nothing. A negative velocity starts at Integer.MAX_VALUE so y
			// can fall, and a positive one starts at 0; in each case the per-frame delta
			// lastScrollY - y moves content the same way as the fling.
			if (velocityY != 0) {
				cancelCallbacks();

				final int initialY = velocityY < 0 ? Integer.MAX_VALUE : 0;
				lastScrollY = initialY;
				scroller.fling(0, initialY, 0, velocityY, 0, Integer.MAX_VALUE,
						0,
						Integer.MAX_VALUE);
				post(this);
			}
		}

		/**
		 * Starts smooth scrolling by specified distance.
		 * 
		 * @param dY
		 *            Distance to scroll in pixels.
		 */
		public void scrollSmooth(final int dY) {
			startScroll(dY, scrollDuration);
		}

		/**
		 * Scrolls by specified distance in specified amount of time.
		 * 
		 * @param dY
		 *            Distance to scroll in pixels.
		 * @param duration
		 *            Duration of the scrolling animation.
		 */
		public void startScroll(final int dY, final int duration) {
			if (dY != 0) {
				cancelCallbacks();

				lastScrollY = 0;
				// The scroller goes from 0 to -dY, so the summed deltas 0 - y equal dY: for dY
				// -12, y reaches 12 and the content moves up 12 px in total.
				scroller.startScroll(0, 0, 0, -dY, duration);
				post(this);
			}
		}

		/**
		 * Stops scrolling.
		 * 
		 * @param settle
		 *            <code>true</code> to settle on the nearest item.
		 */
		public void stopScrolling(final boolean settle) {
			// Removes the posted frame before stopping, so no stale frame runs afterwards.
			removeCallbacks(this);
			finishScrolling(settle);
		}

		/**
		 * Completely stops scrolling aborting any scrolling animation.
		 * 
		 * @param settle
		 *            <code>true</code> to settle on the nearest item.
		 */
		private void finishScrolling(final boolean settle) {
			// With settle, the wheel snaps; that may start a short scroll whose last frame settles
			// again, and once the item is centered snapToNearestItem calls finishScroll.
			scroller.forceFinished(true);
			WheelSpinner.this.isSettling = settle;
			if (settle) {
				snapToNearestItem();
			} else {
				finishScroll();
			}
		}

		@Override
		public void run() {
			// With an empty adapter, the animation stops and settles at once.
			if (adapter.getCount() == 0) {
				finishScrolling(true);
				return;
			}
			// Cleared each frame so that only this frame's scrollByOffset can end the animation at
			// an edge.
			reachedEdge = false;
			final Scroller scroller = this.scroller;
			final boolean more = scroller.computeScrollOffset();
			final int y = scroller.getCurrY();
			final int delta = lastScrollY - y;
			scrollByOffset(delta);
			// Frames continue while the scroller has movement left and no edge was reached;
			// otherwise the wheel settles on the nearest item.
			if (more && !reachedEdge) {
				lastScrollY = y;
				post(this);
			} else {
				finishScrolling(true);
			}
		}
	}

	/**
	 * Public static entry points that work on a given spinner's private selection state.
	 */
	public static void runDeferredSelection(WheelSpinner spinner) {
		spinner.notifySelectionIfIdle();
	}

	public static boolean setScrollPending(
			WheelSpinner spinner,
			boolean scrollPending) {
		// Returns the value it just assigned.
		return spinner.isScrollPending = scrollPending;
	}

	public static boolean isSelectionEnabled(WheelSpinner spinner) {
		// Reads the flag set by setSelectionEnabled.
		return spinner.selectionEnabled;
	}
}
