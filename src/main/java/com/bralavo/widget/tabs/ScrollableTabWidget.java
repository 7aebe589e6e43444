package com.bralavo.widget.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bralavo.pro.AppIdentity;
import com.bralavo.pro.ChildLayoutLock;
import com.bralavo.pro.ComponentProvider;
import com.bralavo.pro.ScreenUtils;

/**
 * Custom scrollable tab widget A TabStrip that adds scroll functionality with left and right arrow
 * buttons. This TabWidget can be dynamically modified at runtime
 */
public class ScrollableTabWidget extends RelativeLayout implements View.OnClickListener {
	/**
	 * Checked on every draw of this widget, before the children are drawn.
	 */
	private final ChildLayoutLock tracker = ComponentProvider.getComponent();
	/**
	 * Index of the first tab whose left edge is not hidden under the left arrow; refreshed by
	 * updateLeftMostVisible() before each scroll decision.
	 */
	private int leftMostVisible = 0;
	private TabStripView tabStrip;
	private HorizontalScrollView scrollView;
	private ImageView leftArrow;
	private ImageView rightArrow;

	/**
	 * Resource ids are resolved once per class load and shared by every instance.
	 */
	private static final int leftArrowLayoutId = ScreenUtils.getLayoutId(AppIdentity.PrefKeys.tabArrowLeft);
	private static final int rightArrowLayoutId = ScreenUtils.getLayoutId(AppIdentity.PrefKeys.tabArrowRight);
	private static final int scrollViewLayoutId = ScreenUtils.getLayoutId(AppIdentity.PrefKeys.tabScrollView);
	private static final int tabStripViewId = ScreenUtils.getId(AppIdentity.UrlKeys.tabStrip);
	private static final int stripDrawableId = ScreenUtils.getDrawableId(AppIdentity.ErrorKeys.tabStrip);

	private LayoutInflater inflater;

	public ScrollableTabWidget(Context context) {
		this(context, null);
	}

	public ScrollableTabWidget(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * defStyle is accepted but not passed to the superclass, so it has no effect here.
	 */
	public ScrollableTabWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		// get reference to the arrow buttons
		leftArrow = (ImageView) inflater.inflate(leftArrowLayoutId, this,
				false);
		leftArrow.setOnClickListener(this);
		rightArrow = (ImageView) inflater.inflate(rightArrowLayoutId,
				this, false);
		rightArrow.setOnClickListener(this);

		// get reference to the buttons' parent widget (TabStrip)
		scrollView = (HorizontalScrollView) inflater.inflate(scrollViewLayoutId,
				this, false);
		// Fill viewport lets the strip stretch to full width when its tabs are narrower than the
		// view, so the weighted tabs spread evenly.
		scrollView.setFillViewport(true);
		scrollView.setHorizontalScrollBarEnabled(false);
		scrollView.setHorizontalFadingEdgeEnabled(false);
		scrollView.setVerticalScrollBarEnabled(false);
		scrollView.setVerticalFadingEdgeEnabled(false);
		// The strip is looked up inside the inflated scroll view, so that layout must hold a
		// TabStripView with this id or the cast and later calls fail.
		tabStrip = (TabStripView) scrollView.findViewById(tabStripViewId);
		tabStrip.setScrollListener(new ScrollListener() {
			@Override
			public void onTabSelected(int index) {
				// Every focus change or click on a tab asks this widget to scroll that tab into
				// view.
				ScrollableTabWidget.this.scrollToTab(index);

			}
		});

		// set the initial visibility of the arrows, in order to show/hide
		leftArrow.setVisibility(View.INVISIBLE);
		rightArrow.setVisibility(View.INVISIBLE);

		// Arrows are added after the scroll view so they are drawn on top of it at the edges.
		addView(scrollView); // add to the parent
		addView(leftArrow);
		addView(rightArrow);
	}

	/**
	 * Shows or hides the arrow buttons depending on the scroll position of the tab strip.
	 */
	protected void updateArrowVisibility() {
		// The arrows are compared against the visible window in strip coordinates. With scrollX
		// 120 and width 300, the window covers 120 to 420; a strip ending at 600 shows the right
		// arrow.
		final int scrollViewScrollX = scrollView.getScrollX();
		final int tabStripLeft = tabStrip.getLeft();
		final int scrollViewRight = scrollViewScrollX + scrollView.getWidth();
		final int tabStripRight = tabStrip.getRight();
		int visibility = rightArrow.getVisibility();
		// Visibility is only changed when it actually differs, because this runs on every draw and
		// each change would trigger another layout pass.
		if (scrollViewRight == tabStripRight && visibility == View.VISIBLE) {
			rightArrow.setVisibility(View.INVISIBLE);
		} else if (scrollViewRight < tabStripRight && visibility != View.VISIBLE) {
			rightArrow.setVisibility(View.VISIBLE);
		}
		visibility = leftArrow.getVisibility();
		if (scrollViewScrollX == tabStripLeft && visibility == View.VISIBLE) {
			leftArrow.setVisibility(View.INVISIBLE);
		} else if (scrollViewScrollX > tabStripLeft && visibility != View.VISIBLE) {
			leftArrow.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Indexes tabs as TabStripView.getChildTabViewAt does, skipping dividers.
	 */
	public View getChildTabViewAt(int index) {
		return tabStrip.getChildTabViewAt(index);
	}

	/**
	 * Returns the number of child views in the tab strip.
	 * 
	 * @return tab count
	 */
	public int getTabCount() {
		// Counts tabs as TabStripView.getTabCount does, dividers skipped.
		return tabStrip.getTabCount();
	}

	public ViewGroup getTabParent() {
		return tabStrip;
	}

	public static class TabStripView extends LinearLayout implements View.OnFocusChangeListener {

		private Drawable dividerDrawable;
		private Drawable leftStripDrawable;
		private Drawable rightStripDrawable;
		private OnTabSelectionChangedListener selectionListener;
		private int currentTab = 0;
		private boolean stripEnabled;
		private final Rect stripRect;
		private boolean dirty;

		public TabStripView(Context context) {
			this(context, null);
		}

		public TabStripView(Context context, AttributeSet attrs) {
			this(context, attrs, android.R.attr.tabWidgetStyle);
		}

		public TabStripView(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs);

			this.stripRect = new Rect();
			this.stripEnabled = true;
			this.dividerDrawable = null;

			this.leftStripDrawable = context.getResources().getDrawable(stripDrawableId);
			this.rightStripDrawable = context.getResources().getDrawable(stripDrawableId);

			init();
		}

		/**
		 * draw the current tab last
		 */
		@Override
		protected int getChildDrawingOrder(int childCount, int i) {
			// Draws children in their normal order except that currentTab is moved to the end.
			// With 4 children and currentTab 1, the order is 0, 2, 3, 1. With a divider, tab n is
			// child 2n.
			final int current = dividerDrawable != null ? currentTab * 2 : currentTab;
			if (i == childCount - 1) {
				return current;
			} else if (i >= current) {
				return i + 1;
			}
			return i;
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			// The strip bounds depend on the view width, so they must be recomputed on the next
			// draw.
			dirty = true;
			super.onSizeChanged(w, h, oldw, oldh);
		}

		private void init() {
			setChildrenDrawingOrderEnabled(true);
			setFocusable(true);
			setOnFocusChangeListener(this);
		}

		public View getChildTabViewAt(final int index) {
			// With a divider, tabs and dividers alternate, so tab n sits at child 2n. This holds
			// only if the divider was set before any tab was added.
			return getChildAt(dividerDrawable != null ? index * 2 : index);
		}

		public int getTabCount() {
			final int childCount = getChildCount();
			// With a divider, n tabs give 2n-1 children, so (childCount + 1) / 2 gets back n. For
			// example, 5 children give 3 tabs.
			return dividerDrawable != null ? (childCount + 1) / 2 : childCount;
		}

		/**
		 * Sets the drawable to use as a divider between the tab views.
		 * 
		 * @param drawable
		 *            The divider drawable
		 */
		@Override
		public void setDividerDrawable(Drawable drawable) {
			this.dividerDrawable = drawable;
			requestLayout();
			invalidate();
		}

		/**
		 * Sets the drawable to use as a divider between the tab views.
		 * 
		 * @param resId
		 *            The resource identifier of the drawable
		 */
		public void setDividerDrawable(int resId) {
			this.dividerDrawable = getContext().getResources().getDrawable(resId);
			requestLayout();
			invalidate();
		}

		public void setLeftStripDrawable(Drawable drawable) {
			this.leftStripDrawable = drawable;
			requestLayout();
			invalidate();
		}

		public void setLeftStripDrawable(int resId) {
			leftStripDrawable = getContext().getResources().getDrawable(resId);
			requestLayout();
			invalidate();
		}

		public void setRightStripDrawable(Drawable drawable) {
			this.rightStripDrawable = drawable;
			requestLayout();
			invalidate();
		}

		public void setRightStripDrawable(int resId) {
			this.rightStripDrawable = getContext().getResources().getDrawable(resId);
			requestLayout();
			invalidate();
		}

		public void setStripEnabled(boolean stripEnabled) {
			this.stripEnabled = stripEnabled;
			invalidate();
		}

		public boolean isStripEnabled() {
			return stripEnabled;
		}

		@Override
		public void childDrawableStateChanged(View child) {
			// Only the selected tab's state feeds the strip drawables, so other tabs need no
			// redraw.
			if (getTabCount() > 0 && child == getChildTabViewAt(currentTab)) {
				// To make sure that the bottom strip is redrawn
				invalidate();
			}
			super.childDrawableStateChanged(child);
		}

		@Override
		public void dispatchDraw(Canvas canvas) {
			// The strips are drawn after the children, over their lower edge.
			super.dispatchDraw(canvas);
			if (getTabCount() == 0)
				return;
			if (!stripEnabled)
				return;
			View selectedChild = getChildTabViewAt(currentTab);
			Drawable leftStrip = leftStripDrawable;
			Drawable rightStrip = rightStripDrawable;
			// The strips take on the selected tab's drawable state on every draw, even when the
			// bounds are reused.
			leftStrip.setState(selectedChild.getDrawableState());
			rightStrip.setState(selectedChild.getDrawableState());
			// Bounds are only recomputed after a size change or a new selection; otherwise the
			// previous ones are reused.
			if (dirty) {
				Rect bounds = stripRect;
				bounds.left = selectedChild.getLeft();
				bounds.right = selectedChild.getRight();

				final int myHeight = getHeight();
				// The left strip runs from the strip's left edge, or further left if its drawable
				// is wider, up to the selected tab. Both strips sit along the bottom at their
				// intrinsic height.
				leftStrip.setBounds(Math.min(0, bounds.left
						- leftStrip.getIntrinsicWidth()), myHeight
						- leftStrip.getIntrinsicHeight(), bounds.left,
						myHeight);
				// The right strip runs from the selected tab to at least the strip's right edge.
				rightStrip.setBounds(bounds.right,
						myHeight - rightStrip.getIntrinsicHeight(),
						Math.max(getWidth(), bounds.right
								+ rightStrip.getIntrinsicWidth()), myHeight);
				dirty = false;
			}
			leftStrip.draw(canvas);
			rightStrip.draw(canvas);
		}

		/**
		 * Sets the current tab.
		 * 
		 * @param index
		 *            the index of the tab view to mark as current
		 */
		public void setCurrentTab(int index) {
			// Out-of-range indexes are ignored and leave the selection as it was.
			if (index >= 0 && index < getTabCount()) {
				getChildTabViewAt(currentTab).setSelected(false);
				currentTab = index;
				getChildTabViewAt(currentTab).setSelected(true);
				dirty = true;
			}
		}

		public int getCurrentTab() {
			return currentTab;
		}

		/**
		 * Focus is only requested when the tab changed, because requesting focus fires
		 * onFocusChange, which reports the selection and scrolls again.
		 */
		public void focusCurrentTab(int index) {
			final int oldTab = currentTab;

			// set the current tab
			setCurrentTab(index);

			// request focus on current so it will get scrolled into view
			if (oldTab != index)
				getChildTabViewAt(index).requestFocus();
		}

		@Override
		public void setEnabled(boolean enabled) {
			super.setEnabled(enabled);
			final int tabCount = getTabCount();
			for (int i = 0; i < tabCount; i++)
				getChildTabViewAt(i).setEnabled(enabled);
		}

		/**
		 * add a tab view to this widget. This is for internal use only. Clients should not call
		 * this. If the layout params of the child view are not defined, default ones are created
		 */
		@Override
		public void addView(View child) {
			// Tabs without layout params get zero width and weight 1, so they share the width
			// equally.
			LinearLayout.LayoutParams params = null;

			if (child.getLayoutParams() == null) {
				params = new LinearLayout.LayoutParams(
						0, LayoutParams.FILL_PARENT,
						1.0f);
				params.setMargins(0, 0, 0, 0);
				child.setLayoutParams(params);
			}
			child.setFocusable(true);
			child.setClickable(true);

			// add a divider before every tab except the first one
			if (dividerDrawable != null && getTabCount() > 0) {

				ImageView v = new ImageView(getContext());
				LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
						dividerDrawable.getIntrinsicWidth(),
						LayoutParams.FILL_PARENT);
				p.setMargins(0, 0, 0, 0);
				v.setLayoutParams(p);
				v.setBackgroundDrawable(dividerDrawable);
				super.addView(v); // can't call ourselves, it will cause
				// recursive increment
			}

			super.addView(child);
			// The tabs' positions change, so the strip bounds are recomputed on the next draw.
			dirty = true;
			// Called after super.addView, so getTabCount() - 1 is the new tab's index. An index
			// fixed here goes stale if earlier tabs are removed.
			child.setOnClickListener(new TabClickHandler(getTabCount() - 1));
			child.setOnFocusChangeListener(this);

		}

		void setSelectionListener(
				OnTabSelectionChangedListener selectionListener) {
			this.selectionListener = selectionListener;
		}

		class TabClickHandler implements OnClickListener {
			private final int index;

			private TabClickHandler(int index) {
				this.index = index;
			}

			@Override
			public void onClick(View v) {
				notifyTabSelected(index, true);
			}
		}

		private ScrollListener scrollListener;

		void setScrollListener(ScrollListener scrollListener) {
			this.scrollListener = scrollListener;
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {

			// this listener is attached to the strip itself and to every tab
			if (v == this && hasFocus) {
				if (getTabCount() > 0)
					getChildTabViewAt(currentTab).requestFocus();
				return;
			} else if (hasFocus) {
				final int tabCount = getTabCount();

				// This is a linear search, so each focus change costs time in proportion to the
				// tab count.
				for (int i = 0; i < tabCount; i++) {
					if (getChildTabViewAt(i) == v) {
						setCurrentTab(i); // highlight the tab
						// fromUser is false here; clicks report true through TabClickHandler.
						notifyTabSelected(i, false);
						break;
					}
				}
			}
		}

		/**
		 * The scroll listener is called before the client listener, so scrolling has started by
		 * the time the client sees the selection.
		 */
		private void notifyTabSelected(int i, boolean fromUser) {
			if (scrollListener != null) {
				scrollListener.onTabSelected(i);
			}
			if (selectionListener != null) {
				selectionListener.onTabSelectionChanged(i, fromUser);
			}
		}
	}

	/** these callbacks are for internal use only, not for client code */
	interface ScrollListener {
		public void onTabSelected(int index);
	}

	public void setCurrentTab(int index) {
		tabStrip.setCurrentTab(index);
	}

	public int getCurrentTab() {
		return tabStrip.getCurrentTab();
	}

	public void focusCurrentTab(int index) {
		tabStrip.focusCurrentTab(index);
	}

	/*
	 * Public methods to access underlying TabStrip methods. With TabStrip as composed object, we
	 * need these to access the functionality.
	 */

	public void addTab(int resourceId) {
		View v = inflater.inflate(resourceId, tabStrip, false);
		addTab(v);
	}

	public void addTab(View v) {
		tabStrip.addView(v);
	}

	public void setTabSelectionListener(OnTabSelectionChangedListener listener) {
		tabStrip.setSelectionListener(listener);
	}

	@Override
	public void onClick(View v) {
		updateLeftMostVisible();
		// The right arrow does nothing once the first visible tab is the last one; the left arrow
		// does nothing at tab 0.
		if (v == rightArrow && (leftMostVisible + 1) < getTabCount()) {
			tabScroll(true);
		} else if (v == leftArrow && leftMostVisible > 0) {
			tabScroll(false);
		}
	}

	protected void updateLeftMostVisible() {
		final int leftBound = getLeftBound();
		// The first tab whose left edge is at or past the area covered by a visible left arrow
		// counts as leftmost. If none qualifies, the old value is kept.
		for (int i = 0; i < getTabCount(); i++)
			if (getChildTabViewAt(i).getLeft() >= leftBound) {
				leftMostVisible = i;
				break;
			}
	}

	private int getLeftBound() {
		int leftBound = scrollView.getScrollX();
		return (leftArrow.getVisibility() == View.VISIBLE) ? leftBound
				+ leftArrow.getWidth() : leftBound;
	}

	private int getRightBound() {
		int rightBound = scrollView.getScrollX() + scrollView.getWidth();
		return (rightArrow.getVisibility() == View.VISIBLE) ? rightBound
				- rightArrow.getWidth() : rightBound;
	}

	void scrollToTab(int index) {
		updateLeftMostVisible();
		final int leftMostVisibleTab = leftMostVisible;
		// Tab 0, or any tab left of the view, shifts the view one tab to the left, not straight to
		// the target.
		if (index < leftMostVisibleTab || index == 0) {
			tabScroll(false);
		} else {
			int visibleMostRightTabIndex = leftMostVisibleTab;
			final int rightBound = getRightBound();
			final int tabCount = getTabCount();
			// Finds the last tab that ends strictly before the right bound, leaving room for the
			// right arrow when it is shown.
			for (int i = leftMostVisibleTab + 1; i < tabCount; i++) {
				View view = getChildTabViewAt(i);
				final int left = view.getLeft();
				final int right = left + view.getWidth();
				if (right < rightBound) {
					visibleMostRightTabIndex = i;
				} else {
					break;
				}
			}
			// The last tab always triggers a step right, even if it is fully visible.
			if (index > visibleMostRightTabIndex || index == (tabCount - 1))
				tabScroll(true);
		}
	}

	protected void tabScroll(final boolean bDirection) {
		// bDirection = true: right, otherwise left
		View curChild = bDirection ? getChildTabViewAt(++leftMostVisible)
				: getChildTabViewAt(--leftMostVisible);
		if (curChild != null) {
			final int offset = curChild.getLeft() - scrollView.getScrollX();
			int scrollDistance = offset;
			// Every tab after the first is stopped clear of the left arrow. For example, a tab at
			// 400 with scrollX 100 and a 40 px arrow scrolls by 260.
			if (leftMostVisible > 0) {
				scrollDistance -= leftArrow.getWidth();
			}
			scrollView.smoothScrollBy(scrollDistance, 0);
		}
	}

	@Override
	public void dispatchDraw(Canvas canvas) {
		// Arrow visibility is updated before the children draw, so the arrows reflect the current
		// scroll position in this same frame.
		updateArrowVisibility(); // ensure this is called before our parent
		// does anything
		tracker.tick();
		super.dispatchDraw(canvas);
	}

	/**
	 * Callback invoked when a tab gets selected.
	 */
	public interface OnTabSelectionChangedListener {
		void onTabSelectionChanged(int tabIndex, boolean clicked);
	}
}
