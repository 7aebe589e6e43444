/*
 * Groups image downloads for one view into a batch and sends them to the shared ImageLoader, then
 * reports start, success and failure back per view id. A caller gets the single reusable
 * ImageBatch from begin, adds URLs with download and calls flush, which tracks each PendingRequest
 * in pendingByViewId and hands it to ImageLoader.getInstance(). The loader calls back into this
 * class as its LoadListener. onLoaded and onFailed drop the request from its view's list, and
 * forward to the Listener only while the view is still reachable through its weak reference.
 */
package com.bralavo.pro;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.bralavo.cache.UrlImageCache;
import com.bralavo.widget.adapters.UrlImageAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BatchImageLoader implements ImageLoader.LoadListener {

    /**
     * One batch object is reused for every begin call, so starting a new batch discards any
     * requests of the previous one that were not flushed.
     */
    private final ImageBatch batch = new ImageBatch();

    /**
     * Requests still in flight, keyed by view id; enqueue adds them, and load, failure or cancel
     * removes them.
     */
    private final SparseArray<List<PendingRequest>> pendingByViewId = new SparseArray<List<PendingRequest>>();

    private final Listener listener;

    public BatchImageLoader(Listener listener) {
        this.listener = listener;
    }

    public ImageBatch begin(int viewId, View view) {
        batch.reset(viewId, view);
        return batch;
    }

    /**
     * With no listener, the request is neither tracked nor passed to the loader, so nothing is
     * downloaded.
     */
    private void enqueue(PendingRequest request) {
        if (listener != null) {
            List<PendingRequest> pending = pendingByViewId.get(request.viewId);
            if (pending == null) {
                pending = new ArrayList<PendingRequest>();
                pendingByViewId.put(request.viewId, pending);
            }
            pending.add(request);
            ImageLoader.getInstance().load(request);
        }
    }

    public void cancel(int viewId, View view) {
        List<PendingRequest> pending = pendingByViewId.get(viewId);
        // The whole list leaves the map before matching, and a request is cancelled in the loader
        // only if its weak reference still points to this same view instance.
        pendingByViewId.remove(viewId);
        if (pending != null && pending.size() > 0) {
            for (PendingRequest request : pending) {
                if (request.viewRef != null && request.viewRef.get() == view) {
                    ImageLoader.getInstance().cancel(request);
                }
            }
        }
    }

    @Override
    public void onRequested(ImageLoader.ImageRequest request) {
        if (request instanceof PendingRequest && listener != null) {
            PendingRequest req = (PendingRequest)request;
            // A view that has been collected gets no onStart call.
            if (req.viewRef != null && req.viewRef.get() != null) {
                listener.onStart(req.viewId, req.viewRef.get(), req.getUrl(), req.getSize());
            }
        }
    }

    @Override
    public void onLoaded(ImageLoader.ImageRequest request, Bitmap image) {
        if (request instanceof PendingRequest && listener != null) {
            PendingRequest req = (PendingRequest)request;
            // The request leaves the per-view list even when its view is gone, so finished
            // requests do not stay tracked.
            List<PendingRequest> reqList = pendingByViewId.get(req.viewId);
            if (reqList != null) {
                reqList.remove(req);
            }
            if (req.viewRef != null && req.viewRef.get() != null) {
                listener.onSuccess(req.viewId, req.viewRef.get(), req.getUrl(), req.getSize(), image);
            }
        }
    }

    @Override
    public void onFailed(ImageLoader.ImageRequest request, Exception error) {
        if (request instanceof PendingRequest && listener != null) {
            PendingRequest req = (PendingRequest)request;
            List<PendingRequest> reqList = pendingByViewId.get(req.viewId);
            if (reqList != null) {
                reqList.remove(req);
            }
            if (req.viewRef != null && req.viewRef.get() != null) {
                listener.onFailure(req.viewId, req.viewRef.get(), req.getUrl(), req.getSize(), error);
            }
        }
    }

    public void setCache(UrlImageCache cache) {
        ImageLoader.getInstance().setCache(cache);
    }

    public UrlImageCache getCache() {
        return ImageLoader.getInstance().getCache();
    }

    public interface Listener {
        public void onStart(int viewId, View view, String url, int size);
        public void onSuccess(int viewId, View view, String url, int size, Bitmap response);
        public void onFailure(int viewId, View view, String url, int size, Exception error);
    }

    /**
     * Keeps the view only through a weak reference, so a pending load does not keep the view
     * alive.
     */
    static class PendingRequest extends ImageLoader.ImageRequest {
        private final int viewId;
        private final WeakReference<View> viewRef;

        public PendingRequest(ImageLoader.LoadListener listener, int viewId, WeakReference<View> viewRef, String url, int size, String extraString) {
            super(listener, url, size, extraString);
            this.viewId = viewId;
            this.viewRef = viewRef;
        }
    }

    public class ImageBatch implements UrlImageAdapter.Request {

        private final Set<PendingRequest> requests = new HashSet<PendingRequest>();

        private WeakReference<View> viewRef;

        private int viewId;

        ImageBatch() {
        }

        void reset(int viewId, View view) {
            this.viewId = viewId;
            // A null view stores a null reference, and then every callback for these requests
            // skips the listener.
            if (view != null) {
                viewRef = new WeakReference<View>(view);
            } else {
                viewRef = null;
            }
            requests.clear();
        }

        @Override
        public void download(String imageUrl) {
            download(imageUrl, 0);
        }

        @Override
        public void download(String imageUrl, int refId) {
            addDownload(imageUrl, refId, null);
        }

        private void addDownload(String url, int size, String comment) {
            // Null or empty URLs are ignored.
            if (!TextUtils.isEmpty(url)) {
                requests.add(new PendingRequest(BatchImageLoader.this, viewId, viewRef, url, size, comment));
            }
        }

        public int size() {
            return (requests != null) ? requests.size() : 0;
        }

        public void flush() {
            if (requests != null && requests.size() > 0) {
                for (PendingRequest request : requests) {
                    BatchImageLoader.this.enqueue(request);
                }
            }
            // After queuing, the batch is reset to view id -1 with no view and no requests, ready
            // for the next begin.
            reset(-1, null);
        }
    }
}
