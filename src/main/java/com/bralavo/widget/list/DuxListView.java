/*
 * A ListView that, given a WrappableAdapter, puts a UrlImageWrapperAdapter in front of it. That
 * wrapper shares this view's BatchImageLoader and position tracker, and image work is cancelled
 * for rows sent to the scrap heap and for rows still tracked on detach. The caller's scroll and
 * recycler listeners are kept in fields, while the view itself or a wrapper listener is registered
 * with the platform and forwards events on. Each scroll checks whether the last visible row is the
 * end of a LoadOnDemandAdapter's data. If so, a loading view is swapped into a footer frame and a
 * RefreshTask may be started, recorded in pendingLoads by position. Every draw ticks the shared
 * loader component first.
 */
package com.bralavo.widget.list;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bralavo.cache.UrlImageCache;
import com.bralavo.pro.ChildLayoutLock;
import com.bralavo.pro.BralaVoLibrary;
import com.bralavo.pro.BatchImageLoader;
import com.bralavo.pro.ListViewImageCallback;
import com.bralavo.pro.RefreshTask;
import com.bralavo.pro.UrlImageWrapperAdapter;
import com.bralavo.pro.ViewSwapper;
import com.bralavo.pro.WrappableAdapter;
import com.bralavo.widget.adapters.LoadOnDemandAdapter;

import java.util.Map;

public class DuxListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Returns null until a WrappableAdapter has been set, and again after any other adapter
     * replaces it.
     */
    public static UrlImageWrapperAdapter getWrapperAdapter(DuxListView listView) {
        return listView.wrapperAdapter;
    }

    private final ChildLayoutLock imageLoader = BralaVoLibrary.getComponent();
    private final UrlImageWrapperAdapter.ViewPositionTracker viewPositions = new UrlImageWrapperAdapter.ViewPositionTracker();
    /**
     * Holds running load tasks keyed by the last visible position that started them. The map is
     * also handed to each RefreshTask. While an entry exists for a position, scrolling to it again
     * starts no second task.
     */
    private final SparseArray<RefreshTask> pendingLoads = new SparseArray<RefreshTask>();
    private final BatchImageLoader.Listener cacheCallback = new ListViewImageCallback(this);
    private final BatchImageLoader imageCacheHolder = new BatchImageLoader(cacheCallback);

    private UrlImageWrapperAdapter wrapperAdapter;

    /**
     * Only stored here; the view registers itself with the platform in setAdapter and forwards
     * calls from onScrollStateChanged and onScroll.
     */
    private OnScrollListener scrollListener;
    /**
     * In the wrapped case this field is read at each scrap event. In the plain case it is passed
     * to the platform only inside setAdapter, so a later change takes effect at the next
     * setAdapter.
     */
    private RecyclerListener recyclerListener;
    private FrameLayout footerView;
    private View progressView;
   
    public DuxListView(Context context) {
        this(context, null);
    }

    public DuxListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    /**
     * The footer frame is added hidden before any adapter is set. It later hosts the loading view
     * that loadMoreIfNeeded swaps in.
     */
    public DuxListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        footerView = new FrameLayout(getContext());
        footerView.setVisibility(View.GONE);
        addFooterView(footerView);   
    }

    public UrlImageCache getImageCache() {
        return imageCacheHolder.getCache();
    }

    /**
     * Sets the image cache currently in use.
     * 
     * @param imageCache the cache to use
     * @see BatchImageLoader#setCache
     */
    public void setImageCache(UrlImageCache imageCache) {
        imageCacheHolder.setCache(imageCache);
    }

    @Override
    public void setRecyclerListener(RecyclerListener recyclerListener) {
        this.recyclerListener = recyclerListener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.scrollListener = onScrollListener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Only WrappableAdapter instances get image tracking and load-on-demand; any other adapter
        // is passed straight to ListView.
        if (adapter instanceof WrappableAdapter) {
           wrapAdapter((WrappableAdapter)adapter);
        } else {
            wrapperAdapter = null;
            // Nothing is wrapped, so the caller's listeners go to the platform as they are.
            super.setRecyclerListener(recyclerListener);
            super.setOnScrollListener(this);
            super.setAdapter(adapter);
        }
    }
    
    /**
     * Builds the wrapper first, then registers the listeners, and sets the adapter last, so scroll
     * and scrap events from the new adapter already reach this view.
     */
    private void wrapAdapter(WrappableAdapter adapter) {
        
        wrapperAdapter = createWrapper(adapter);
        
        super.setRecyclerListener(new RecyclerListener() {
            @Override
            public void onMovedToScrapHeap(View view) {
                if (viewPositions != null) {
                    int viewPos = viewPositions.positionOf(view);
                    // A negative position means the view is not tracked, so there is nothing to
                    // cancel, but untrack still runs.
                    if (viewPos >= 0) {
                        imageCacheHolder.cancel(viewPos, view);
                    }
                    viewPositions.untrack(view);
                }

                if (recyclerListener != null) {
                    recyclerListener.onMovedToScrapHeap(view);
                }
            }
        });
        
        super.setOnScrollListener(this);
        super.setAdapter(wrapperAdapter);
        
    }

    private UrlImageWrapperAdapter createWrapper(WrappableAdapter adapter) {
        UrlImageWrapperAdapter wAdapter = new UrlImageWrapperAdapter(adapter, imageCacheHolder, viewPositions);
        // footerView is assigned in every constructor, so this is true here and the footer is
        // shown whenever a wrappable adapter is set.
        boolean allowLoading = footerView != null;
        footerView.setVisibility(allowLoading ? View.VISIBLE : View.GONE);
        return wAdapter;
    }

    @Override
    public ListAdapter getAdapter() {
        // Callers get back the adapter they passed in, never the wrapper that ListView actually
        // holds.
        return wrapperAdapter != null ? (ListAdapter)wrapperAdapter.getWrappedAdapter() : super.getAdapter();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Ticks the shared loader before the list draws its children.
        imageLoader.tick();
        super.onDraw(canvas);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Runs before the caller's listener, so by the time that listener is called a load may
        // already have started.
        loadMoreIfNeeded(firstVisibleItem, visibleItemCount, totalItemCount);
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * Example: first 10, visible 5 gives pos 14; with 15 items that is the last one, so loading is
     * considered. With no items and nothing visible the list counts as at its end too.
     */
    private void loadMoreIfNeeded(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (wrapperAdapter == null)
            return;
        LoadOnDemandAdapter adapt = wrapperAdapter.castAdapter(LoadOnDemandAdapter.class);
        if (adapt == null)
            return;
        int pos = firstVisibleItem + visibleItemCount - 1;

        // check if a loading task is already in progress
        RefreshTask task = pendingLoads.get(pos);

        // if there's no loading task running, check if this position is at the end of list
        // or if the list is still empty
        boolean atEnd = (totalItemCount > 0 && pos == totalItemCount - 1) || (totalItemCount == 0 && visibleItemCount == 0);

        if (task == null && atEnd) {
            // Trigger loading more data and fire up a refresh task
            boolean hasMore = adapt.hasMore(pos);
            // Visibility is updated even though no new view may be swapped in, so an existing
            // loading view is hidden once the adapter reports no more data.
            if (progressView != null) {
                progressView.setVisibility(hasMore ? View.VISIBLE : View.GONE);
            }
            if (hasMore) {
                // get a new view from the adapter and replace the old one
                boolean shouldStart = adapt.shouldAutoload(pos);
                View previousView = progressView;
                // The adapter receives the current loading view, which is null the first time, and
                // may return it again or a new one.
                progressView = adapt.getLoadingView(pos, previousView, shouldStart);

                // Replaces the old view inside the footer frame using the shared MATCH_PARENT by
                // WRAP_CONTENT parameters.
                ViewSwapper.swapViewWithParams(footerView, previousView, progressView,
                        footerParams);

                // Without autoload only the loading view is shown. No task is stored, so the next
                // scroll at the end asks the adapter again.
                if (shouldStart) {

                    task = new RefreshTask(adapt, pendingLoads);
                    pendingLoads.put(pos, task);

                    task.execute();
                }
            }
        }
    }

    /**
     * One static instance shared by every list, because it is only passed to the swap and never
     * changed.
     */
    private static final FrameLayout.LayoutParams footerParams = new FrameLayout.LayoutParams
            (LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels image work for each row the tracker still holds, since those rows will not reach
        // the scrap heap.
        releaseVisibleViews();
    }

    private void releaseVisibleViews() {
        if (wrapperAdapter != null && viewPositions != null) {
            // The tracker iterates as view-to-position entries. Each pair is cancelled and the
            // tracker is then cleared.
            for (Map.Entry<View, Integer> entry : viewPositions) {
                imageCacheHolder.cancel(entry.getValue(), entry.getKey());
            }
            viewPositions.clear();
        }
    }

}
