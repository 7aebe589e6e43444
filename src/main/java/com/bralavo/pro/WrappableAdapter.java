package com.bralavo.pro;

import android.widget.Adapter;

/**
 * An adapter that the library's lists and galleries wrap in their own adapter.
 */
public interface WrappableAdapter extends Adapter {
}
