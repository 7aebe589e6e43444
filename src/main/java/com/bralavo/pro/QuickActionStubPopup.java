package com.bralavo.pro;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewStub;

/**
 * A popup whose content is the subclass layout placed into the quick action frame's stub.
 */
public abstract class QuickActionStubPopup extends BasePopupWindow {

    public QuickActionStubPopup(Context context) {
        super(context);
    }

    @Override
    ViewGroup inflateContent() {
        final int id = ScreenUtils.getLayoutId(ResourceKeys.Layouts.quickActionFrame);
        // Same as MenuStubPopup but built from the quick action frame; the subclass layout
        // from getLayoutResId replaces the stub.
        final ViewGroup root = (ViewGroup) inflater.inflate(id, null);
        final ViewStub stub = (ViewStub) root.findViewById(contentViewId);
        stub.setLayoutResource(getLayoutResId());
        stub.inflate();
        return root;
    }
    
    /**
     * Layout resource that replaces the stub; it must name a layout.
     */
    protected abstract int getLayoutResId();
}
