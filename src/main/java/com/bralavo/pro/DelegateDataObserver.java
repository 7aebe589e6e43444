package com.bralavo.pro;

import android.database.DataSetObserver;
import android.widget.BaseAdapter;

/**
 * Registered on a wrapped adapter, it passes that adapter's changes on to the adapter that wraps it.
 */
public class DelegateDataObserver extends DataSetObserver {
	private final BaseAdapter target;

	public DelegateDataObserver(BaseAdapter target) {
		this.target = target;
	}

	@Override
	public void onChanged() {
		// Any change or invalidation of the wrapped adapter is passed to the wrapper, so its views
		// refresh too.
		target.notifyDataSetChanged();
	}

	@Override
	public void onInvalidated() {
		target.notifyDataSetInvalidated();
	}
}
