/*
 * Builds a horizontal row of mutually exclusive toggle buttons from a list of action items and
 * tracks which one is checked. beginLayout empties the group and returns a collector bound to it.
 * onEndLayout, the LayoutListener callback, inflates one button per action, uses the action's
 * hashCode as both the button id and the actionsById key, and adds the button through the internal
 * add path. It then gives every child a first, middle, last or single background tinted with the
 * shared color states. The checked button is kept in checkedId, and both the per-button internal
 * listener and the public check method end in setCheckedAction, which notifies the group listener.
 */
package com.bralavo.widget.tabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bralavo.interfaces.ActionInterfaces.Item.ActionItem;
import com.bralavo.interfaces.ActionInterfaces.Layout.ActionLayoutInterface;
import com.bralavo.pro.ActionLayoutCollector;
import com.bralavo.pro.AttributeCache;
import com.bralavo.pro.ChildLayoutLock;
import com.bralavo.pro.BralaVoLibrary;
import com.bralavo.pro.LayoutListener;
import com.bralavo.pro.ResourceIds;
import com.bralavo.pro.ScreenUtils;
import com.bralavo.pro.StringCodec;
import com.bralavo.pro.SegmentedButtonAttributes;
import com.bralavo.pro.TintDrawable;

import java.security.InvalidParameterException;
import java.util.List;

public class SegmentedButtonGroup extends LinearLayout implements LayoutListener {
	/**
	 * Every internally added button gets wrap-content width and fills the group's height.
	 */
	private static final LayoutParams DEFAULT_LAYOUT_PARAMS = new LayoutParams(LayoutParams.WRAP_CONTENT,
			LayoutParams.MATCH_PARENT);

	private static final int TEXT_BUTTON_LAYOUT = ScreenUtils.getLayoutId(ResourceIds.Layout.SEGMENTED_BUTTON_TEXT);
	private static final int ICON_BUTTON_LAYOUT = ScreenUtils.getLayoutId(ResourceIds.Layout.SEGMENTED_BUTTON_ICON);
	/**
	 * Static scratch rectangle that updateBackgrounds reuses to hold a child's padding while the
	 * child's background is replaced.
	 */
	private static final Rect TEMP_RECT = new Rect();

	/**
	 * Exception message thrown by addView when a view arrives without the internal flag set.
	 */
	private static final String MSG_ADD_VIEW_UNSUPPORTED = StringCodec.decode(new long[] { 339536100394135044L,
			-1800215475142378689L, -3210654696037733980L, 8441761916379861577L, -3912700833966993589L,
			-8822089439812278284L, -6499803179303512750L, -5376480958382344408L, 7318801696121182541L,
			-3057727662474336879L, 6265376084577695254L, 115217429852651009L, 4943529178317139834L, 641218215117556585L });
	/**
	 * Messages for the three InvalidParameterException cases in onEndLayout: mode 2 without an
	 * icon, mode 1 without a title, and mode 0 with neither.
	 */
	private static final String MSG_MISSING_ICON = StringCodec.decode(new long[] { -5802902866718417285L,
			-1870733119785573229L, 5279286874925326405L, 1446067581850229645L, 5632322717255248716L, 2802259678712307657L });
	private static final String MSG_MISSING_TITLE = StringCodec.decode(new long[] { 4825309756629993960L,
			863934851395441345L, 8559253622311014847L, 7226126732405481542L, 5690473579356306007L });
	private static final String MSG_MISSING_TITLE_AND_ICON = StringCodec.decode(new long[] { 1553634598009918480L,
			2385993177574184034L, 2798276406790315301L, 1602584298013519076L, -134963780360033752L, 405369253704135713L,
			-2872634876103126737L });

	private final ChildLayoutLock guard;
	/**
	 * Maps each action's hashCode, which is also its button's view id, to the action; it is filled
	 * in onEndLayout and cleared by beginLayout, and when two actions share a hashCode only the
	 * later one stays.
	 */
	private final SparseArray<ActionItem> actionsById;
	private final LayoutInflater inflater;

	private ColorStateList colorStates;

	private int middleButtonBackground;
	private int firstButtonBackground;
	private int singleButtonBackground;

	private int lastButtonBackground;

	/**
	 * Chooses how onEndLayout builds buttons: 0 picks the text or icon layout per action, 1 is
	 * text only, 2 is icon only; any other value adds no buttons but still records the actions.
	 */
	private int layoutStyle;

	/**
	 * Set as each child button's secondary listener. On a change that happens outside an internal
	 * update, it first unchecks the previously checked button with internalUpdate raised, so any
	 * callback that causes is skipped here, and then records the reporting button as checked.
	 */
	class InternalCheckedListener implements SegmentedButton.OnCheckedChangeListener {
		public void onCheckedChanged(SegmentedButton buttonView, boolean isChecked) {
			if (!internalUpdate) {
				internalUpdate = true;
				if (checkedId != -1) {
					setButtonChecked(checkedId, false);
				}
				internalUpdate = false;

				int id = buttonView.getId();
				checkById(id);
			}
		}
	}

	/**
	 * Sits between the framework and the caller's hierarchy listener: a SegmentedButton added to
	 * this group gets an id and the internal checked listener, a removed one loses that listener,
	 * and every event is then passed on to the listener given through
	 * setOnHierarchyChangeListener.
	 */
	class HierarchyChangeRelay implements OnHierarchyChangeListener {
		private OnHierarchyChangeListener delegate;

		private HierarchyChangeRelay() {
			super();
		}

		public void onChildViewAdded(View parent, View child) {
			if ((parent == SegmentedButtonGroup.this) && (child instanceof SegmentedButton)) {
				// setButtonChecked finds buttons with findViewById, so a button without an id gets
				// its hashCode as one.
				if (child.getId() == View.NO_ID) {
					child.setId(child.hashCode());
				}
				((SegmentedButton) child).setSecondaryCheckedChangeListener(buttonCheckListener);
			}
			if (delegate != null) {
				delegate.onChildViewAdded(parent, child);
			}
		}

		public void onChildViewRemoved(View parent, View child) {
			if ((parent == SegmentedButtonGroup.this) && (child instanceof SegmentedButton)) {
				((SegmentedButton) child).setSecondaryCheckedChangeListener(null);
			}
			if (delegate != null) {
				delegate.onChildViewRemoved(parent, child);
			}
		}
	}

	/**
	 * Id of the checked button, which equals its action's hashCode, or NO_ID (-1) when nothing is
	 * checked.
	 */
	private int checkedId = View.NO_ID;
	/**
	 * Bit 2 marks the next addView call as internal; addInternalView sets it and addView clears it
	 * after adding.
	 */
	private int addFlags;
	/**
	 * Raised while the group changes button states itself, so InternalCheckedListener skips those
	 * changes.
	 */
	private boolean internalUpdate = false;
	private boolean shouldCallbackOnUncheck = false;

	private OnCheckedChangeListener checkedChangeListener;
	private HierarchyChangeRelay hierarchyListener;
	private SegmentedButton.OnCheckedChangeListener buttonCheckListener;

	public SegmentedButtonGroup(Context context) {
		this(context, null);
	}

	public SegmentedButtonGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setOrientation(LinearLayout.HORIZONTAL);

		this.guard = BralaVoLibrary.getComponent();

		this.actionsById = new SparseArray<ActionItem>();
		// Buttons are inflated with the application context, not this view's context.
		this.inflater = LayoutInflater.from(BralaVoLibrary.getApplication());
		// Listeners are installed before any child can be added, so every button added later is
		// wired to the internal checked listener.
		this.initListeners();

		this.readAttributes(context, attrs);
	}

	private void initListeners() {
		this.buttonCheckListener = new InternalCheckedListener();
		this.hierarchyListener = new HierarchyChangeRelay();
		// super is called because this class's own override only stores a delegate on the relay.
		super.setOnHierarchyChangeListener(this.hierarchyListener);
	}

	public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
		// The relay stays installed; the caller's listener only receives the events it forwards.
		this.hierarchyListener.delegate = listener;
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		final SegmentedButtonAttributes attributes = AttributeCache.getInstance(SegmentedButtonAttributes.class);

		final TypedArray a = context.obtainStyledAttributes(attrs, attributes.getSortedIds());
		this.setColorStates(attributes.getTextColorStates(a));
		this.layoutStyle = attributes.getSegmentMode(a);
		this.firstButtonBackground = attributes.getFirstBackground(a);
		this.middleButtonBackground = attributes.getMiddleBackground(a);
		this.lastButtonBackground = attributes.getLastBackground(a);
		this.singleButtonBackground = attributes.getSingleBackground(a);

		a.recycle();
	}

	/**
	 * The first check might happen during inflation before this method is called so here we do a pass through and
	 * select the desired check now
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		if (checkedId != View.NO_ID) {
			// Re-apply the checked state without triggering the internal listener
			internalUpdate = true;
			setButtonChecked(checkedId, true);
			internalUpdate = false;

			checkById(checkedId);
		}
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// Only views added internally (with the flag set) are accepted
		if ((this.addFlags & 2) != 2) {
			throw new UnsupportedOperationException(MSG_ADD_VIEW_UNSUPPORTED);
		} else {
			this.guard.tick();
		}

		if (child instanceof SegmentedButton) {
			SegmentedButton button = (SegmentedButton) child;
			// If the added button is already marked as checked, uncheck the
			// previous one and check this one instead.
			if (button.isChecked()) {
				internalUpdate = true;
				if (checkedId != View.NO_ID) {
					setButtonChecked(checkedId, false);
				}
				internalUpdate = false;

				checkById(button.getId());
			}
		}

		super.addView(child, index, params);

		// Remove this flag each time it's used
		this.addFlags &= ~2;
	}

	private void addInternalView(View view) {
		this.addFlags |= 2;
		this.addView(view, -1, DEFAULT_LAYOUT_PARAMS);
	}

	/**
	 * Children whose background is already a TintDrawable get the new colors, other backgrounds
	 * are wrapped in a new TintDrawable, and children without a background are left alone.
	 */
	public void setColorStates(ColorStateList colors) {
		this.colorStates = colors;

		final int childCount = this.getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View child = this.getChildAt(i);
			final Drawable background = child.getBackground();
			if (background != null) {
				if (background instanceof TintDrawable) {
					((TintDrawable) background).setTint(colors);
				} else {
					child.setBackgroundDrawable(new TintDrawable(background, colors));
				}
			}
		}

		this.invalidate();
	}

	/**
	 * Discards all actions and buttons before handing out a collector that reports back to this
	 * group.
	 */
	public ActionLayoutInterface beginLayout() {
		this.actionsById.clear();
		this.removeAllViews();
		return new ActionLayoutCollector(this);
	}

	public void onEndLayout(ActionLayoutInterface layout) {
		final SparseArray<ActionItem> actionsById = this.actionsById;
		final List<ActionItem> actions = layout.getActions();

		final int size = actions.size();
		for (int i = 0; i < size; i++) {
			final ActionItem action = actions.get(i);
			final String title = action.getTitle();
			final Drawable icon = action.getIcon();

			SegmentedButton button = null;
			switch (this.layoutStyle) {
				case 0:
					// Example in mode 0: an empty title with an icon inflates the icon layout,
					// while a non-empty title uses the text layout even when an icon is also set,
					// and both values are applied.
					if (TextUtils.isEmpty(title) && (icon == null)) {
						throw new InvalidParameterException(MSG_MISSING_TITLE_AND_ICON);
					} else if (TextUtils.isEmpty(title)) {
						// No parent is passed; the button gets its layout params from
						// addInternalView.
						button = (SegmentedButton) this.inflater.inflate(ICON_BUTTON_LAYOUT, null);
					} else {
						button = (SegmentedButton) this.inflater.inflate(TEXT_BUTTON_LAYOUT, null);
					}

					button.setText(title);
					button.setIconDrawable(icon);
					break;
				case 1:
					if (TextUtils.isEmpty(title)) {
						throw new InvalidParameterException(MSG_MISSING_TITLE);
					}

					button = (SegmentedButton) this.inflater.inflate(TEXT_BUTTON_LAYOUT, null);
					button.setText(title);
					button.setIconDrawable((Drawable) null);
					break;
				case 2:
					if (icon == null) {
						throw new InvalidParameterException(MSG_MISSING_ICON);
					}

					button = (SegmentedButton) this.inflater.inflate(ICON_BUTTON_LAYOUT, null);
					button.setText(null);
					button.setIconDrawable(icon);
					break;
			}

			// This one value ties getActionView, getActionForView and check to the same button and
			// action.
			final int hashCode = action.hashCode();
			actionsById.put(hashCode, action);

			if (button != null) {
				button.setId(hashCode);

				// This becomes the button's primary listener, separate from the secondary one the
				// relay installs. It looks the action up again when it fires, so a button whose
				// action has since been removed from actionsById does nothing, and it fires on
				// uncheck only when shouldCallbackOnUncheck is set.
				if (action.getOnActionListener() != null) {
					button.setCheckedChangeListener(new SegmentedButton.OnCheckedChangeListener() {
						public void onCheckedChanged(SegmentedButton buttonView, boolean isChecked) {
							if (shouldCallbackOnUncheck || isChecked) {
								final ActionItem sourceAction = getActionForView(buttonView);
								if ((sourceAction != null) && (sourceAction.getOnActionListener() != null)) {
									sourceAction.getOnActionListener().onAction(buttonView, sourceAction);
								}
							}
						}
					});
				}

				this.addInternalView(button);
			}
		}

		// true keeps the padding each inflated button already has, added on top of its new
		// background.
		this.updateBackgrounds(true);
	}

	/**
	 * Whether action listeners are also called when a button gets unchecked.
	 * 
	 * @param is
	 */
	public void setShouldCallbackOnUncheck(boolean is) {
		this.shouldCallbackOnUncheck = is;
	}

	public void setButtonBackgroundResources(int firstButtonBackground, int middleButtonBackground,
			int lastButtonBackground, int singleButtonBackground) {
		this.firstButtonBackground = firstButtonBackground;
		this.middleButtonBackground = middleButtonBackground;
		this.lastButtonBackground = lastButtonBackground;
		this.singleButtonBackground = singleButtonBackground;
		this.updateBackgrounds(false);
	}

	/**
	 * With two or more children, index 0 gets the first background, the last index the last
	 * background and the others the middle one, so three children get first, middle, last. A
	 * single child gets the single background and never has its padding restored.
	 */
	private void updateBackgrounds(boolean includePadding) {
		final int childCount = super.getChildCount();

		final Rect temp = TEMP_RECT;

		if (childCount > 1) {
			for (int i = 0; i < childCount; i++) {
				final int backgroundRes = (i == 0) ? firstButtonBackground : (i == (childCount - 1)) ? lastButtonBackground
						: middleButtonBackground;

				final View view = super.getChildAt(i);
				if (includePadding) {
					temp.set(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
				}
				// The drawable is fetched again for each child, so each child gets its own
				// TintDrawable wrapper.
				view.setBackgroundDrawable(new TintDrawable(getResources().getDrawable(backgroundRes), this.colorStates));
				if (includePadding) {
					// Padding read before the swap is added to the padding the view has after it,
					// so 8px on the left before and 4px after gives 12px.
					view.setPadding(view.getPaddingLeft() + temp.left, view.getPaddingTop() + temp.top,
							view.getPaddingRight() + temp.right, view.getPaddingBottom() + temp.bottom);
				}
			}
		} else if (childCount == 1) {
			super.getChildAt(0).setBackgroundDrawable(
					new TintDrawable(getResources().getDrawable(singleButtonBackground), colorStates));
		}
	}

	// //////////////////////////////////////////////////////////////////
	// Public API
	//

	public View getActionView(ActionItem action) {
		// Relies on each button's id being its action's hashCode, and returns null when no such
		// child exists.
		return (action == null) ? null : this.findViewById(action.hashCode());
	}

	public ActionItem getActionForView(SegmentedButton view) {
		return (view == null) ? null : this.actionsById.get(view.getId());
	}

	/**
	 * A null action maps to NO_ID and always runs: it unchecks the current button and notifies the
	 * listener with null. A non-null action that is already checked changes nothing; with
	 * checkedId 42 and an action hashing to 42 there is no callback.
	 */
	public void check(ActionItem action) {
		int id = (action == null) ? View.NO_ID : action.hashCode();
		if ((id == View.NO_ID) || (id != checkedId)) {
			if (checkedId != View.NO_ID) {
				setButtonChecked(checkedId, false);
			}
			if (id != View.NO_ID) {
				setButtonChecked(id, true);
			}
			setCheckedAction(action);
		}
	}

	/**
	 * An id missing from actionsById yields null, so checkedId becomes NO_ID and the listener
	 * receives null.
	 */
	private void checkById(int id) {
		setCheckedAction(this.actionsById.get(id));
	}

	private void setCheckedAction(ActionItem checked) {
		checkedId = (checked == null) ? View.NO_ID : checked.hashCode();

		if (checkedChangeListener != null) {
			checkedChangeListener.onCheckedChanged(this, checked);
		}
	}

	/**
	 * Ids that match no view, or match a view that is not a SegmentedButton, are ignored.
	 */
	private void setButtonChecked(int id, boolean isChecked) {
		final View checkedView = findViewById(id);
		if ((checkedView != null) && (checkedView instanceof SegmentedButton)) {
			((SegmentedButton) checkedView).setChecked(isChecked);
		}
	}

	public ActionItem getCheckedSegmentedButtonAction() {
		// Returns null when checkedId is NO_ID or no longer has an entry.
		return this.actionsById.get(checkedId);
	}

	/**
	 * <p>
	 * Clears the selection. When the selection is cleared, no tab is selected.
	 * </p>
	 * 
	 */
	public void clearCheck() {
		check((ActionItem) null);
	}

	public void setOnCheckedChangeListener(OnCheckedChangeListener checkedChangeListener) {
		this.checkedChangeListener = checkedChangeListener;
	}

	public static interface OnCheckedChangeListener {
		void onCheckedChanged(SegmentedButtonGroup buttonView, ActionItem action);
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(this.getContext(), attrs);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		// Params of any other type are converted by ViewGroup through generateLayoutParams before
		// the child is added.
		return p instanceof LayoutParams;
	}

	@Override
	protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	public static class LayoutParams extends LinearLayout.LayoutParams {

		public LayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
		}

		public LayoutParams(int width, int height) {
			super(width, height);
		}

		public LayoutParams(int width, int height, float weight) {
			super(width, height, weight);
		}

		public LayoutParams(ViewGroup.LayoutParams p) {
			super(p);
		}

		public LayoutParams(MarginLayoutParams source) {
			super(source);
		}

		/** A missing width or height defaults to WRAP_CONTENT. */
		@Override
		protected void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {

			if (a.hasValue(widthAttr)) {
				width = a.getLayoutDimension(widthAttr, "layout_width");
			} else {
				width = LayoutParams.WRAP_CONTENT;
			}

			if (a.hasValue(heightAttr)) {
				height = a.getLayoutDimension(heightAttr, "layout_height");
			} else {
				height = LayoutParams.WRAP_CONTENT;
			}
		}
	}
}
