/*
 * Callback that receives the layout when endLayout is called on it.
 */
package com.bralavo.pro;

import com.bralavo.interfaces.ActionInterfaces;

public interface LayoutListener {
	void onEndLayout(ActionInterfaces.Layout.ActionLayoutInterface layout);
}
