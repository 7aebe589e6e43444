package com.bralavo.interfaces;

import android.view.View;

import com.bralavo.cache.UrlImageCache;

/**
 * Provide interfaces to the gallery flows
 */
public class GalleryFlowInterfaces {
	/**
	 * Private constructor; this class only groups the nested types and is never instantiated.
	 */
	private GalleryFlowInterfaces() {

	}

	/**
	 * What a gallery flow view exposes: its image cache, a fling limit, its selection and a
	 * scrolling switch.
	 */
	public static interface GalleryFlowViewInterface {
		public UrlImageCache getImageCache();

		public void setImageCache(UrlImageCache imageCache);

		public void setMaxFlingVelocity(float maxFlingVelocity);

		public View getSelectedWrappedView();

		public void setScrollingEnabled(boolean enabled);
	}

	public static class Wall {
		private Wall() {

		}

		public static interface OnCellClickListener {
			/**
			 * Gets the view that reported the click, the clicked cell, and the cell's position and
			 * id.
			 */
			public void onCellClick(GalleryFlowViewInterface wall, View cell, int position, long id);
		}
	}
}
