package com.bralavo.app;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bralavo.pro.AppIdentity;
import com.bralavo.pro.StringCodec;
import com.bralavo.pro.ScreenUtils;
import com.bralavo.widget.tabs.ScrollableTabHost;
import com.bralavo.widget.tabs.ScrollableTabWidget;

/**
 * ScrollableTabActivity is an activity group hosting a {@link ScrollableTabHost}
 * whose tabs can hold other Activities.
 */
public class ScrollableTabActivity extends ActivityGroup {

    private static final int contentLayoutId = ScreenUtils.getLayoutId(AppIdentity.PrefKeys.tabActivityContent);

    private static final String tabTagStateKey = StringCodec.decode(new long[]{
            9205894213772660653L, -7484943198175512364L, 8921291347644461601L
    });

    private static final String missingTabHostMessage =
            StringCodec.decode(new long[]{
                    -3428973909357375612L, 750055910699661624L, 3887514601501270892L,
                    2834094329726859027L, -4208897561944875940L, 6556506767987527350L,
                    7679918300455702243L, 1924225983622057607L, -8967282577729290341L,
                    8502413497177806687L, -7002742787809658447L
            });

    private ScrollableTabHost tabHost;
    private String defaultTabTag = null;
    private int defaultTabIndex = -1;

    /**
     * Sets the default tab that will be selected if no tab has been explicitly selected.
     * @param tabTag the tab to select if no tab has been selected.
     */
    public void setDefaultTab(String tabTag) {
        defaultTabTag = tabTag;
        defaultTabIndex = -1;
    }

    /**
     * Sets the default tab that will be selected if no tab has been explicitly selected.
     * @param index the index of the tab (starting at 0) of the tab to select if no tab
     *          has been selected.
     */
    public void setDefaultTab(int index) {
        defaultTabTag = null;
        defaultTabIndex = index;
    }

    @Override
    protected void onRestoreInstanceState(Bundle state) {
        // The superclass runs first; ensureContent then makes sure tabHost is set before it is
        // read.
        super.onRestoreInstanceState(state);
        ensureContent();
        String selectedTabTag = state.getString(tabTagStateKey);
        if (selectedTabTag != null) {
            tabHost.setCurrentTabByTag(selectedTabTag);
        }

        /*
         * We were unable to select a tab, we should default to our default.
         */
        if (tabHost.getCurrentTab() < 0) {
            if (defaultTabTag != null) {
                tabHost.setCurrentTabByTag(defaultTabTag);
            } else if (defaultTabIndex >= 0) {
                tabHost.setCurrentTab(defaultTabIndex);
            }
        }
    }

    @Override
    protected void onPostCreate(Bundle icicle) {
        super.onPostCreate(icicle);
        ensureContent();
        /*
         * A current tab hasn't been selected yet, go ahead and select first tab.
         */
        if (tabHost.getCurrentTab() == -1) {
            tabHost.setCurrentTab(0);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        String currentTabTag = tabHost.getCurrentTabTag();
        if (currentTabTag != null) {
            outState.putString(tabTagStateKey, currentTabTag);
        }
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        tabHost = (ScrollableTabHost) findViewById(android.R.id.tabhost);
        if (tabHost == null) {
            throw new RuntimeException(missingTabHostMessage);
        }
        // setup must receive the LocalActivityManager so tabs can host child activities.
        tabHost.setup(getLocalActivityManager());
    }

    private void ensureContent() {
        if (tabHost == null) {
            setContentView(contentLayoutId);
        }
    }

    @Override
    protected void onChildTitleChanged(Activity childActivity, CharSequence title) {
        LocalActivityManager manager = getLocalActivityManager();
        // Only the visible child's title changes the tab label, and only when the tab view is a
        // TextView.
        if ((manager.getCurrentActivity() == childActivity)) {
            View tabView = tabHost.getCurrentTabView();
            if (tabView != null && tabView instanceof TextView) {
                ((TextView) tabView).setText(title);
            }
        }
    }

    public ScrollableTabHost getTabHost() {
        ensureContent();
        return tabHost;
    }

    /**
     * Does not call ensureContent, so tabHost is null if no content has been set.
     */
    public ScrollableTabWidget getTabWidget() {
        return tabHost.getTabWidget();
    }

}
