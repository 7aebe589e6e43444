package com.bralavo.pro;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.SpinnerAdapter;

import com.bralavo.cache.UrlImageCache;
import com.bralavo.interfaces.GalleryFlowInterfaces;
import com.bralavo.interfaces.WrapperViewInterface;
import com.bralavo.widget.adapters.UrlImageAdapter;

import java.util.Map;

/**
 * A FlowGallery is an extension of the {@link Gallery} class that supports a 3D
 * animation effect when scrolling images through the centrally-focused position.
 */
public abstract class BaseFlowGallery extends Gallery implements AbsListView.RecyclerListener,
		GalleryFlowInterfaces.GalleryFlowViewInterface {

	/** Camera used to compute the 3D transformation of each child */
    protected Camera camera = new Camera();
    
    /** The x-coordinate of the center of the view, in pixels */
    protected int centerX;

	/** A multiplier for the overall flow effect strength */
	private float effectStrength;
	
	/** Whether or not the children should have fade effects and bottom padding */
	private boolean reflected;
	/** The amount of space between the flat and reflected portion of the child */
	private int floorGap;
	/** How strongly the reflected part of the child fades */
	private float reflectionStrength;
	private float reflectionHeightFactor;
	
	/** What kind of effect should be applied to the image, if any */
	private int effectType;

	/** Bridging interface from Gallery parent adapter to Widget adapter */
	WrapperAdapter wrapperAdapter;
	/** A cache of Widget-compatible views */
	ScrapViewCache scrapCache;
	private OnItemClickListener onItemClickListener;
	private OnItemLongClickListener onItemLongClickListener;
	private OnItemSelectedListener onItemSelectedListener;
	private float maxFlingVelocity;
	private boolean scrollingDisabled;

	/** Set while a scrap view is being removed; other detached-view removals are ignored */
	private boolean detaching;

    private final BatchImageLoader.Listener imageListener = new AdapterImageCallback(this);

	/** When child views are recycled they raise this */
	@Override
	public void onMovedToScrapHeap(View view) {
		// When a recycled view still has a pending image load for a tracked position, that load is
		// cancelled and tracking for the view is dropped.
		if (viewPositions != null) {
			int position = viewPositions.positionOf(view);
			if (position >= 0) {
				imageLoader.cancel(position, view);
			}
			viewPositions.untrack(view);
		}
	}

	public BaseFlowGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
		// let getChildStaticTransformation transform each child
        setStaticTransformationsEnabled(true);
		// 0 means no fling velocity limit
        maxFlingVelocity = 0;
		// These must be set before loadAttributes, which a subclass may override and which may use
		// this state.
		imageLoader =  new BatchImageLoader(createImageListener());
		setRecyclerListener(this);
		loadAttributes(context, attrs, defStyle);
	}

    public BaseFlowGallery(Context context) {
		this(context, null);
	}
    
    public BaseFlowGallery(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.galleryStyle);
	}

	public void loadAttributes(Context context, AttributeSet attrs, int defStyle) {

		final DefaultViewAttributes cache = AttributeCache.getInstance(DefaultViewAttributes.class);

		TypedArray a = context.obtainStyledAttributes(attrs, cache.getSortedIds(), defStyle, 0);
		
		setEffectType(cache.getEffectType(a));
		setEffectStrength(cache.getEffectStrength(a));
		setReflected(cache.isReflected(a));
		setFloorGap(cache.getFloorGap(a));
		setReflectionStrength(cache.getReflectionStrength(a));
		setReflectionHeightFactor(cache.getReflectionHeight(a));
		
		a.recycle();
	}

	private int computeCenterX() {
		int w = getWidth();
		int paddingLeft = getPaddingLeft();
		int paddingRight = getPaddingRight();
		// The midpoint of the padded content area, e.g. width 500 with padding 20 and 30 gives
		// 245.
		return (w - paddingLeft - paddingRight) / 2 + paddingLeft;
	}
	
	/**
	 * Applies the flow effect transformation to each child.
	 */
	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		// Clear whatever was left in this view's cached Transformation
		t.clear();
		// only a matrix transformation is applied
		t.setTransformationType(Transformation.TYPE_MATRIX);
		// let the subclass compute the child's matrix
		applyTransformation((FadeEdgeLayout) child, t);
		// Returning true makes the gallery apply the matrix to every child on every draw.
		return true;
	}
	
    /**
     * Get the center position of a given view
     */
    protected int centerOf(View view) {
		return view.getWidth() / 2 + view.getLeft();
    }
	
	/**
	 * Register a listener for item click events
	 * @see android.widget.Gallery#setOnItemClickListener(android.widget.AdapterView.OnItemClickListener)
	 */
	@Override
	public void setOnItemClickListener(final OnItemClickListener listener) {
		onItemClickListener = listener;
		OnItemClickListener clickListener = null;
		if (listener != null) {
			clickListener = new OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// provide the wrapped view in the method callback
					View unwrapped = view instanceof WrapperViewInterface ? ((WrapperViewInterface) view).getWrappedView() : view;
					// The wrapping is done here because the gallery reports the FadeEdgeLayout
					// wrapper, while callers expect the view their own adapter made.
					onItemClickListener.onItemClick(parent, unwrapped, position, id);
				}
			};
		}
		super.setOnItemClickListener(clickListener);
	}

	/**
	 * Register a listener for item long-click events
	 * @see android.widget.Gallery#setOnItemLongClickListener(android.widget.AdapterView.OnItemLongClickListener)
	 */
	@Override
	public void setOnItemLongClickListener(final OnItemLongClickListener listener) {
		onItemLongClickListener = listener;
		OnItemLongClickListener clickListener = null;
		if (onItemLongClickListener != null) {
			clickListener = new OnItemLongClickListener() {
				public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
					// provide the wrapped view in the method callback
					View unwrapped = view instanceof WrapperViewInterface ? ((WrapperViewInterface) view).getWrappedView() : view;
					return onItemLongClickListener.onItemLongClick(parent, unwrapped, position, id);
				}
			};
		}
		super.setOnItemLongClickListener(clickListener);
	}

	@Override
	public void setOnItemSelectedListener(final OnItemSelectedListener listener) {
		onItemSelectedListener = listener;
		OnItemSelectedListener selectedListener = null;
		if (onItemSelectedListener != null) {
			selectedListener = new OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					View unwrapped;
					if (view instanceof WrapperViewInterface) {
						unwrapped = ((WrapperViewInterface) view).getWrappedView();
					} else {
						unwrapped = view;
					}
					onItemSelectedListener.onItemSelected(parent, unwrapped, position, id);
				}

				public void onNothingSelected(AdapterView<?> parent) {
					onItemSelectedListener.onNothingSelected(parent);
				}
			};
		}
		super.setOnItemSelectedListener(selectedListener);
	}

	/**
	 * Draws the selected child last so it is frontmost; the children after it
	 * are drawn in reverse order before it.
	 */
	@Override
	protected int getChildDrawingOrder(int childCount, int i) {

		final int centerIndex = indexOfChild(getSelectedView());
		
		// With no selected child among the views, the normal order is kept.
		if (centerIndex < 0) {
			// no reordering to perform
			return i;
		}
		final int lastIndex = childCount - 1;
		if (i >= centerIndex) {
			// From the selected index on, draw order runs backwards from the last child, so the
			// selected child comes out at the final slot. E.g. 5 children with center 2 gives
			// 0,1,4,3,2.
			return lastIndex - (i - centerIndex);
		} else {
			return super.getChildDrawingOrder(childCount, i);
		}
	}

	@Override
	public void setAdapter(SpinnerAdapter newAdapter) {
		WrapperAdapter adapter = wrapperAdapter;
		if (newAdapter == null) {
			// A null adapter empties the gallery; the next adapter gets a new WrapperAdapter.
			if (adapter != null && !adapter.observerRemoved) {
				adapter.getWrapped().unregisterDataSetObserver(adapter.dataSetObserver);
			}
			wrapperAdapter = null;
			super.setAdapter(null);
			return;
		}
		if (adapter == null) {
			// A single WrapperAdapter is reused, so its observer and scrap cache stay with the
			// gallery when the adapter changes.
			adapter = new WrapperAdapter(newAdapter);
			wrapperAdapter = adapter;
		} else {
			adapter.setWrapped(newAdapter);
		}
		super.setAdapter(adapter);
	}

	@Override
	public SpinnerAdapter getAdapter() {
		final WrapperAdapter adapter = wrapperAdapter;
		// Callers get their own adapter back, not the wrapper.
		return adapter != null ? adapter.getWrapped() : super.getAdapter();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The observer removed at detach is registered again, so data changes show after reattach.
		final WrapperAdapter adapter = wrapperAdapter;
		if (adapter != null && adapter.observerRemoved) {
			adapter.getWrapped().registerDataSetObserver(adapter.dataSetObserver);
			adapter.observerRemoved = false;
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		
		// The scrap views are released here so the cached child views are not held after the
		// gallery leaves the window.
		if (scrapCache != null) {
			scrapCache.clearScrap();
			scrapCache = null;
		}
		final WrapperAdapter adapter = wrapperAdapter;
		if (adapter != null) {
			// cleanup
			Adapter previous = adapter.getWrapped();
			if (previous != null && !adapter.observerRemoved) {
				previous.unregisterDataSetObserver(adapter.dataSetObserver);
				adapter.observerRemoved = true;
			}
			UrlImageWrapperAdapter wrapped = adapter.getDelegate();

			// Clear image positions table of tracked child
			if (wrapped != null) {
				final UrlImageWrapperAdapter.ViewPositionTracker positions = this.viewPositions;
				if (positions != null) {
					// Cancels every outstanding image load for the tracked children before the
					// tracking table is cleared.
					for (Map.Entry<View, Integer> entry : positions) {
						View child = entry.getKey();
						int key = entry.getValue();
						imageLoader.cancel(key, child);
					}
					positions.clear();
				}
			}
		}
	}

	@Override
	protected void detachViewsFromParent(int start, int count) {

		final int children = getChildCount();
		if (children == 0) {
			// nothing to detach
			return;
		}
		final int startChild = Math.max(0, start);
		// An inclusive end index, clamped to the current child count.
		final int endChild = Math.min(children, startChild + count) - 1;
		final int firstVisiblePosition = getFirstVisiblePosition();
		final SpinnerAdapter adapter = wrapperAdapter.getWrapped();
		
		for (int i = startChild; i <= endChild; i++) {
			int position = firstVisiblePosition + i;
			int viewType = adapter.getItemViewType(position);
			if (scrapCache != null) {
				// Detached children are stored by real adapter position and view type so getView
				// can find them again.
				scrapCache.addScrapView(viewType, position, getChildAt(i));
			}
		}
		super.detachViewsFromParent(startChild, count);
	}

	private void removeViewSilently(View child, boolean animate) {

		// The flag limits removeDetachedView to removals coming from the scrap cache; any other
		// call is ignored.
		detaching = true;
		
		removeDetachedView(child, animate);
		detaching = false;
	}

	@Override
	public void removeDetachedView(View child, boolean animate) {
		if (detaching) {
			super.removeDetachedView(child, animate);
		}
	}

	@Override
	public View getChildAt(int index) {
		// Out-of-range indexes give null instead of an exception, since the scrap and detach code
		// probe past the ends.
		if (index < 0 || index >= getChildCount()) {
			return null;
		}
		return super.getChildAt(index);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// centerX is updated before super runs, so any layout that super triggers already uses the
		// new center.
		centerX = computeCenterX();
		super.onSizeChanged(w, h, oldw, oldh);
	}

    @Override
    public UrlImageCache getImageCache() {
	    return imageLoader.getCache();
    }
    
    @Override
    public void setImageCache(UrlImageCache imageCache) {
	    imageLoader.setCache(imageCache);	    
    }
	
	/**
	 * Set whether the images should be given a reflection and fade
	 * @param reflected <tt>true</tt> to add reflection and fade effect
	 */
	public void setReflected(boolean reflected) {
		this.reflected = reflected;
	}
	
	public boolean isReflected() {
		return reflected;
	}
	
	/**
	 * Set the space between the normal and reflected part of the bitmap
	 * @param gap vertical gap in pixels
	 */
	public void setFloorGap(int gap) {
		floorGap = gap;
	}
	
	public int getFloorGap() {
		return floorGap;
	}
	
	/**
	 * How strongly the bitmap's reflection should fade out.
	 * @param strength clamped to between 0 and 1
	 */
	public void setReflectionStrength(float strength) {
		// Values outside 0..1 are clamped, e.g. 1.4 becomes 1.
		reflectionStrength = MathUtils.clampFloat(strength, 0, 1);
	}

	public float getReflectionStrength() {
		return reflectionStrength;
	}
	
	/**
	 * What portion of the reflection should be visible.
	 * @param factor clamped to between 0 and 1
	 */
	public void setReflectionHeightFactor(float factor) {
		this.reflectionHeightFactor = MathUtils.clampFloat(factor, 0, 1);
	}
	
	/**
	 * @return the portion of the reflection's height that is visible.
	 */
	public float getReflectionHeightFactor() {
		return reflectionHeightFactor;
	}

	/**
	 * @return the effect type applied to the children
	 */
	public int getEffectType() {
		return effectType;
	}
	
	/**
	 * Set the effect type applied to the children; 0 applies no effect.
	 * @param effectType the effect type
	 */
	public void setEffectType(int effectType) {
		this.effectType = effectType;
	}
	
	/**
	 * Set the multiplier applied to the effect as children move away from the center.
	 * 
	 * @param effectStrength the effect multiplier
	 */
	public void setEffectStrength(float effectStrength) {
		this.effectStrength = effectStrength;
	}
	
	/**
	 * @return the multiplier applied to the overall effect strength.
	 */
	public float getEffectStrength() {
		return effectStrength;
	}
	
	/**
	 * Subclasses fill t's matrix for the child; it is called once per child on every draw.
	 */
	public abstract void applyTransformation(FadeEdgeLayout child, Transformation t);
	   
	protected BatchImageLoader.Listener createImageListener() {
		return new BatchImageLoader.Listener() {

			@Override
			public void onSuccess(int key, View view, String url,
					int amountRead, Bitmap result) {

				if (view != null) {

					final WrapperAdapter wrapperAdapter = BaseFlowGallery.this.wrapperAdapter;
					if (wrapperAdapter != null) {
						UrlImageWrapperAdapter adapter = wrapperAdapter.getDelegate();
						if (adapter != null) {

							UrlImageAdapter urlAdapter = adapter.castAdapter(UrlImageAdapter.class);
							if (urlAdapter != null) {
								urlAdapter.onImageReady(key, view, url, amountRead, result);
							}
						}
					}
				}
			}

			@Override
			public void onFailure(int key, View view, String url, int size,
					Exception e) {

				if (view != null) {

					final WrapperAdapter wrapperAdapter = BaseFlowGallery.this.wrapperAdapter;
					if (wrapperAdapter != null) {
						UrlImageWrapperAdapter adapter = wrapperAdapter.getDelegate();
						if (adapter != null) {

							UrlImageAdapter urlAdapter = adapter.castAdapter(UrlImageAdapter.class);
							if (urlAdapter != null) {
								urlAdapter.onImageFail(key, view, url, size, e);
							}
						}
					}
				}
			}

			@Override
			public void onStart(int key, View view, String url, int size) {

				if (view != null) {

					final WrapperAdapter wrapperAdapter = BaseFlowGallery.this.wrapperAdapter;
					if (wrapperAdapter != null) {
						UrlImageWrapperAdapter adapter = wrapperAdapter.getDelegate();
						if (adapter != null) {

							UrlImageAdapter urlAdapter = adapter.castAdapter(UrlImageAdapter.class);
							if (urlAdapter != null) {
								urlAdapter.onWaitingForImage(key, view, url, size);
							}
						}
					}
				}
			}
		};
	}
    	    
    public final UrlImageWrapperAdapter.ViewPositionTracker viewPositions =
            new UrlImageWrapperAdapter.ViewPositionTracker();

    /**
     * Where network images are handled
     */
    public final BatchImageLoader imageLoader;

	private final ChildLayoutLock loadState = ComponentProvider.getComponent();

	/** Sets the max fling velocity. Prevents extremely fast scrolling. */
	@Override
	public void setMaxFlingVelocity(float maxFlingVelocity) {
		this.maxFlingVelocity = maxFlingVelocity;
	}
	
	/**
	 * Convenience method. Typically used in the parent Adapter's OnItemSelected Listener.
	 * @return the wrapped view at the selected position.
	 */
	@Override
	public View getSelectedWrappedView() {
		final View view = getSelectedView();
		final View childView = view instanceof WrapperViewInterface ? ((WrapperViewInterface) view).getWrappedView() : view;
		return childView;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// While scrolling is off, the scroll is consumed by returning true without moving.
		return scrollingDisabled || super.onScroll(e1, e2, distanceX, distanceY);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		float clampedX = velocityX;
		if (scrollingDisabled) {
			return true;
		} else {
			// Only a positive limit clamps; 0 means no limit.
			if (maxFlingVelocity > 0) {
				float maxVelocity = maxFlingVelocity;
				float minVelocity = -maxVelocity;
				clampedX = MathUtils.clampFloat(velocityX, minVelocity, maxVelocity);
			}
			return super.onFling(e1, e2, clampedX, velocityY);
		}
	}

	@Override
	public boolean onDown(MotionEvent e) {
		boolean valid = true;
		if (scrollingDisabled) {
			int x = (int) e.getX();
			int y = (int) e.getY();
			int position = pointToPosition(x, y);
			// While scrolling is off, only touches on the selected item go on to the normal
			// handling.
			if (position != getSelectedItemPosition()) {
				valid = false;
			}
		}
		return valid ? super.onDown(e) : false;
	}

	/**
	 * Whether or not the user can scroll this Gallery
	 */
	@Override
	public void setScrollingEnabled(boolean enabled) {
		scrollingDisabled = !enabled;
	}
	
	/**
	 * Cached views to be reused in Gallery's Adapter
	 */
	class ScrapViewCache {

		private SparseArray<View>[] scrapViews;
		private AbsListView.RecyclerListener listener;

		@SuppressWarnings("unchecked")
		ScrapViewCache(int viewTypeCount) {
			// Each view type needs its own array, so at least one is required.
			if (viewTypeCount < 1) {
				throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
			}

			setViewTypeCount(viewTypeCount);	

		}

		void setViewTypeCount(int typeCount) {

			if (scrapViews != null) {
				// Changing the type count throws away the cached views first, because their type
				// indexes may no longer be valid.
				clearScrap();
			}
			SparseArray<View>[] array = (SparseArray<View>[]) new SparseArray[typeCount];
			for (int i = 0; i < typeCount; i++) {
				array[i] = new SparseArray<View>();
			}
			scrapViews = array;
		}

		public void addScrapView(final int viewType, final int position, View view) {

			// viewType must lie in 0..typeCount-1, or the array access fails.
			scrapViews[viewType].put(position, view);
			if (listener != null) {
				listener.onMovedToScrapHeap(view);
			}
		}

		View getScrapView(int viewType, int position) {
			SparseArray<View> views = scrapViews[viewType];
			// First, see if we have an item at an identical position
			View result = null;
			int first = getFirstVisiblePosition();
			int last = getLastVisiblePosition();
			result = views.get(position);
			if (result == null) {

				// Look for a cached view whose position is outside the current visible range
				int size = views.size();
				// Searches for reusable views on the side away from the position being requested:
				// positions before the first visible one, or past the last.
				boolean atEnds = position >= first;
				for (int i = 0; i < size; i++) {
					int key = views.keyAt(i);
					// SparseArray keys are sorted in ascending order, so once a key is visible, no
					// earlier candidate remains.
					if (atEnds && key >= first) {
						// keys are sorted, no earlier position remains
						break;
					}
					if (atEnds && key < first || !atEnds && key > last) {
						final View view = views.get(key);
						result = view;
						position = key;
						break;
					}
				}
			}
			if (result != null) {
				views.delete(position);
				// A reused view may have been laid out for another item, so it is forced to lay
				// out again.
				result.forceLayout();
			}
			return result;
		}

		void clearScrap() {
			for (SparseArray<View> viewSet : scrapViews) {
				int count = viewSet.size();
				for (int i = 0; i < count; i++) {
					View view = viewSet.valueAt(i);
					if (view != null) {
						removeViewSilently(view, true);
						if (listener != null) {
							listener.onMovedToScrapHeap(view);
						}
					}
				}
				viewSet.clear();
			}
		}
    }

	private void ensureScrapViews(int viewTypeCount) {

		if (scrapCache == null) {
			scrapCache = new ScrapViewCache(viewTypeCount);
			// the listener set at construction had no cache to go to
			setRecyclerListener(this);
		} else {
			scrapCache.setViewTypeCount(viewTypeCount);
		}
	}

	private void setRecyclerListener(AbsListView.RecyclerListener recycleListener) {
		final ScrapViewCache scrapCache = this.scrapCache;
		if (scrapCache != null) {
			scrapCache.listener = recycleListener;
		}
	}

    /** Locks the shared layout state before drawing the children */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        loadState.tick();
        super.dispatchDraw(canvas);
    }
    
    /**
	 * A Facade of the Adapter. Wraps incoming child views in our wrapped views
	 * and delegates to our secondary Adapter as well
	 */
	class WrapperAdapter extends BaseAdapter {

		private SpinnerAdapter wrapped;

		private UrlImageWrapperAdapter delegate;

		private DataSetObserver dataSetObserver;

		/** True while the gallery is detached and the observer is off the wrapped adapter. */
		private boolean observerRemoved;

		public WrapperAdapter(SpinnerAdapter adapter) {

			dataSetObserver = new DelegateDataObserver(this);
			setWrapped(adapter);
		}

		private void setWrapped(SpinnerAdapter adapter) {

			final SpinnerAdapter previousAdapter = this.wrapped;
			if (previousAdapter != null && !observerRemoved) {
				previousAdapter.unregisterDataSetObserver(dataSetObserver);
			}
			// A null adapter never gets here: setAdapter(null) drops the wrapper instead.
			adapter.registerDataSetObserver(dataSetObserver);
			observerRemoved = false;
			this.wrapped = adapter;
			final int viewTypeCount = adapter.getViewTypeCount();
			if (adapter instanceof WrappableAdapter) {
				// Only a WrappableAdapter gets a URL image delegate. An existing delegate is kept
				// when a plain adapter replaces it.
				this.delegate = new UrlImageWrapperAdapter((WrappableAdapter) adapter, imageLoader, viewPositions);
			}
			ensureScrapViews(viewTypeCount);
		}

		private SpinnerAdapter getWrapped() {
			return this.wrapped;
		}

		final UrlImageWrapperAdapter getDelegate() {
			return delegate;
		}

		public int getCount() {
			return this.wrapped.getCount();
		}

		public Object getItem(int position) {
			return this.wrapped.getItem(position);
		}

		public long getItemId(int position) {
			return this.wrapped.getItemId(position);
		}

        @Override
        public int getViewTypeCount() {
            // Gallery sees a single wrapper type; the real types are tracked by scrapCache.
            return 1; // we use one wrapper View class for all image views
        }

		@Override
		public int getItemViewType(int position) {
			return -1; // the wrapped Adapter's view types are tracked by the scrap cache
		}

		public View getView(int position, View oldView, ViewGroup parent) {
			View target;
			final SpinnerAdapter adapter = this.wrapped;
			final int viewType = adapter.getItemViewType(position);
			
			if (oldView == null) {
				if (scrapCache == null) {
					ensureScrapViews(adapter.getViewTypeCount());
				}
				// When the gallery gives no view to reuse, one is taken from our own cache,
				// matching both type and position.
				oldView = scrapCache.getScrapView(viewType, position);
			}
			FadeEdgeLayout innerView = null;
			if (oldView == null) {
				innerView = new FadeEdgeLayout(getContext());
				// New wrappers take on the current reflection settings. Reused wrappers keep the
				// settings they were created with.
				innerView.setFadeEnabled(reflected);
				innerView.setFadeAmount(reflectionStrength);
				innerView.setFadeRatio(reflectionHeightFactor);
				innerView.setVerticalPadding(floorGap);
			} else {
				innerView = (FadeEdgeLayout) oldView;
			}
			final View childView = innerView.getChildAt(0);
			View swappedView = null;
			if (adapter instanceof WrappableAdapter && delegate != null) {
				// if we have a secondary adapter, give it first dibs
				swappedView = this.delegate.getView(position, childView, null);
			} else {
				swappedView = adapter.getView(position, childView, null);
			}
			// wrap with the view Widgets are used to
			ViewSwapper.swapView(innerView, childView, swappedView);
			// The wrapper is stored again under its position so a later request for that position
			// returns the same view.
			scrapCache.addScrapView(viewType, position, innerView);
			target = innerView;
			return target;
		}
	}
}
