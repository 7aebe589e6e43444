package com.bralavo.pro;

import android.graphics.Bitmap;
import android.view.View;

import com.bralavo.widget.adapters.UrlImageAdapter;
import com.bralavo.widget.list.DuxListView;

/**
 * Hands a DuxListView's image load events on to its UrlImageAdapter.
 */
public class ListViewImageCallback implements BatchImageLoader.Listener {
    final DuxListView listView;

    public ListViewImageCallback(DuxListView listView) {
        this.listView = listView;
    }

    /** The list's UrlImageAdapter, or null when the view is gone or the adapter is not one. */
    private UrlImageAdapter urlAdapter(View view) {
        // Without a view there is nothing to update, so the event is dropped.
        if (view == null) {
            return null;
        }
        // Looked up on every event rather than kept, so a later change of the list's adapter is
        // followed.
        final UrlImageWrapperAdapter wrapperAdapter = DuxListView.getWrapperAdapter(listView);
        return wrapperAdapter != null ? wrapperAdapter.castAdapter(UrlImageAdapter.class) : null;
    }

    @Override
    public void onStart(int key, View view, String url, int size) {
        UrlImageAdapter adapter = urlAdapter(view);
        if (adapter != null) {
            adapter.onWaitingForImage(key, view, url, size);
        }
    }

    @Override
    public void onSuccess(int key, View view, String url, int amountRead, Bitmap result) {
        UrlImageAdapter adapter = urlAdapter(view);
        if (adapter != null) {
            adapter.onImageReady(key, view, url, amountRead, result);
        }
    }

    @Override
    public void onFailure(int key, View view, String url, int size, Exception e) {
        UrlImageAdapter adapter = urlAdapter(view);
        if (adapter != null) {
            adapter.onImageFail(key, view, url, size, e);
        }
    }
}
