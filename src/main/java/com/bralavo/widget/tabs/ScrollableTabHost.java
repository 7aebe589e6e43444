package com.bralavo.widget.tabs;

import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A TabHost over a ScrollableTabWidget: the widget (android:id/tabs) shows one indicator per tab,
 * and the content frame (android:id/tabcontent) shows the current tab's content, given as a view
 * id, a factory or an activity Intent.
 */
public class ScrollableTabHost extends FrameLayout {

	public interface TabContentFactory {
		View createTabContent(String tag);
	}

	private final List<TabSpec> tabSpecs = new ArrayList<TabSpec>();
	private ScrollableTabWidget tabWidget;
	private FrameLayout tabContent;
	private LocalActivityManager activityManager;
	private int currentTab = -1;
	private View currentView;

	public ScrollableTabHost(Context context) {
		super(context);
	}

	public ScrollableTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Finds the tab widget and the content frame; the manager runs the tabs whose content is an
	 * Intent.
	 */
	public void setup(LocalActivityManager activityManager) {
		this.activityManager = activityManager;
		// setup must run before addTab, since addTab and the listener use these views; the casts
		// throw if the ids name other view types.
		tabWidget = (ScrollableTabWidget) findViewById(android.R.id.tabs);
		tabContent = (FrameLayout) findViewById(android.R.id.tabcontent);
		tabWidget.setTabSelectionListener(new ScrollableTabWidget.OnTabSelectionChangedListener() {
			@Override
			public void onTabSelectionChanged(int tabIndex, boolean clicked) {
				setCurrentTab(tabIndex);
				if (clicked) {
					// Only a click moves focus into the content; other selection changes leave
					// focus where it is.
					tabContent.requestFocus(View.FOCUS_FORWARD);
				}
			}
		});
	}

	public TabSpec newTabSpec(String tag) {
		return new TabSpec(tag);
	}

	public void addTab(TabSpec tabSpec) {
		// The indicator goes to the widget as the spec is listed, so index i in both refers to the
		// same tab.
		tabWidget.addTab(tabSpec.indicator);
		tabSpecs.add(tabSpec);
		// The first tab added becomes current.
		if (currentTab == -1) {
			setCurrentTab(0);
		}
	}

	public ScrollableTabWidget getTabWidget() {
		return tabWidget;
	}

	/** The current tab's index, or -1 before a tab is shown. */
	public int getCurrentTab() {
		return currentTab;
	}

	public String getCurrentTabTag() {
		// Null before any tab is shown.
		return currentTab >= 0 ? tabSpecs.get(currentTab).tag : null;
	}

	/** The current tab's indicator. */
	public View getCurrentTabView() {
		return currentTab >= 0 ? tabSpecs.get(currentTab).indicator : null;
	}

	public void setCurrentTabByTag(String tag) {
		for (int i = 0; i < tabSpecs.size(); i++) {
			// The first tab with a matching tag wins; an unknown tag changes nothing.
			if (tabSpecs.get(i).tag.equals(tag)) {
				setCurrentTab(i);
				return;
			}
		}
	}

	/**
	 * Shows the tab's content and hides the one shown before; an index out of range is ignored.
	 */
	public void setCurrentTab(int index) {
		// Re-selecting the current tab returns early, so its content is not made again.
		if (index < 0 || index >= tabSpecs.size() || index == currentTab) {
			return;
		}
		currentTab = index;
		tabWidget.focusCurrentTab(index);
		View previous = currentView;
		currentView = tabSpecs.get(index).createContent();
		// The old content is hidden, not removed, so it keeps its state for a later switch back.
		if (previous != null && previous != currentView) {
			previous.setVisibility(View.GONE);
		}
		// Content from elsewhere in the layout is moved into the content frame and made to fill
		// it.
		if (currentView.getParent() != tabContent) {
			if (currentView.getParent() != null) {
				((ViewGroup) currentView.getParent()).removeView(currentView);
			}
			tabContent.addView(currentView, new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		currentView.setVisibility(View.VISIBLE);
	}

	/**
	 * One tab: its tag, its indicator and how its content is made.
	 */
	public class TabSpec {
		private final String tag;
		private View indicator;
		private int contentId = View.NO_ID;
		private TabContentFactory factory;
		private Intent intent;
		private View content;

		TabSpec(String tag) {
			this.tag = tag;
		}

		public TabSpec setIndicator(CharSequence label) {
			TextView view = new TextView(getContext());
			view.setText(label);
			// Padding is in raw pixels, not dp.
			view.setPadding(16, 8, 16, 8);
			return setIndicator(view);
		}

		public TabSpec setIndicator(View view) {
			indicator = view;
			return this;
		}

		public TabSpec setContent(int viewId) {
			contentId = viewId;
			return this;
		}

		public TabSpec setContent(TabContentFactory contentFactory) {
			factory = contentFactory;
			return this;
		}

		public TabSpec setContent(Intent contentIntent) {
			intent = contentIntent;
			return this;
		}

		View createContent() {
			if (intent != null) {
				// Intent content is not cached here; each switch goes back to the activity manager
				// under the tab's tag.
				return activityManager.startActivity(tag, intent).getDecorView();
			}
			if (content == null) {
				// Factory or view-id content is made once and reused on later switches; a factory
				// takes precedence over a view id.
				content = factory != null ? factory.createTabContent(tag) : ScrollableTabHost.this.findViewById(contentId);
			}
			return content;
		}
	}
}
