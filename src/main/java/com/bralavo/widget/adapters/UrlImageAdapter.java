package com.bralavo.widget.adapters;

import android.graphics.Bitmap;
import android.view.View;

import com.bralavo.pro.WrappableAdapter;

/**
 * Adapter whose views display images downloaded from URLs, with callbacks for each request.
 */
public interface UrlImageAdapter extends WrappableAdapter {
	
	/** 
	 * Submits the image downloads for the given position through the provided request.
	 */
	void downloadUrlImages(int position, View convertView, Request request);
	
	/**
	 * Called while an image is still awaited.
	 */
	void onWaitingForImage(int position, View convertView, String tag, int requestIdx);
	
	/**
	 * Called with the retrieved image.
	 */
	void onImageReady(int position, View convertView, String tag, int requestIdx, Bitmap image);
	
	/**
	 * Called when retrieving an image failed.
	 */
	void onImageFail(int position, View convertView, String tag, int requestIdx, Exception ex);
	
	public interface Request {
		/**
		 * Submits a request for downloading an image using the given path.
		 */
		void download(String tag, int requestIdx);
	
		/**
		 * Submits a request for downloading an image using the given path.
		 */
		void download(String tag);
	}

}
