/*
 * Lays its children side by side as equal-width pages and scrolls between them through touch
 * drags, flings, focus moves and a Scroller animation. The page width is the measured width or a
 * smaller configured width, and every scroll target is shifted by getCenterOffset so the page sits
 * centred. Touches reach the children until a horizontal move beyond the touch slop switches to
 * scrolling. onTouchEvent then drags the strip, and on release a fling or snapToPage picks the
 * target for scrollToPage. The target waits in pendingPage until computeScroll sees the animation
 * end and commits it to currentPage, and each draw pass reports the centred position to the
 * PageListeners.
 */
package com.bralavo.pro;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.bralavo.widget.dashboard.WorkspaceSavedState;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

class Workspace extends ViewGroup 
{
	private static final String tag = Workspace.class.getSimpleName();
	
	/**
	 * Marks that no page target is pending.
	 */
	private static final int INVALID_SCREEN = -1;
	private static final int TOUCH_STATE_REST = 0;
	private static final int TOUCH_STATE_SCROLLING = 1;
	/**
	 * Fling threshold in pixels per second; slower releases snap instead.
	 */
	private static final int MINIMUM_VELOCITY = 1000;
 	
	private int touchState = TOUCH_STATE_REST;
	private float lastX;
	private float lastY;
	/**
	 * Set on each down and cleared when the first move past slop cancels the current page's long
	 * press.
	 */
	private boolean pendingLongPress;
	/**
	 * Set in onMeasure; 0 until the first measure.
	 */
	private int pageWidth;
	/**
	 * Page the scroll rests on; it changes when an animation ends, on focus requests and on state
	 * restore.
	 */
	private int currentPage;
	private VelocityTracker velocityTracker;
	private int maxFlingVelocity;
	private int touchSlop;
	private int pendingPage = INVALID_SCREEN;
	/**
	 * Lets only the first measure move the scroll onto currentPage.
	 */
	private boolean needsInitialScroll = true;
	/**
	 * Configured page width in pixels; 0 or less means the full measured width.
	 */
	private int pageSpacing = 0;
	
	private Scroller scroller;
	private ScrollInterpolator scrollInterpolator;
	/**
	 * Ticked once after each draw of the children.
	 */
	private final ChildLayoutLock dispatcher = BralaVoLibrary.getComponent();
	/**
	 * A HashSet, so adding the same listener twice registers it once and the call order is not
	 * fixed.
	 */
	private Set<PageListener> listeners = new HashSet<PageListener>();
	
	public Workspace(Context context, AttributeSet attrs) 
	{
		this(context, attrs, 0);
	}

	public Workspace(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		readAttributes(context, attrs, defStyle);
		initScroller();
	}

	private void readAttributes(Context context, AttributeSet attrs, int defStyle)
	{
		WidthAttributes attributes = AttributeCache.getInstance(WidthAttributes.class);
		
		TypedArray a = context.obtainStyledAttributes(attrs, attributes.getSortedIds(), defStyle, 0);

		pageSpacing = attributes.getWidth(a);
		
		a.recycle();
	}
	
	private void initScroller()
	{
		scrollInterpolator = new ScrollInterpolator();
		// Each scrollToPage sets the interpolator's slope before it starts the scroller.
		scroller = new Scroller(getContext(), scrollInterpolator);
		currentPage = 0;
		
		ViewConfiguration configuration = ViewConfiguration.get(getContext());
		// The slop is how far a finger must move before a drag starts; the maximum fling velocity
		// caps the tracker's readings.
		touchSlop = configuration.getScaledTouchSlop();
		maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
	}

	int getCurrentPage() 
	{
		return currentPage;
	}

	public int getPageWidth() 
	{
		return pageWidth;
	}
	
	/**
	 * Scroll X that centres the page. With a 480 px view and 400 px pages the offset is 40, so
	 * page 2 needs 800 - 40 = 760.
	 */
	private int getScrollForPage(int index) 
	{
		return (pageWidth * index) - getCenterOffset();
	}

	@Override
	public void computeScroll()
	{
		// While the Scroller runs, each frame scrolls and asks for another frame. The first call
		// after it ends commits pendingPage to currentPage and stops drawing the children from
		// cache.
		if(scroller.computeScrollOffset())
		{
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
		else if(pendingPage != INVALID_SCREEN)
		{
			currentPage = pendingPage;
			pendingPage = INVALID_SCREEN;
			disableChildCache();
		}
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas)
	{
		long drawingTime = getDrawingTime();
		int count = getChildCount();
		
		for (int i = 0; i < count; i++) 
		{
			final View child = getChildAt(i);
			drawChild(canvas, child, drawingTime);
		}
		
		// Listeners hear the position from notifyListeners(false) and again from the loop below,
		// so each frame delivers onPageScrolled, and onPageSelected on a page boundary, twice.
		notifyListeners(false);
		
		dispatcher.tick();
		
		for(PageListener listener : listeners)
		{
			// The position is a multiple of pageWidth exactly when a page sits centred, and only
			// then is onPageSelected reported; a page width of 0 (nothing measured) has no page.
			int position = getScrollX() + getCenterOffset();
			listener.onPageScrolled(position);
			if(pageWidth > 0 && position % pageWidth == 0)
			{
				listener.onPageSelected(position / pageWidth);
			}
		}
	}
	
	/**
	 * With settled true each listener gets onPageSettled(currentPage). Otherwise the centred
	 * scroll position goes to onPageScrolled, and to onPageSelected as an index when it is an
	 * exact multiple of pageWidth; position 800 with 400 px pages selects page 2.
	 */
	private void notifyListeners(boolean settled)
	{
		if(settled)
		{
			for(PageListener listener : listeners)
			{
				listener.onPageSettled(currentPage);
			}
		}
		else
		{
			for(PageListener listener : listeners)
			{
				int position = getScrollX() + getCenterOffset();
				listener.onPageScrolled(position);
				if(pageWidth > 0 && position % pageWidth == 0)
				{
					listener.onPageSelected(position / pageWidth);
				}
			}
		}
	}
	
	/**
	 * Half the room left beside a page; 0 when pages fill the view.
	 */
	int getCenterOffset()
	{
		return (getMeasuredWidth() - pageWidth) / 2;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Pages never exceed the view: with a 480 px view, a setting of 400 gives 400, while 600
		// or 0 gives 480.
		pageWidth = pageSpacing <= 0 ? getMeasuredWidth() : pageSpacing;
		pageWidth = Math.min(pageWidth, getMeasuredWidth());
		
		int count = getChildCount();
		for (int i = 0; i < count; i++) 
		{
			// Each page is forced to pageWidth and gets the parent's height spec unchanged.
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(pageWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
		}

		// Only the first measure sets the scroll; later size changes leave scrollX as it is.
		if (needsInitialScroll) 
		{
			int scrollX = getScrollForPage(currentPage);
			scrollTo(scrollX, 0);
			needsInitialScroll = false;
		}
	}
	
	/**
	 * Pages abut from x 0 and gone children are skipped, so page i sits at i * pageWidth, as the
	 * scroll maths assumes, only while no earlier page is gone.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) 
	{
		int childLeft = 0;
		int count = getChildCount();
		
		for (int i = 0; i < count; i++) 
		{
			View child = getChildAt(i);
			int visibility = child.getVisibility();
			
			if (visibility != View.GONE) 
			{
				int childWidth = child.getMeasuredWidth();
				child.layout(childLeft, 0, childLeft + childWidth, child.getMeasuredHeight());
				childLeft += childWidth;
			}
		}
	}
	
	/**
	 * currentPage becomes the page holding focus so far, or stays as it is. If focus moves to
	 * another page, a left or right unhandled move scrolls one page toward it before the request
	 * goes up.
	 */
	@Override
	public void requestChildFocus(View child, View focused) 
	{
		Log.v(tag, "requestChildFocus()");
		
		int focusableScreen;
		if (getFocusedChild() == null) 
		{
			focusableScreen = currentPage;
		} 
		else 
		{
			focusableScreen = indexOfChild(getFocusedChild());
		}
		
		currentPage = focusableScreen;
		int screen = indexOfChild(child);
		if(screen != focusableScreen)
		{
			boolean left = screen < focusableScreen;
			int focus = left ? View.FOCUS_LEFT : View.FOCUS_RIGHT;
			dispatchUnhandledMove(focused, focus);
		}
		
		super.requestChildFocus(child, focused);
	}

	/**
	 * A request from a page other than currentPage, or any request while the scroller runs,
	 * scrolls to the requesting page and returns true.
	 */
	@Override
	public boolean requestChildRectangleOnScreen(View child, Rect rectangle, boolean immediate) 
	{
		int screen = indexOfChild(child);
		boolean scrolling = screen != currentPage || !scroller.isFinished();
		if(scrolling) 
		{
			setCurrentPage(screen);
		}
		
		return scrolling;
	}

	@Override
	protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect)
	{
		Log.v(tag, "onRequestFocusInDescendants()");
		
		// The page being scrolled to takes priority over the resting one.
		int child = pendingPage != INVALID_SCREEN ? pendingPage : currentPage;
		
		View view = getChildAt(child);
		if(view != null)
		{
			view.requestFocus(direction, previouslyFocusedRect);
		}
		
		return false;
	}

	/**
	 * Left and right become one-page scrolls while a neighbour exists; at either end the default
	 * handling applies.
	 */
	@Override
	public boolean dispatchUnhandledMove(View focused, int direction) 
	{
		if(direction == View.FOCUS_LEFT) 
		{
			if(getCurrentPage() > 0) 
			{
				setCurrentPage(getCurrentPage() - 1);
				return true;
			}
		} 
		else if(direction == View.FOCUS_RIGHT) 
		{
			if(getCurrentPage() < (getChildCount() - 1)) 
			{
				setCurrentPage(getCurrentPage() + 1);
				return true;
			}
		}
		
		return super.dispatchUnhandledMove(focused, direction);
	}

	/**
	 * Only the current page and, for left or right searches, its neighbour that way offer
	 * focusables, so focus search cannot skip pages. currentPage must be a valid child index.
	 */
	@Override
	public void addFocusables(ArrayList<View> views, int direction, int focusableMode) 
	{
		getChildAt(currentPage).addFocusables(views, direction);
		
		if (direction == View.FOCUS_LEFT) 
		{
			if (currentPage > 0) 
			{
				getChildAt(currentPage - 1).addFocusables(views, direction);
			}
		} 
		else if (direction == View.FOCUS_RIGHT) 
		{
			if (currentPage < (getChildCount() - 1)) 
			{
				getChildAt(currentPage + 1).addFocusables(views, direction);
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) 
	{
		boolean intercept = true;
		
		int action = ev.getAction();
		// Once scrolling, later moves are claimed without looking at them.
		if ((action == MotionEvent.ACTION_MOVE) && (touchState != TOUCH_STATE_REST)) 
		{
			return intercept;
		}
		
		float x = ev.getX();
		float y = ev.getY();
		
		switch (action) 
		{
			case MotionEvent.ACTION_DOWN:
				lastX = x;
				lastY = y;
				pendingLongPress = true;
				// A down during a running animation starts in the scrolling state, so the strip
				// takes the gesture at once.
				touchState = scroller.isFinished() ? TOUCH_STATE_REST : TOUCH_STATE_SCROLLING;
				break;

			case MotionEvent.ACTION_MOVE:
				if (touchState == TOUCH_STATE_REST) 
				{
					checkStartDrag(x, y);
				}
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				disableChildCache();
				touchState = TOUCH_STATE_REST;
				break;
		}

		return touchState != TOUCH_STATE_REST;
	}

	/**
	 * Any move past slop cancels the current page's long press once per gesture. Only horizontal
	 * motion starts scrolling, turns on child caching and sends onPageSettled for the page being
	 * left. With slop 16, a move of dx 20 and dy 5 scrolls, while dx 5 and dy 30 only cancels the
	 * long press.
	 */
	private void checkStartDrag(float x, float y) 
	{
		final int xDiff = (int) Math.abs(x - lastX);
		final int yDiff = (int) Math.abs(y - lastY);

		boolean xMoved = xDiff > touchSlop;
		boolean yMoved = yDiff > touchSlop;

		if (xMoved || yMoved) 
		{
			if (xMoved) 
			{
				touchState = TOUCH_STATE_SCROLLING;
				enableChildCache();
				notifyListeners(true);
			}
			if (pendingLongPress) 
			{
				pendingLongPress = false;
				getChildAt(currentPage).cancelLongPress();
			}
		}
	}

	void enableChildCache() 
	{
		setChildrenDrawingCacheEnabled(true);
        setChildrenDrawnWithCacheEnabled(true);		
	}
	
	/**
	 * Stops drawing from the caches but leaves them enabled.
	 */
	void disableChildCache() 
	{
		setChildrenDrawnWithCacheEnabled(false);
	}
	
	/**
	 * The tracker is made on demand, fed every event and released after a scrolling ACTION_UP. The
	 * method returns true so the rest of the gesture keeps arriving.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) 
	{
		if(velocityTracker == null) 
		{
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);

		int action = ev.getAction();
		float x = ev.getX();
		float y = ev.getY();
		int childCount = getChildCount();

		switch (action) 
		{
			case MotionEvent.ACTION_DOWN:
				if (!scroller.isFinished()) 
				{
					scroller.abortAnimation();
				}
				lastX = x;
				break;

			case MotionEvent.ACTION_MOVE:
				if (touchState == TOUCH_STATE_REST) 
				{
					checkStartDrag(x, y);
				} 
				else if(touchState == TOUCH_STATE_SCROLLING) 
				{
					// dx is positive when the finger moves left, which scrolls toward later pages.
					int dx = (int) (lastX - x);
					lastX = x;
					
					// A single page never moves. Past the first or last page's resting scroll the drag
					// is halved, which gives resistance at the edges.
					if(childCount == 1) 
					{
						dx = 0;
					}
					else if(getScrollX() < getScrollForPage(0) || getScrollX() > getScrollForPage(childCount - 1)) 
					{
						dx /= 2;
					}
					
					scrollBy(dx, 0);
				}
				break;

			case MotionEvent.ACTION_UP:
				if (touchState == TOUCH_STATE_SCROLLING) 
				{
					final VelocityTracker velocityTracker = this.velocityTracker;
					// Velocity is in pixels per second. A rightward fling above the threshold goes
					// back a page and a leftward one forward, so +1500 on page 2 targets page 1.
					velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
					int xVelocity = (int) velocityTracker.getXVelocity();
					
					if (xVelocity > MINIMUM_VELOCITY && currentPage > 0) 
					{
						scrollToPage(currentPage - 1, xVelocity, true);
					}
					else if (xVelocity < -MINIMUM_VELOCITY && currentPage < (getChildCount() - 1)) 
					{
						scrollToPage(currentPage + 1, xVelocity, true);
					}
					else 
					{
						snapToPage();
					}
					
					if (this.velocityTracker != null) 
					{
						this.velocityTracker.recycle();
						this.velocityTracker = null;
					}
				}
				touchState = TOUCH_STATE_REST;
				break;

			case MotionEvent.ACTION_CANCEL:
				// A drag cut off by the system still comes to rest on a page.
				if (touchState == TOUCH_STATE_SCROLLING) 
				{
					snapToPage();
				}
				touchState = TOUCH_STATE_REST;
		}
		
		return true;
	}

	/**
	 * Changes page only when the scroll has left the current page's rest point by more than an
	 * eighth of the view width, staying within valid pages. In a 480 px view the threshold is 60,
	 * so 70 px past the rest point goes forward and 50 px returns.
	 */
	private void snapToPage() 
	{
		final int pageSize = getWidth();
		
		int centerScrollX = getScrollForPage(currentPage);

		int startPage = currentPage;
		
		if (getScrollX() < centerScrollX - pageSize / 8) 
		{
			startPage--;
			startPage = Math.max(0, startPage);
		} 
		else if(getScrollX() > centerScrollX + pageSize / 8) 
		{
			startPage++;
			startPage = Math.min(getChildCount() - 1, startPage);
		}
					
		setCurrentPage(startPage);
	}

	/**
	 * Animates with no velocity and a zero slope, so there is no overshoot.
	 */
	void setCurrentPage(int currentPage) 
	{
		scrollToPage(currentPage, 0, false);
	}

	/**
	 * Records the target in pendingPage and runs the Scroller from the current scroll to the
	 * target's rest position. currentPage changes only when computeScroll sees the run end. Focus
	 * inside the page being left is cleared first.
	 */
	void scrollToPage(int whichPage, int velocity, boolean settle) 
	{
		enableChildCache();
		
		boolean changingPages = (whichPage != currentPage);
		pendingPage = whichPage;

		View focusedChild = getFocusedChild();
		if (focusedChild != null && changingPages && focusedChild == getChildAt(currentPage)) 
		{
			focusedChild.clearFocus();
		}

		int startPage = currentPage;
		int numPages = Math.max(1, Math.abs(whichPage - startPage));
		
		int delta = getScrollForPage(whichPage) - getScrollX();
		// The base is 100 ms per page jumped plus 100, so 200 ms for one page. A velocity adds 0.4
		// * duration * 2500 / velocity: one page at 2500 px/s takes 280 ms and at 5000 px/s 240
		// ms. With no velocity a flat 100 ms gives 300.
		int duration = (numPages + 1) * 100;
		
		if (!scroller.isFinished()) 
		{
			scroller.abortAnimation();
		}
		
		// Flings get an overshoot that shrinks with the pages jumped; other moves use slope 0.
		if(settle) 
		{
			scrollInterpolator.setSlopeForPages(numPages);
		}
		else 
		{
			scrollInterpolator.setSlopeToZero();
		}
		
		
		velocity = Math.abs(velocity);
		if(velocity > 0) 
		{
			duration += (duration / (velocity / 2500F)) * 0.4F;
		}
		else 
		{
			duration += 100;
		}
		
		scroller.startScroll(getScrollX(), 0, delta, 0, duration);
		invalidate();
	}

	@Override
	protected Parcelable onSaveInstanceState() 
	{
		// Only currentPage is saved, not a scroll in progress.
		WorkspaceSavedState savedState = new WorkspaceSavedState(super.onSaveInstanceState());
		savedState.currentScreen = currentPage;
		return savedState;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) 
	{
		// The state must be a WorkspaceSavedState or the cast fails; a saved page of -1 keeps the
		// current page.
		WorkspaceSavedState savedState = (WorkspaceSavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());
		
		if (savedState.currentScreen != -1) 
		{
			currentPage = savedState.currentScreen;
		}
	}
	
	public void addPageListener(PageListener listener)
	{
		listeners.add(listener);
	}

	/**
	 * onPageScrolled gets centred scroll pixels, while onPageSelected and onPageSettled get page
	 * indexes.
	 */
	interface PageListener
	{
		void onPageSelected(int position);
		void onPageScrolled(int position);
		void onPageSettled(int position);
	}
	
	static class ScrollInterpolator implements Interpolator 
	{
		private float slope = 1.3F;
		
		public ScrollInterpolator() 
		{
			//empty
		}

		/**
		 * Divides the base slope of 1.3 by the pages jumped, so a one-page fling overshoots most;
		 * 0 or fewer pages keep 1.3.
		 */
		public void setSlopeForPages(int pages) 
		{
			if(pages > 0) 
			{
				slope = 1.3F / pages;
			}
			else 
			{
				slope = 1.3F;
			}
		}
		
		public void setSlopeToZero() 
		{
			slope = 0.0F;
		}
		
		/**
		 * With u = t - 1 it returns u^2((s + 1)u + s) + 1, which goes from 0 at t = 0 to 1 at t =
		 * 1 and overshoots 1 in between when s > 0. With s = 0 it is a plain cubic ease-out.
		 */
		@Override
		public float getInterpolation(float t) 
		{
			t -= 1.0F;
			return t * t * ((slope + 1.0F) * t + slope) + 1.0F;
		}
	}

}
