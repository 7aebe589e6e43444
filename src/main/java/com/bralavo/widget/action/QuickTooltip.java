/*
 * Shows a callout tooltip with an optional image, a title and a description. createContentView
 * inflates the tooltip frame, fills its ViewStub with the content layout and caches the three
 * views that every setTips overload writes to. Those fields are assigned only there, so setTips
 * needs that inflation to have happened first. The overloads come in resource-id and CharSequence
 * forms, and the two-argument versions pass 0 or null for the image, which hides it.
 */
package com.bralavo.widget.action;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralavo.pro.AppIdentity.PrefKeys;
import com.bralavo.pro.AppIdentity.UrlKeys;
import com.bralavo.pro.ScreenUtils;
import com.bralavo.pro.CalloutPopupWindow;

public class QuickTooltip extends CalloutPopupWindow {

	private static final int stubId = ScreenUtils.getId(UrlKeys.tooltipStub);
	private static final int titleId = ScreenUtils.getId(UrlKeys.tooltipTitle);
	private static final int descriptionId = ScreenUtils.getId(UrlKeys.tooltipDescription);
	private static final int imageId = ScreenUtils.getId(UrlKeys.tooltipImage);
	private static final int tipLayoutId = ScreenUtils.getLayoutId(PrefKeys.quickTooltip);
	private static final int stubLayoutId = ScreenUtils.getLayoutId(PrefKeys.quickTooltipContent);
	
	private ImageView imageView;
	private TextView titleView;
	private TextView descriptionView;
	
	public QuickTooltip(Context context) {
		super(context);
	}

	protected ViewGroup createContentView() {
		ViewGroup root = (ViewGroup) inflater.inflate(tipLayoutId, null);
		ViewStub stub = (ViewStub) root.findViewById(stubId);
		// The stub's layout must be set before inflate(), which replaces the stub with that
		// layout; the three ids are looked up only afterwards so views from the content layout can
		// be found.
		stub.setLayoutResource(stubLayoutId);
		stub.inflate();
		imageView = (ImageView) root.findViewById(imageId);
		titleView = (TextView) root.findViewById(titleId);
		descriptionView = (TextView) root.findViewById(descriptionId);
		return root;
	}

	protected void prepareContent() { /* no-op */ }
	
	public void setTips(int imageId, int titleId, int descriptionId) {
		// An id of 0 means no image and hides the view with GONE so no space is left; a nonzero id
		// makes the view visible again after an earlier call hid it.
		if (imageId != 0) {
			imageView.setImageResource(imageId);
			imageView.setVisibility(View.VISIBLE);
		} else {imageView.setVisibility(View.GONE);}
		// The parameters shadow the static view ids of the same names, so these are string
		// resource ids given by the caller, passed to TextView's resource-id setText.
		titleView.setText(titleId);
		descriptionView.setText(descriptionId);
	}
	
	public void setTips(int titleId, int descriptionId) {
		setTips(0, titleId, descriptionId);
	}

	public void setTips(Drawable img, CharSequence title, CharSequence description) {
		// A null drawable hides the image in the same way as an id of 0 does in the resource-id
		// overload.
		if (img != null) {
			imageView.setImageDrawable(img);
			imageView.setVisibility(View.VISIBLE);
		} else {imageView.setVisibility(View.GONE);}
		titleView.setText(title);
		descriptionView.setText(description);
	}
	
	public void setTips(CharSequence title, CharSequence description) {
		// The title and description are set as given, and the image is always hidden.
		setTips(null, title, description);
	}
	
}
