/*
 * Behaves exactly like StandardDashboard, passing both constructors straight through, except that
 * isPaged answers true instead of false.
 */
package com.bralavo.widget.dashboard;

import android.content.Context;
import android.util.AttributeSet;

public class MultiPageDashboard extends StandardDashboard {

    public MultiPageDashboard(Context context) {
        super(context);
    }

    public MultiPageDashboard(Context context, AttributeSet attributes) {
        super(context, attributes);

    }

    @Override
    protected final boolean isPaged() { return true; }
    
}
