package com.bralavo.widget.adapters;

import android.view.View;

import com.bralavo.interfaces.OnRefreshListener;
import com.bralavo.pro.WrappableAdapter;

/**
 * Adapter that loads more data as the end of its items is reached, either automatically or on
 * request.
 */
public interface LoadOnDemandAdapter extends OnRefreshListener, WrappableAdapter {

	/**
	 * Returns the view shown while more data is being loaded.
	 */
	View getLoadingView(int loadingIndex, View recycled, boolean fromAutoload);
	
	/**
	 * Returns whether more data should be loaded automatically.
	 */
	boolean shouldAutoload(int lastLoadedIndex);

	/**
	 * Returns whether more data can be loaded.
	 */
	boolean hasMore(int lastLoadedIndex);
	
}
