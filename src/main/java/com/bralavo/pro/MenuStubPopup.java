/*
 * Builds popup content by inflating the menu frame layout and swapping its ViewStub, found by
 * contentViewId, for the subclass layout from getLayoutResId.
 */
package com.bralavo.pro;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewStub;

public abstract class MenuStubPopup extends BasePopupWindow {

    public MenuStubPopup(Context context) {
        super(context);
    }

    @Override
    ViewGroup inflateContent() {
        final int id = ScreenUtils.getLayoutId(ResourceKeys.Layouts.menuFrame);
        final ViewGroup root = (ViewGroup) inflater.inflate(id, null);
        final ViewStub stub = (ViewStub) root.findViewById(contentViewId);
        // The layout must be set before inflate, which puts it in the stub's place.
        stub.setLayoutResource(getLayoutResId());
        stub.inflate();
        return root;
    }

    protected abstract int getLayoutResId();
}
