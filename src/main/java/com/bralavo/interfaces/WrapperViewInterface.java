/*
 * Lets a caller reach an inner View held by the implementer.
 */
package com.bralavo.interfaces;

import android.view.View;

public interface WrapperViewInterface {
	public View getWrappedView();
}
