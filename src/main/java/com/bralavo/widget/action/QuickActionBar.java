/*
 * Shows actions as a bar of icon-and-label buttons inside a quick-action popup. prepareLayout
 * inflates one LinearLayout per action and inserts it into the container from child index 1
 * onward, so whatever child sits at index 0 stays ahead of them. showAt displays the popup through
 * the superclass and then, unless setAnimateTrack(false) was called, plays trackAnimation on that
 * container. With dismiss-on-click enabled, a button forwards the click to the action's listener
 * first and requests dismissal afterwards.
 */
package com.bralavo.widget.action;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralavo.interfaces.ActionInterfaces;
import com.bralavo.pro.AppIdentity.MiscKeys;
import com.bralavo.pro.AppIdentity.PrefKeys;
import com.bralavo.pro.AppIdentity.UrlKeys;
import com.bralavo.pro.ScreenUtils;
import com.bralavo.pro.QuickActionStubPopup;

import java.util.List;

public class QuickActionBar extends QuickActionStubPopup {

	private static final int barLayoutId = ScreenUtils.getLayoutId(PrefKeys.quickActionBar);
	private static final int itemLayoutId = ScreenUtils.getLayoutId(PrefKeys.quickActionBarItem);
	private static final int containerId = ScreenUtils.getId(UrlKeys.actionContainer);
	
			/**
			 * This lookup runs once, after the superclass constructor returns, so the content view
			 * must exist by then; showAt and prepareLayout both use this container.
			 */
			ViewGroup barContainer = (ViewGroup) getContentView().findViewById(containerId);
	
	/**
	 * This defaults to true, so the bar animates on every showAt until setAnimateTrack(false) is
	 * called.
	 */
	private boolean animateTrack = true;
	private final Animation trackAnimation;
	
	public QuickActionBar(Context context) {
		super(context);
		trackAnimation = AnimationUtils.loadAnimation(context, ScreenUtils.getAnimId(MiscKeys.trackAnimation));
		// Worked values: input 0 gives 1.2 - 1.21 = -0.01, the peak of 1.2 comes where input*1.55
		// equals 1.1 (input about 0.71), and input 1 gives 1.2 - 0.2025 = 0.9975.
		trackAnimation.setInterpolator(new Interpolator(){public float getInterpolation(float input) {
			// parabola that overshoots up to 1.2 before settling near 1
			return 1.2f - (input*1.55f - 1.1f) * (input*1.55f - 1.1f);
		}});
		this.setTitle(null);
	}
	
	protected int getLayoutResId() {
		return barLayoutId;
	}
	
	public void setAnimateTrack(boolean animateTrackAnimation) {
		animateTrack = animateTrackAnimation;
	}
	
	@Override
	public void showAt(View anchor, int gravity, int offset, boolean animStyle) {
		super.showAt(anchor, gravity, offset, animStyle);
		// The same Animation object is restarted on each show, and it starts only after the
		// superclass has shown the popup.
		if (animateTrack)
			barContainer.startAnimation(trackAnimation);
	}
	
	protected void prepareLayout() {
		List<ActionInterfaces.Item.ActionItem> items = getActions();
		// i is the insertion index and stays one ahead of actionCount, so with three actions the
		// buttons land at indices 1, 2 and 3. addView at index i needs the container to hold at
		// least i children, so this assumes one child is already present before the first pass.
		for (int i = 1, actionCount = 0; actionCount < items.size(); actionCount++, i++) {
			String title = items.get(actionCount).getTitle();
			Drawable icon = items.get(actionCount).getIcon();
			final View.OnClickListener wrappedListener = items.get(actionCount).getWrappedListener();
			
			View.OnClickListener listener = (wrappedListener == null || !isDismissOnClick()) ?  wrappedListener :  new View.OnClickListener(){
				public void onClick(View v) {
					// Unlike the drop-down menu, the action's listener runs before dismissal is
					// requested.
					wrappedListener.onClick(v);
					dismissDelayed();
				}
			};
			
			View actionButton = createItemView(title, icon, listener);
			actionButton.setFocusable(true);
			actionButton.setClickable(true);
			barContainer.addView(actionButton, i);
		}
	}

	private View createItemView(String title, Drawable icon, View.OnClickListener listener) {
		LinearLayout mit = (LinearLayout) inflater.inflate(itemLayoutId, null);
		// shadowId and actionsId are inherited ids that locate the icon view and the label view
		// inside the inflated item.
		ImageView img = (ImageView) mit.findViewById(shadowId);
		TextView text = (TextView) mit.findViewById(actionsId);
		// A null icon, or a null or empty title, hides that part with GONE, so a button can show
		// only an icon or only a label without leaving blank space.
		if (icon != null)
			img.setImageDrawable(icon);
		else
			img.setVisibility(View.GONE);
		
		if (!TextUtils.isEmpty(title))
			text.setText(title);
		else 
			text.setVisibility(View.GONE);
		
		// Without a listener the button gets no click handler, though prepareLayout still marks it
		// clickable.
		if (listener != null)
			mit.setOnClickListener(listener);
		return mit;
	}
}
