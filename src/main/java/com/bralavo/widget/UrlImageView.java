package com.bralavo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bralavo.cache.UrlImageCache;
import com.bralavo.pro.AttributeCache;
import com.bralavo.pro.ChildLayoutLock;
import com.bralavo.pro.CornerClipper;
import com.bralavo.pro.DimensionAttributes;
import com.bralavo.pro.BralaVoLibrary;
import com.bralavo.pro.ImageLoader;
import com.bralavo.pro.UrlImageCallback;

/**
 * An ImageView which can load its image from a URL
 */
public class UrlImageView extends ImageView {

	private final ChildLayoutLock drawState = BralaVoLibrary.getComponent();
	private ImageLoader.ImageRequest imageRequest;
	private Drawable placeholderDrawable, errorDrawable;
	private final CornerClipper cornerClipper = new CornerClipper();

	public UrlImageView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs, defStyle);
	}

	public UrlImageView(final Context context) {
		this(context, null);
	}

	public UrlImageView(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void initAttributes(final Context context, final AttributeSet attrs,
			final int defStyle) {
		final DimensionAttributes dimensions = AttributeCache
				.getInstance(DimensionAttributes.class);
		// The TypedArray is recycled right after the radius is read; it must not be used after
		// recycle.
		final TypedArray keys = context.obtainStyledAttributes(attrs, dimensions.getSortedIds());
		setCornerRadius(dimensions.readDimension(keys));
		keys.recycle();
	}

	/**
	 * Set the radius of the corners of the draw area.
	 * 
	 * @param radius_dp
	 *            radius of the corners.
	 */
	public void setCornerRadius(final float radius_dp) {
		cornerClipper.setRadius(radius_dp);
	}

	@Override
	protected void onSizeChanged(final int w, final int h, final int oldw,
			final int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The clipper needs the current size to shape the corners, so it is updated on every size
		// change.
		cornerClipper.setSize(w, h);
	}

	public void setImageUrl(final String contentUrl, final int placeholderId,
			final int errorId) {
		setImageUrl(contentUrl, getContext().getResources().getDrawable(
				placeholderId), getContext().getResources().getDrawable(
				errorId));
	}

	public void setImageUrl(final String contentUrl,
			final Drawable placeholder, final Drawable error) {
		// A view reused for a new URL cancels its earlier request first, so a late result for the
		// old URL cannot replace the new image.
		if (imageRequest != null) {
			ImageLoader.getInstance().cancel(imageRequest);
		}
		placeholderDrawable = placeholder;
		errorDrawable = error;
		// The request carries this view's single callback; the placeholder and error drawables are
		// stored before the load starts so the callback can read them.
		imageRequest = new ImageLoader.ImageRequest(loadCallback, contentUrl);
		ImageLoader.getInstance().load(imageRequest);
	}

	/**
	 * Get the {@link UrlImageCache} that will be used to store the image data
	 * downloaded by this {@link UrlImageView} instance.
	 * 
	 * @return the cache used by this imageView.
	 * @see {@link ImageLoader#getCache()}
	 */
	public UrlImageCache getImageCache() {
		// The cache belongs to the shared loader, so getting or setting it affects every
		// UrlImageView.
		return ImageLoader.getInstance().getCache();
	}

	/**
	 * Change the imageCache used by this {@link UrlImageView}.
	 * 
	 * @see {@link ImageLoader#getCache()}
	 */
	public void setImageCache(final UrlImageCache cache) {
		ImageLoader.getInstance().setCache(cache);
	}

	@Override
	public void setImageDrawable(final Drawable drawable) {
		// Setting a drawable directly drops any pending URL request, so a finished download does
		// not overwrite a drawable set by hand.
		clearRequest();
		super.setImageDrawable(drawable);
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		// The clip and the restore wrap the draw; restore must follow super.onDraw so the canvas
		// state saved by clip is not left on the canvas for later draws.
		super.onDraw(cornerClipper.clip(canvas));
		// Releasing the draw state after each draw is tied to the callback, which reads it through
		// getDrawState.
		drawState.tick();
		cornerClipper.restore();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Leaving the window cancels the pending load so no result is delivered to a detached
		// view.
		clearRequest();
	}

	/** Cancel and clear the pending image request of this ImageView */
	private void clearRequest() {
		if (imageRequest != null) {
			ImageLoader.getInstance().cancel(imageRequest);
			imageRequest = null;
		}
	}

	/** The callback object for <i>this</i> {@link UrlImageView} */
	private final ImageLoader.LoadListener loadCallback = new UrlImageCallback(this);

	/** Accessor for the image load callback. */
	public static ImageLoader.ImageRequest setImageRequest(final UrlImageView view,
			final ImageLoader.ImageRequest request) {
		// Lets the callback replace or clear the view's current request.
		view.imageRequest = request;
		return request;
	}

	/** Accessor for the image load callback. */
	public static ChildLayoutLock getDrawState(final UrlImageView view) {
		return view.drawState;
	}

	/** Accessor for the image load callback. */
	public static Drawable getPlaceholderDrawable(final UrlImageView view) {
		return view.placeholderDrawable;
	}

	/** Accessor for the image load callback. */
	public static Drawable getErrorDrawable(final UrlImageView view) {
		return view.errorDrawable;
	}
}
