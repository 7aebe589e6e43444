package com.bralavo.pro;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import com.bralavo.widget.adapters.UrlImageAdapter;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Wraps the caller's adapter for the library's lists and galleries: it hands each view on, tracks
 * the position each view shows, and starts the URL image downloads of a UrlImageAdapter's rows.
 */
public class UrlImageWrapperAdapter extends BaseAdapter {

	private final WrappableAdapter adapter;
	private final BatchImageLoader loader;
	private final ViewPositionTracker positions;

	public UrlImageWrapperAdapter(WrappableAdapter adapter, BatchImageLoader loader, ViewPositionTracker positions) {
		this.adapter = adapter;
		this.loader = loader;
		this.positions = positions;
	}

	public WrappableAdapter getWrappedAdapter() {
		return adapter;
	}

	/**
	 * The wrapped adapter as the given type, or null when it is not one.
	 */
	public <T> T castAdapter(Class<T> type) {
		return type.isInstance(adapter) ? type.cast(adapter) : null;
	}

	/**
	 * A recycled view's pending downloads are cancelled before the wrapped adapter fills it again.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView != null) {
			int oldPosition = positions.positionOf(convertView);
			// -1 means the view was never tracked, so there is nothing to cancel.
			if (oldPosition >= 0) {
				loader.cancel(oldPosition, convertView);
			}
		}
		// The wrapped adapter may return convertView or a new view; the returned one is what gets
		// tracked.
		View view = adapter.getView(position, convertView, parent);
		// This replaces a reused view's old entry with its new position.
		positions.track(view, position);
		if (adapter instanceof UrlImageAdapter) {
			// The batch is opened before the adapter's downloadUrlImages and flushed after it, for
			// every row a UrlImageAdapter fills.
			BatchImageLoader.ImageBatch batch = loader.begin(position, view);
			((UrlImageAdapter) adapter).downloadUrlImages(position, view, batch);
			batch.flush();
		}
		return view;
	}

	@Override
	public int getCount() {
		return adapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return adapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return adapter.getItemId(position);
	}

	@Override
	public int getViewTypeCount() {
		return adapter.getViewTypeCount();
	}

	@Override
	public int getItemViewType(int position) {
		return adapter.getItemViewType(position);
	}

	@Override
	public boolean hasStableIds() {
		return adapter.hasStableIds();
	}

	@Override
	public boolean isEmpty() {
		return adapter.isEmpty();
	}

	@Override
	public boolean areAllItemsEnabled() {
		// Adapters that are not ListAdapters count every item as enabled.
		return !(adapter instanceof ListAdapter) || ((ListAdapter) adapter).areAllItemsEnabled();
	}

	@Override
	public boolean isEnabled(int position) {
		return !(adapter instanceof ListAdapter) || ((ListAdapter) adapter).isEnabled(position);
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		// Observers register on the wrapped adapter only, so notifyDataSetChanged must be called
		// on it; calling it on this wrapper reaches no one.
		adapter.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		adapter.unregisterDataSetObserver(observer);
	}

	/**
	 * The position each live view shows; views are held weakly.
	 */
	public static class ViewPositionTracker implements Iterable<Map.Entry<View, Integer>> {
		/**
		 * Weak keys let a view the list drops be collected without untrack; its entry then
		 * disappears.
		 */
		private final WeakHashMap<View, Integer> positions = new WeakHashMap<View, Integer>();

		public ViewPositionTracker() {
		}

		void track(View view, int position) {
			positions.put(view, position);
		}

		/** The view's position, or -1 when it is not tracked. */
		public int positionOf(View view) {
			Integer position = positions.get(view);
			return position != null ? position : -1;
		}

		public void untrack(View view) {
			positions.remove(view);
		}

		public void clear() {
			positions.clear();
		}

		@Override
		public Iterator<Map.Entry<View, Integer>> iterator() {
			// The iterator is live over the weak map: entries can vanish as views are collected,
			// and a track or untrack call during iteration makes it throw.
			return positions.entrySet().iterator();
		}
	}
}
