/*
 * Loads bitmaps over HTTP on AsyncTask workers and delivers them to listeners, with a URL-keyed
 * cache in front. load answers from the cache at once when it can. Otherwise it files the request
 * under its URL and keeps one DownloadTask per URL in pendingTasks, so later requests for the same
 * URL join the running download. When a task finishes on the main thread, onTaskFinished drops the
 * URL's bookkeeping, caches the bitmap and notifies every request filed under that URL.
 * pendingTasks and listeners are plain HashMaps used by load, cancel and onTaskFinished, so those
 * calls belong on the main thread.
 */
package com.bralavo.pro;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.bralavo.cache.UrlImageCache;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

public class ImageLoader {
	/**
	 * Eagerly created singleton; the private constructor prevents other instances.
	 */
	private static final ImageLoader instance = new ImageLoader();

	public static synchronized ImageLoader getInstance() {
		return instance;
	}

	public void setCache(UrlImageCache cache) {
		// Synchronizes on the loader, since the cache field may be null. The old cache is cleared
		// before it is replaced.
		synchronized (this) {
			if (this.cache != null) {
				this.cache.clear();
			}
			this.cache = cache;
		}
	}

	public UrlImageCache getCache() {
		return cache;
	}

	private ImageLoader() {

	}

	// Skips by reading a byte when the wrapped stream skips nothing
	static class SkipSafeInputStream extends FilterInputStream {

		public SkipSafeInputStream(InputStream in) {
			super(in);
		}

		/**
		 * Loops until n bytes are skipped or the stream ends, and returns the count actually
		 * skipped; for example, n=10 with 4 bytes left returns 4.
		 */
		@Override
		public long skip(long n) throws IOException {
			long toSkip = n;
			while (toSkip > 0) {
				long skipped = in.skip(toSkip);
				if (skipped == 0) {
					// Uses the filter's own read, which consumes one byte from the wrapped stream
					// and counts it as one skipped.
					int i = read();
					if (i < 0) {
						break;
					} else {
						skipped = 1;
					}
				}
				toSkip -= skipped;
			}
			return n - toSkip;
		}
	}

	/**
	 * Handles one download per URL; the cookie arrives as params[0], and the result is left in
	 * bitmap and exception for onTaskFinished.
	 */
	class DownloadTask extends AsyncTask<String, Void, Void> {
		private Exception exception = null;
		private Bitmap bitmap = null;
		private String url;

		public DownloadTask(String url) {
			this.url = url;
		}

		@Override
		protected Void doInBackground(String... params) {
			return downloadBitmap(params);
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the main thread after doInBackground, which is where the shared maps may be
			// updated.
			finish(result);
		}

		protected void finish(Void result) {
			onTaskFinished(this);
		}

		protected Void downloadBitmap(String... params) {
			// Checks the cache with get, under the cache's lock, before any network work; a hit
			// skips the request entirely.
			if (cache != null) {
				synchronized (cache) {
					bitmap = cache.get(url);
				}
			}

			if (bitmap != null) {
				return null;
			}

			// Creates a fresh client for each download; its connection manager is shut down in the
			// finally block.
			HttpClient client = HttpClientFactory.create("Android");

			final HttpGet getRequest = new HttpGet(url);
			InputStream inputStream = null;

			// The cookie header is set only when the request that started this download supplied
			// one.
			String cookies = params[0];
			if (cookies != null) {
				getRequest.setHeader("cookie", cookies);
			}

			try {

				HttpResponse response = client.execute(getRequest);
				final int statusCode = response.getStatusLine()
						.getStatusCode();

				// Only status 200 decodes a body; any other status becomes an HttpException and
				// leaves bitmap null.
				if (statusCode == HttpStatus.SC_OK) {
					final HttpEntity entity = response.getEntity();
					if (entity != null) {
						try {
							inputStream = entity.getContent();
							bitmap = BitmapFactory
									.decodeStream(new SkipSafeInputStream(
											inputStream));
						} finally {
							// Closes the stream and consumes the entity even when decoding throws.
							if (inputStream != null) {
								inputStream.close();
							}
							entity.consumeContent();
						}
					}
				} else {
					exception = new HttpException("Http error: "
							+ statusCode);
				}
			} catch (IOException e) {
				// Aborting releases the connection, and the error is kept for onFailed.
				getRequest.abort();
				exception = e;
			} catch (IllegalStateException e) {
				getRequest.abort();
				exception = e;
			} catch (Exception e) {
				getRequest.abort();
				exception = e;
			} finally {
				if (client != null) {
					client.getConnectionManager().shutdown();
				}
			}
			return null;
		}

	}

	
	/**
	 * Immutable description of one load. size defaults to 0 and cookie to null, and equality is by
	 * reference, which cancel relies on when removing a request from a list.
	 */
	public static class ImageRequest {
		private final int size;
		private final String url;
		private final String cookie ;
		private final LoadListener listener;
		
		public String getUrl() {
			return url;
		}

		public int getSize() {
			return size;
		}

		public ImageRequest(LoadListener listener,String url) {
			this(listener,url,0);
		}

		public ImageRequest(LoadListener listener,String url,int size) {
			this(listener,url,size,null);
		}
		
		public ImageRequest(LoadListener listener,String url,int size,String cookie) {
			this.url = url;
			this.size = size;
			this.cookie = cookie;
			this.listener = listener;
		}
	}
	
	
	public static interface LoadListener {
		public void onRequested(ImageRequest request);
		public void onLoaded(ImageRequest request,Bitmap bitmap);
		public void onFailed(ImageRequest request, Exception exception);
	}
	
	/**
	 * Chooses onLoaded when a bitmap exists, otherwise onFailed; the exception may be null when a
	 * 200 response decoded to no bitmap.
	 */
	private void notifyListener(ImageRequest request,Bitmap bitmap,Exception exception) {
			if(request.listener!=null) {
				if(bitmap!=null) {
					request.listener.onLoaded(request, bitmap);
				} else {
					request.listener.onFailed(request, exception);
				}
			}
	}
	
	public void load(ImageRequest request) {
		// A request with no URL or no listener is dropped without any callback.
		if (request == null||TextUtils.isEmpty(request.url)||request.listener==null) {
			return;
		}
		
		if(cache!=null) {
    		// A getFast hit notifies the listener synchronously before load returns, and
    		// onRequested is not called.
    		Bitmap bitmap = cache.getFast(request.url);
    		if (bitmap!=null) {
    		    notifyListener(request, bitmap, null);
    			return;
			}
		}
		
		// onRequested fires before a download starts or is joined.
		request.listener.onRequested(request);

		List<ImageRequest> list = listeners.get(request.url);
		if(list==null) {
			list = new ArrayList<ImageLoader.ImageRequest>();
			listeners.put(request.url, list);
		}
		
		list.add(request);

		// pendingTasks is keyed by URL, so a found task has an equal URL and the new request
		// simply joins it.
		DownloadTask sub = pendingTasks.get(request.url);

		if (sub != null) {
			if (sub.url == request.url
					|| (sub.url != null && sub.url.equals(request.url))) {
				return;
			} else {
				cancel(request);
			}
		}

		sub = new DownloadTask(request.url);
		pendingTasks.put(request.url, sub);
        // Passes this request's cookie; requests that join later share this download and its
        // cookie. AsyncTask requires execute to be called on the main thread.
        sub.execute(request.cookie);
	}
	
	private void onTaskFinished(DownloadTask sub) {
		String url = sub.url;
		HashMap<String, DownloadTask> map = pendingTasks;
		List<ImageRequest> listListener = listeners.get(url);
		
		// Only the task still registered for the URL clears that URL's entries, so a stale task
		// cannot remove a newer task's bookkeeping.
		DownloadTask expect = map.get(url);
		if (expect == sub) {
			map.remove(url);
			listeners.remove(url);
		}
		
		if(sub.isCancelled()) {
			if (expect != sub) {
				for(ImageRequest request : listListener) {
					if(request.url==sub.url){
						listListener.remove(request);
					}
				}
			}
			return;
		}
		
		if(listListener==null||listListener.size()==0) {
			return;
		}
		// Caches a successful bitmap, then gives every request filed under the URL the same bitmap
		// or exception.
		Bitmap bitmap = sub.bitmap;
		if(bitmap!=null && cache!=null) {
			cache.put(url, bitmap);
		}
		for (ImageRequest request : listListener) {
			notifyListener(request, bitmap, sub.exception);
		}
	}
	
	/**
	 * Stops the URL's download with interruption and removes this request from the URL's list.
	 */
	public void cancel(ImageRequest tag) {
		if(tag==null||TextUtils.isEmpty(tag.url)) {
			return;
		}
		
		DownloadTask task = pendingTasks.get(tag.url);
		
		if(task!=null) {
			pendingTasks.remove(tag.url);
			task.cancel(true);
		}
		
		List<ImageRequest> listListener = listeners.get(tag.url);
		
		if(listListener!=null) {
			listListener.remove(tag);
		}
	}

    /**
     * Starts as UrlImageCache.Default; setting it to null turns off both the cache lookups and the
     * storing.
     */
    private UrlImageCache cache = new UrlImageCache.Default(); 
	
	private final HashMap<String, DownloadTask> pendingTasks = new HashMap<String, ImageLoader.DownloadTask>();
	private final HashMap<String, List<ImageRequest>> listeners = new HashMap<String, List<ImageRequest>>();
}
