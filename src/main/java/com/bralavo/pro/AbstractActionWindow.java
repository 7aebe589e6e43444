/*
 * Popup window base whose content is a shared action-window layout with a ViewStub that each
 * subclass fills through getLayoutResId. Callers gather actions through the collector from
 * beginLayout, which passes the finished layout to onEndLayout. The resulting list stays available
 * to subclasses through getActions. applyCalloutBackground dismisses the inherited popup at once
 * or after the configured delay.
 */
package com.bralavo.pro;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.bralavo.interfaces.ActionInterfaces;

import java.util.List;

public abstract class AbstractActionWindow extends CalloutPopupWindow implements
		ActionInterfaces.Window.ActionWindowInterface, LayoutListener {

	/**
	 * Created with the no-argument constructor, so delayed dismissals run on the looper of the
	 * thread that built the window.
	 */
	private final Handler handler = new Handler();

	/** Actions shown in the window */
	private List<ActionInterfaces.Item.ActionItem> actions;

	/** Flag to indicate whether the popup is dismissed after the onClick event */
	private boolean dismissOnClick = true;

	/** Delay before dismiss */
	private int dismissDelay = defaultDismissDelay;

	/** Default delay before dismiss */
	private static int defaultDismissDelay = 300;

	/** Holds the title view */
	private TextView titleView;

	static final int stubViewId = ScreenUtils.getId(ResourceKeys.Ids.content);
	static final int titleViewId = ScreenUtils.getId(ResourceKeys.Ids.title);

	/**
	 * Default constructor.
	 */
	public AbstractActionWindow(Context context) {
		super(context);

	}

	/**
	 * Layout resource that replaces the content stub, read once each time createContentView runs.
	 */
	protected abstract int getLayoutResId();

	@Override
	protected ViewGroup createContentView() {
		int layoutResId = ScreenUtils.getLayoutId(ResourceKeys.Layouts.actionWindow);
		ViewGroup contentView = (ViewGroup) inflater.inflate(layoutResId, null);

		ViewStub stubView = (ViewStub) contentView.findViewById(stubViewId);
		// The layout has to be set before inflate, which swaps the stub for that layout in the
		// hierarchy.
		stubView.setLayoutResource(getLayoutResId());
		stubView.inflate();

		// setTitle depends on this lookup, so a title can only be set after the content view has
		// been created.
		titleView = (TextView) contentView.findViewById(titleViewId);

		return contentView;
	}

	public ActionInterfaces.Layout.ActionLayoutInterface beginLayout() {
		// The collector gets this window as its listener, which is how the finished layout reaches
		// onEndLayout.
		return new ActionLayoutCollector(this);
	}

	@Override
	public void onEndLayout(ActionInterfaces.Layout.ActionLayoutInterface layout) {
		actions = layout.getActions();
	}

	protected List<ActionInterfaces.Item.ActionItem> getActions() {
		// Null until onEndLayout has run.
		return actions;
	}

	/**
	 * Dismisses the popup, after the configured delay if there is one.
	 */
	public void applyCalloutBackground() {
		final int delay = dismissDelay;

		// A delay of zero or less, as the one-argument setDismissOnClick sets, dismisses
		// synchronously.
		if (delay > 0) {
			handler.postDelayed(new Runnable() {

				public void run() {

					popup.dismiss();
				}
			}, delay);
		} else {
			popup.dismiss();
		}
	}

	@Override
	public void setBackgroundDrawable(Drawable background) {
		// setting a custom background drawable has no effect
	}

	/**
	 * Sets the title.
	 */
	@Override
	public void setTitle(String title) {
		// Null and empty titles both hide the view with GONE, so it takes no space.
		if (TextUtils.isEmpty(title)) {
			titleView.setVisibility(View.GONE);
		} else {
			titleView.setText(title);
			titleView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void setDismissOnClick(boolean dismissOnClick, int onClickDelay) {
		this.dismissOnClick = dismissOnClick;
		// The delay is stored even when dismissOnClick is false; within this class only
		// applyCalloutBackground reads it.
		dismissDelay = onClickDelay;
	}

	@Override
	public void setDismissOnClick(boolean dismissOnClick) {
		setDismissOnClick(dismissOnClick, 0);
	}

	protected boolean isDismissOnClick() {
		return dismissOnClick;
	}

}
