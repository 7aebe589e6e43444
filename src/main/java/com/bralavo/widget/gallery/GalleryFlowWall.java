/*
 * Shows a carousel whose items are columns of cells: each adapter position becomes a WallRow, a
 * vertical LinearLayout holding itemsPerRow CellFrame cells. WallAdapter wraps the caller's
 * SpinnerAdapter, turns a row position into item indexes, and fills each cell with a view taken
 * from ScrapPool, which keeps cell views per view type keyed by item index. Touch handling finds
 * the cell under the finger in onDown, keeps it pressed until up, cancel or scroll, and reports it
 * to the OnCellClickListener on a single tap. Image-loader callbacks are passed on to the delegate
 * when it is a UrlImageAdapter, and the scrap pool is emptied on detach.
 */
package com.bralavo.widget.gallery;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SpinnerAdapter;

import com.bralavo.interfaces.GalleryFlowInterfaces;
import com.bralavo.interfaces.WrapperViewInterface;
import com.bralavo.pro.AttributeCache;
import com.bralavo.pro.DelegateDataObserver;
import com.bralavo.pro.WallAttributes;
import com.bralavo.pro.BatchImageLoader;
import com.bralavo.pro.StringCodec;
import com.bralavo.pro.UrlImageWrapperAdapter;
import com.bralavo.pro.WrappableAdapter;
import com.bralavo.widget.adapters.UrlImageAdapter;

public class GalleryFlowWall extends GalleryFlowCarousel {
	private int spacing;
	private int itemsPerRow;
	private int cellBackground;
	private WallAdapter wallAdapter;
	private ScrapPool scrapPool;
	private CellFrame pressedCell;
	private GalleryFlowInterfaces.Wall.OnCellClickListener cellClickListener;
	private boolean detachingView = false;
	private final Rect hitRect = new Rect();
	/**
	 * Reused by findCellIndexAt on every touch to hold a child's screen position.
	 */
	private final int[] location = new int[2];

	/**
	 * Lets WallAdapter reach the pool, which may be null before the first adapter and after
	 * detach.
	 */
	public static ScrapPool getScrapPool(GalleryFlowWall wall) {
		return wall.scrapPool;
	}

	public GalleryFlowWall(Context context) {
		this(context, null);
	}

	public GalleryFlowWall(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GalleryFlowWall(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Called before scrapPool exists, so at this point it has no effect; ensureScrapViews sets
		// the listener on each pool it creates.
		setRecyclerListener(this);
		final WallAttributes wallAttributes = AttributeCache.getInstance(WallAttributes.class);
		final TypedArray attributes = context.obtainStyledAttributes(attrs, wallAttributes.getSortedIds(), defStyle, 0);
		this.itemsPerRow = wallAttributes.getColumnCount(attributes);
		applySpacing(wallAttributes.getSpacing(attributes));
		this.cellBackground = wallAttributes.getCellBackground(attributes);
		attributes.recycle();
	}

	public void setOnCellClickListener(GalleryFlowInterfaces.Wall.OnCellClickListener cellClickListener) {
		this.cellClickListener = cellClickListener;
	}

	public GalleryFlowInterfaces.Wall.OnCellClickListener getOnCellClickListener() {
		return this.cellClickListener;
	}

	/**
	 * Dropping the pool detaches every pooled cell view; WallAdapter.getView builds a new pool
	 * when it finds none.
	 */
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (this.scrapPool != null) {
			this.scrapPool.clearAll();
			this.scrapPool = null;
		}
	}

	/**
	 * An existing WallAdapter is kept and only its delegate is swapped, so the carousel always
	 * sees the same adapter object while one is set.
	 */
	@Override
	public void setAdapter(SpinnerAdapter adapter) {
		WallAdapter wallAdapter = this.wallAdapter;
		if (adapter == null) {
			// A null adapter empties the wall; the next adapter gets a new WallAdapter.
			if (wallAdapter != null) {
				// Stops the old delegate's changes from reaching the dropped WallAdapter.
				wallAdapter.delegate.unregisterDataSetObserver(wallAdapter.delegateObserver);
			}
			this.wallAdapter = null;
			super.setAdapter(null);
			return;
		}
		if (wallAdapter == null) {
			wallAdapter = new WallAdapter(adapter);
			this.wallAdapter = wallAdapter;
		} else {
			wallAdapter.setDelegate(adapter);
		}
		super.setAdapter(wallAdapter);
	}

	/**
	 * All three callbacks share one route: the event goes to the UrlImageAdapter inside the wall
	 * adapter's image helper. It is dropped when there is no view, no wall adapter, no helper, or
	 * castAdapter yields null.
	 */
	@Override
	protected BatchImageLoader.Listener createImageListener() {
		return new BatchImageLoader.Listener() {
			@Override
			public void onSuccess(int position, View view, String url, int width, Bitmap bitmap) {
				if (view != null && wallAdapter != null) {
					final UrlImageWrapperAdapter imageHelper = wallAdapter.getImageHelper();
					if (imageHelper != null) {
						final UrlImageAdapter urlAdapter = imageHelper.castAdapter(UrlImageAdapter.class);
						if (urlAdapter != null) {
							urlAdapter.onImageReady(position, view, url, width, bitmap);
						}
					}
				}
			}

			@Override
			public void onFailure(int position, View view, String url, int width, Exception exception) {
				if (view != null && wallAdapter != null) {
					final UrlImageWrapperAdapter imageHelper = wallAdapter.getImageHelper();
					if (imageHelper != null) {
						final UrlImageAdapter urlAdapter = imageHelper.castAdapter(UrlImageAdapter.class);
						if (urlAdapter != null) {
							urlAdapter.onImageFail(position, view, url, width, exception);
						}
					}
				}
			}

			@Override
			public void onStart(int position, View view, String url, int width) {
				if (view != null && wallAdapter != null) {
					final UrlImageWrapperAdapter imageHelper = wallAdapter.getImageHelper();
					if (imageHelper != null) {
						final UrlImageAdapter urlAdapter = imageHelper.castAdapter(UrlImageAdapter.class);
						if (urlAdapter != null) {
							urlAdapter.onWaitingForImage(position, view, url, width);
						}
					}
				}
			}
		};
	}

	/**
	 * The listener is set here because the constructor call ran before any pool existed. A new
	 * view type count rebuilds the pool's arrays, detaching the views they held.
	 */
	private void ensureScrapViews(final int viewTypeCount) {
		if (this.scrapPool == null) {
			this.scrapPool = new ScrapPool(viewTypeCount);
			setRecyclerListener(this);
		} else {
			this.scrapPool.setViewTypeCount(viewTypeCount);
		}
	}

	/**
	 * Opens the gate in removeDetachedView for this one call only.
	 */
	private void removeViewSilently(final View view, final boolean animate) {
		this.detachingView = true;
		removeDetachedView(view, animate);
		this.detachingView = false;
	}

	/**
	 * Ignores detach requests unless they come through removeViewSilently.
	 */
	@Override
	public void removeDetachedView(View child, boolean animate) {
		if (detachingView) {
			super.removeDetachedView(child, animate);
		}
	}

	/**
	 * Called by the pool for each cell view it stores: if the view is tracked at a position, its
	 * pending image load for that position is cancelled, then the view is untracked.
	 */
	@Override
	public void onMovedToScrapHeap(View view) {
		if (this.viewPositions != null) {
			final int position = this.viewPositions.positionOf(view);
			if (position >= 0) {
				this.imageLoader.cancel(position, view);
			}
			this.viewPositions.untrack(view);
		}
	}

	/**
	 * Marks the touched cell and its content as pressed and remembers the cell, so onSingleTapUp
	 * can report it and releasePressed can clear it. A touch on no cell stores null, so nothing is
	 * reported.
	 */
	@Override
	public boolean onDown(final MotionEvent e) {
		final int position = pointToPosition((int) e.getX(), (int) e.getY());
		final WallRow row;
		if (position >= 0) {
			// Child indexes count from the first visible position, not from adapter position 0.
			View child = getChildAt(position - getFirstVisiblePosition());
			if (child instanceof WrapperViewInterface) {
				// A row may sit inside a wrapper view, so the wrapped view is unwrapped first.
				row = (WallRow) ((WrapperViewInterface) child).getWrappedView();
			} else if (child instanceof WallRow) {
				row = (WallRow) child;
			} else {
				row = null;
			}
		} else {
			row = null;
		}
		CellFrame cell;
		int cellIndex;
		if (row != null && (cellIndex = findCellIndexAt(row, e)) >= 0
				&& (cell = row.getCell(cellIndex)) != null) {
			final View cellContent = cell.getContent();
			if (cellContent != null) {
				cellContent.setPressed(true);
			}
			cell.setPressed(true);
		} else {
			cell = null;
		}
		this.pressedCell = cell;
		return super.onDown(e);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		// ACTION_UP and ACTION_CANCEL both clear the pressed look before the carousel handles the
		// event.
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			releasePressed();
		}
		return super.onTouchEvent(event);
	}

	/**
	 * pressedCell is kept, so a tap after release can still be reported.
	 */
	private void releasePressed() {
		if (this.pressedCell != null) {
			this.pressedCell.setPressed(false);
			final View content = this.pressedCell.getContent();
			if (content != null) {
				content.setPressed(false);
			}
		}
	}

	/**
	 * A scroll is not a tap, so the pressed look is removed at its start.
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		releasePressed();
		return super.onScroll(e1, e2, distanceX, distanceY);
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		final CellFrame cell = this.pressedCell;
		final GalleryFlowInterfaces.Wall.OnCellClickListener listener = this.cellClickListener;
		if (cell != null && listener != null) {
			final int pos = cell.getPosition();
			final long itemId = cell.getItemId();
			// A cell reset as empty has position -1 and is not reported.
			if (pos >= 0) {
				listener.onCellClick(this, cell, pos, itemId);
			}
		}
		return super.onSingleTapUp(e);
	}

	/**
	 * Takes effect as rows are next bound: getView rebuilds any recycled row whose cell count
	 * differs.
	 */
	public void setWallHeight(int items) {
		this.itemsPerRow = items;
	}

	public int getWallHeight() {
		return this.itemsPerRow;
	}

	/**
	 * The full value is the gap between cells in a row; half goes to the carousel's spacing
	 * between rows. For example, 16 gives a 16-pixel cell margin and a carousel spacing of 8.
	 */
	private void applySpacing(int spacing) {
		this.spacing = spacing;
		setSpacing(spacing / 2);
	}

	/**
	 * Compares raw screen coordinates with each visible child's hit rectangle moved to its screen
	 * location. Children are scanned from last to first, so the one drawn on top wins. It returns
	 * -1 when no visible child contains the point.
	 */
	private int findCellIndexAt(final WallRow row, final MotionEvent event) {
		final Rect hitRect = this.hitRect;
		final int childCount = row.getChildCount();
		final float x = event.getRawX();
		final float y = event.getRawY();
		for (int i = childCount - 1; i >= 0; i--) {
			final View child = row.getChildAt(i);
			final int[] location = this.location;
			if (child.getVisibility() == View.VISIBLE) {
				child.getHitRect(hitRect);
				child.getLocationOnScreen(location);
				hitRect.offsetTo(location[0], location[1]);
				if (hitRect.contains((int) x, (int) y)) {
					return row.indexOfChild(child);
				}
			}
		}
		return -1;
	}

	/**
	 * Has no effect while no pool exists.
	 */
	private void setRecyclerListener(AbsListView.RecyclerListener listener) {
		if (this.scrapPool != null) {
			this.scrapPool.recyclerListener = listener;
		}
	}

	/**
	 * Pools scrap cell views per view type, keyed by item position.
	 */

	public class ScrapPool {
		private SparseArray<View> scrapViews[];
		private AbsListView.RecyclerListener recyclerListener;

		/**
		 * A count below 1 would leave no array to store views in.
		 */
		ScrapPool(int viewTypeCount) {
			if (viewTypeCount < 1) {
				throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
			}
			setViewTypeCount(viewTypeCount);
		}

		@SuppressWarnings("unchecked")
		void setViewTypeCount(int viewTypeCount) {
			if (this.scrapViews != null) {
				clearAll();
			}
			SparseArray<View>[] scrap = (SparseArray<View>[]) new SparseArray[viewTypeCount];
			for (int i = 0; i < viewTypeCount; i++) {
				scrap[i] = new SparseArray<View>();
			}
			this.scrapViews = scrap;
		}

		/**
		 * A view stored under a position already in use replaces the earlier one there.
		 */
		public void addScrapView(int type, int position, final View cellView) {
			this.scrapViews[type].put(position, cellView);
			if (recyclerListener != null) {
				recyclerListener.onMovedToScrapHeap(cellView);
			}
		}

		/**
		 * Tries the view stored under this exact item index first, then a view whose item lies off
		 * screen on the far side. With itemsPerRow 3, first visible row 2 and last visible row 4,
		 * cells 6..14 are visible. A request for index 2 takes the first stored key above 14. A
		 * request for index 20 takes the first key below 6, stopping once keys reach 6, since
		 * SparseArray keys are sorted ascending. The view found leaves the pool and is marked for
		 * a new layout; null means the adapter must inflate one.
		 */
		View obtainScrapView(int type, int position) {
			final SparseArray<View> scrapViews = this.scrapViews[type];
			final int wallHeight = itemsPerRow;
			final int firstVisibleCell = wallHeight * getFirstVisiblePosition();
			final int lastVisibleCell = wallHeight * (getLastVisiblePosition() + 1) - 1;
			View result = scrapViews.get(position);
			if (result == null) {
				int index;
				final int nScrap = scrapViews.size();
				final boolean direction = position < firstVisibleCell;
				for (index = 0; index < nScrap; index++) {
					int key = scrapViews.keyAt(index);
					if (!direction && key >= firstVisibleCell) {
						break;
					}
					if ((!direction || key >= lastVisibleCell)
							&& (!direction && key < firstVisibleCell || direction && key > lastVisibleCell)) {
						result = scrapViews.get(key);
						// the reused view is removed from the pool under its own key
						position = key;
						break;
					}
				}
			}
			if (result != null) {
				scrapViews.delete(position);
				result.forceLayout();
			}
			return result;
		}

		/**
		 * Each pooled view is also removed from the wall through removeViewSilently.
		 */
		public void clearAll() {
			final SparseArray<View>[] scrapViews = this.scrapViews;
			for (final SparseArray<View> scrapHeap : scrapViews) {
				final int count = scrapHeap.size();
				for (int j = 0; j < count; j++) {
					final View view = scrapHeap.valueAt(j);
					if (view != null) {
						removeViewSilently(view, true);
					}
				}
				scrapHeap.clear();
			}
		}
	}

	/**
	 * Container for a cell within a wall. Only child is the content View.
	 */

	static class CellFrame extends FrameLayout {

		/**
		 * Holds the item position and id the cell shows; onSingleTapUp reads them.
		 */
		private final CellTag tag;
		private static final FrameLayout.LayoutParams cellParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				Gravity.CENTER);

		public CellFrame(Context context, int backgroundResource) {
			super(context);
			setBackgroundResource(backgroundResource);
			this.tag = new CellTag();
		}

		/**
		 * Every child is laid out with cellParams, centered and wrap-content, whatever params the
		 * caller passes. A child that already has a ViewGroup parent is taken from it first.
		 */
		@Override
		public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
			if (getChildCount() > 1) {
				throw new IllegalStateException(addViewError);
			}
			if (child.getParent() != null) {
				final ViewParent parent = child.getParent();
				if (parent instanceof ViewGroup) {
					((ViewGroup) parent).removeView(child);
				}
			}
			super.addView(child, index, cellParams);
		}

		/**
		 * Passing null leaves the cell empty.
		 */
		void setContent(final View content) {
			if (getChildCount() > 0) {
				removeAllViews();
			}
			if (content != null) {
				addView(content, -1, cellParams);
			}
		}

		View getContent() {
			return getChildAt(0);
		}

		/**
		 * Marks the cell as empty: position -1 and id Long.MIN_VALUE.
		 */
		void reset() {
			tag.position = -1;
			tag.itemId = Long.MIN_VALUE;
		}

		void setItemInfo(final int position, final long itemId) {
			this.tag.position = position;
			this.tag.itemId = itemId;
		}

		int getPosition() {
			return this.tag.position;
		}

		long getItemId() {
			return this.tag.itemId;
		}

		/**
		 * A stateful drawable, such as a pressed background, makes the nearest GalleryFlowWall
		 * ancestor redraw too. The walk stops at the first parent that is not a View.
		 */
		@Override
		public void invalidateDrawable(Drawable drawable) {
			if (drawable != null && drawable.isStateful()) {
				ViewParent parent = getParent();
				while (parent != null) {
					if (parent instanceof GalleryFlowWall) {
						((GalleryFlowWall) parent).invalidate();
						break;
					}
					if (!(parent instanceof View)) {
						break;
					}
					parent = parent.getParent();
				}
			}
			super.invalidateDrawable(drawable);
		}

		class CellTag {
			int position;
			long itemId;
		}
	}

	/**
	 * A column of cellCount CellFrame cells stacked vertically, each after the first spaced from
	 * the one above by cellMargin. The horizontal padding is set to zero; the vertical padding is
	 * kept.
	 */
	static class WallRow extends LinearLayout {

		private static final LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0.0f);

		private int cellCount;
		private int cellMargin;
		private int cellBackground;

		public WallRow(Context context, int cellCount, int cellMargin, int cellBackground) {
			super(context);
			setOrientation(LinearLayout.VERTICAL);
			setPadding(0, getPaddingTop(), 0, getPaddingBottom());
			this.cellCount = cellCount;
			this.cellMargin = cellMargin;
			this.cellBackground = cellBackground;
			addCells();
		}

		private void addCells() {
			final int margin = this.cellMargin;
			final int count = this.cellCount;
			CellFrame cell;
			for (int i = 0; i < count; i++) {
				cell = createCell();
				// Each cell gets its own copy of the shared params, since addView keeps a reference.
				final LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(rowParams);
				cellParams.topMargin = i > 0 ? margin : 0;
				addView(cell, cellParams);
			}
		}

		private CellFrame createCell() {
			return new CellFrame(getContext(), this.cellBackground);
		}

		public CellFrame getCell(final int index) {
			return (CellFrame) getChildAt(index);
		}
	}

	/**
	 * Wraps a SpinnerAdapter and returns each row as a {@link WallRow} of
	 * {@link CellFrame} cells. A WrappableAdapter delegate gets image
	 * loading.
	 */

	public class WallAdapter extends BaseAdapter {

		/**
		 * Must not be null while the adapter is in use; every method reads it directly.
		 */
		private SpinnerAdapter delegate;
		private UrlImageWrapperAdapter imageHelper;
		/**
		 * The same observer is moved between delegates, so each delegate change is passed on
		 * through it.
		 */
		private DataSetObserver delegateObserver;

		public WallAdapter(SpinnerAdapter delegate) {
			this.delegateObserver = new DelegateDataObserver(this);
			setDelegate(delegate);
		}

		/**
		 * The image helper is only created when the new delegate is a WrappableAdapter. The pool
		 * is resized to the delegate's view type count, which detaches any views it held.
		 */
		private void setDelegate(SpinnerAdapter delegate) {
			final SpinnerAdapter wrapped = this.delegate;
			if (wrapped != null) {
				wrapped.unregisterDataSetObserver(this.delegateObserver);
			}
			delegate.registerDataSetObserver(this.delegateObserver);
			this.delegate = delegate;
			final int viewTypes = delegate.getViewTypeCount();
			if (delegate instanceof WrappableAdapter) {
				this.imageHelper = new UrlImageWrapperAdapter((WrappableAdapter) delegate,
						GalleryFlowWall.this.imageLoader, viewPositions);
			}
			ensureScrapViews(viewTypes);
		}

		/**
		 * Rows needed to show every item, rounding up. For example, 10 items at 3 per row gives 4,
		 * with 1 item in the last row. An itemsPerRow of 0 or less gives one row per item.
		 */
		@Override
		public int getCount() {
			final int wrappedCount = this.delegate.getCount();
			int wallHeight = itemsPerRow;
			return (int) (wallHeight > 0 ? Math.ceil(((float) wrappedCount) / wallHeight)
					: wrappedCount);
		}

		// A row stands for its first item, so the row position is turned into that item's index.
		@Override
		public Object getItem(int position) {
			return this.delegate.getItem(position * itemsPerRow);
		}

		@Override
		public long getItemId(int position) {
			return this.delegate.getItemId(position * itemsPerRow);
		}

		/**
		 * All rows are the same kind of view; per-cell view types are handled by ScrapPool.
		 */
		@Override
		public int getViewTypeCount() {
			return 1;
		}

		@Override
		public int getItemViewType(int position) {
			return 0;
		}

		/**
		 * For row position 3 with 3 per row and 10 items, the first index is 9. Cell 0 shows item
		 * 9, and cells 1 and 2 are cleared and reset.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final SpinnerAdapter delegate = this.delegate;
			if (getScrapPool(GalleryFlowWall.this) == null) {
				ensureScrapViews(delegate.getViewTypeCount());
			}
			final ScrapPool scrap = getScrapPool(GalleryFlowWall.this);
			final int itemsPerRow = GalleryFlowWall.this.itemsPerRow;
			final WallRow row;
			if (convertView == null || ((WallRow) convertView).cellCount != itemsPerRow) {
				row = new WallRow(getContext(), itemsPerRow, GalleryFlowWall.this.spacing,
						GalleryFlowWall.this.cellBackground);
			} else {
				// Rows are reused as-is when they have itemsPerRow cells; a row built before
				// itemsPerRow changed is replaced above.
				row = (WallRow) convertView;
			}
			final int nItems = delegate.getCount();
			final int firstIndex = position * itemsPerRow;
			View cellView;
			CellFrame cell;
			int index, type;
			for (int i = 0; i < itemsPerRow; i++) {
				cell = row.getCell(i);
				index = firstIndex + i;
				if (index >= nItems) {
					cell.setContent(null);
					cell.reset();
				} else {
					type = delegate.getItemViewType(index);
					// The recycled view comes from the pool, chosen by the item's view type and
					// index.
					cellView = scrap.obtainScrapView(type, index);
					// Items go through the image helper only when the current delegate is a
					// WrappableAdapter.
					if (delegate instanceof WrappableAdapter && this.imageHelper != null) {
						cellView = this.imageHelper.getView(index, cellView, null);
					} else {
						cellView = delegate.getView(index, cellView, null);
					}
					cell.setContent(cellView);
					cell.setItemInfo(index, delegate.getItemId(index));
					// The bound view is stored back in the pool under its index, so the next bind
					// of the same index finds it by key. The pool's listener is told as well.
					scrap.addScrapView(type, index, cellView);
				}
			}
			return row;
		}

		private UrlImageWrapperAdapter getImageHelper() {
			return this.imageHelper;
		}
	}

	/**
	 * The message of the IllegalStateException thrown by CellFrame.addView, decoded once when the
	 * class loads.
	 */
	private static final String addViewError = StringCodec.decode(new long[] { -449359045273914046L, 758868790593718795L, -725442862150460430L, -2309820019851926367L, 8494152604137012649L, -1376278518461907594L });

}
