/*
 * Forwards image-loading events (start, success, failure) from a BatchImageLoader to the
 * UrlImageAdapter behind a BaseFlowGallery. Each callback follows the path gallery, wrapper
 * adapter, delegate, then castAdapter at the moment the event arrives. If the view or any link on
 * that path is null, the event is dropped without error.
 */
package com.bralavo.pro;

import android.graphics.Bitmap;
import android.view.View;

import com.bralavo.widget.adapters.UrlImageAdapter;

class AdapterImageCallback implements BatchImageLoader.Listener {
    /**
     * The wrapperAdapter is read from the gallery on every callback. If the adapter is replaced or
     * cleared while a load is running, the current adapter gets the event, or nobody does.
     */
    final BaseFlowGallery galleryView;

    AdapterImageCallback(BaseFlowGallery galleryView) {

        this.galleryView = galleryView;
    }

    @Override
    public void onSuccess(int key, View view, String url,
                          int amountRead, Bitmap result) {

        if (view != null) {
            final BaseFlowGallery.WrapperAdapter wrapperAdapter = galleryView.wrapperAdapter;
            if (wrapperAdapter != null) {
                UrlImageWrapperAdapter delegate = wrapperAdapter.getDelegate();
                if (delegate != null) {
                    // A null result here means the delegate holds no UrlImageAdapter, so the
                    // finished bitmap is not delivered anywhere.
                    UrlImageAdapter adapter = delegate.castAdapter(UrlImageAdapter.class);
                    if (adapter != null) {
                        adapter.onImageReady(key, view, url, amountRead, result);
                    }
                }
            }
        }
    }

    /**
     * Uses the same lookup chain as onSuccess, and passes the requested size and the exception to
     * onImageFail.
     */
    @Override
    public void onFailure(int key, View view, String url, int size,
                          Exception e) {

        if (view != null) {

            final BaseFlowGallery.WrapperAdapter wrapperAdapter = galleryView.wrapperAdapter;
            if (wrapperAdapter != null) {
                UrlImageWrapperAdapter adapter = wrapperAdapter.getDelegate();
                if (adapter != null) {

                    UrlImageAdapter urlAdapter = adapter.castAdapter(UrlImageAdapter.class);
                    if (urlAdapter != null) {
                        urlAdapter.onImageFail(key, view, url, size, e);
                    }
                }
            }
        }
    }

    /**
     * Runs when loading begins, so the adapter can show a waiting state before onSuccess or
     * onFailure fires.
     */
    @Override
    public void onStart(int key, View view, String url, int size) {

        if (view != null) {

            final BaseFlowGallery.WrapperAdapter wrapperAdapter = galleryView.wrapperAdapter;
            if (wrapperAdapter != null) {
                UrlImageWrapperAdapter adapter = wrapperAdapter.getDelegate();
                if (adapter != null) {

                    UrlImageAdapter urlAdapter = adapter.castAdapter(UrlImageAdapter.class);
                    if (urlAdapter != null) {
                        urlAdapter.onWaitingForImage(key, view, url, size);
                    }
                }
            }
        }
    }
}
