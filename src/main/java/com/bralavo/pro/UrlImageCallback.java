package com.bralavo.pro;

import android.graphics.Bitmap;

import com.bralavo.widget.UrlImageView;

/**
 * Callback used by the UrlImageView to get asynchronous image request results.
 */
public class UrlImageCallback implements ImageLoader.LoadListener {

	final UrlImageView view;

	/**
	 * Creates the callback for the specified view.
	 *
	 * @param view the view associated with the callback
	 */
	public UrlImageCallback(UrlImageView view) {
		this.view = view;
	}

	/**
	 * Called when the image is successfully loaded.
	 *
	 * @param request the handled request
	 * @param bitmap  the loaded bitmap
	 */
	@Override
	public void onLoaded(ImageLoader.ImageRequest request, Bitmap bitmap) {
		// Clears the view's pending request before showing the bitmap, then clears the draw state.
		UrlImageView.setImageRequest(view, null);
		view.setImageBitmap(bitmap);
		UrlImageView.getDrawState(view).tick();
	}

	/**
	 * Called when the image is requested.
	 *
	 * @param request the image request
	 */
	@Override
	public void onRequested(ImageLoader.ImageRequest request) {
		// Shows the placeholder while the load is in flight.
		view.setImageDrawable(UrlImageView.getPlaceholderDrawable(view));
	}

	/**
	 * Called when the image request has failed.
	 *
	 * @param request the image request that failed
	 */
	@Override
	public void onFailed(ImageLoader.ImageRequest request, Exception e) {
		// On failure, the request is cleared and the error drawable is shown; the draw state is
		// left as it is.
		UrlImageView.setImageRequest(view, null);
		view.setImageDrawable(UrlImageView.getErrorDrawable(view));
	}

}
