package com.bralavo.pro;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bralavo.interfaces.ActionInterfaces;

import java.util.List;

/**
 * Base implementation used by title window helper classes.
 *
 * @hide
 */
abstract class BasePopupWindow implements ActionInterfaces.Window.ActionWindowInterface, LayoutListener {
	/**
	 * Use ANIM_DEFAULT to select the default animation.
	 */
	public static final int ANIM_DEFAULT = -1;

	/**
	 * Use ANIM_NONE to specify that no animation should be used with this
	 * popup.
	 */
	public static final int ANIM_NONE = 0;

	/**
	 * Use ANIM_GROW_FROM_LEFT to specify that the popup must grow from the left
	 * when it is displayed.
	 */
	public static final int ANIM_GROW_FROM_LEFT = 1;

	/**
	 * Use ANIM_GROW_FROM_RIGHT to specify that the popup must grow from the
	 * right when it is displayed.
	 */
	public static final int ANIM_GROW_FROM_RIGHT = 2;

	/**
	 * Use ANIM_GROW_FROM_CENTER to specify that the popup must grow from the
	 * center when it is displayed.
	 */
	public static final int ANIM_GROW_FROM_CENTER = 3;

	/**
	 * Use ANIM_AUTO to set the animation used by the popup automatically.
	 */
	public static final int ANIM_AUTO = 4;

	/**
	 * The window will be faded in/out automatically.
	 */
	public static final int ANIM_FADE = 5;

	/** Inflater used for the popup content */
	public final LayoutInflater inflater;

	/** The window manager. */
	final WindowManager windowManager;

	/* The up and down arrows as well as the title */
	private final ImageView upArrow;
	private final ImageView downArrow;
	private final TextView titleView;

	/** Vertical space reserved for the arrows */
	static final int arrowSize = ScreenUtils.getTouchSlop();

	/** A top-level window that appears on top of a window */
	final PopupWindow popupWindow;

	/** Scratch rectangle */
	static final Rect displayFrame = new Rect();

	/* Reference to the layout */
	private ViewGroup contentView;

	/** Animation style ids */
	static final int animLeftAbove = ScreenUtils.getStyleId(ResourceKeys.Styles.leftAbove);
	static final int animCenterAbove = ScreenUtils.getStyleId(ResourceKeys.Styles.centerAbove);
	static final int animRightAbove = ScreenUtils.getStyleId(ResourceKeys.Styles.rightAbove);
	static final int animLeftBelow = ScreenUtils.getStyleId(ResourceKeys.Styles.leftBelow);
	static final int animCenterBelow = ScreenUtils.getStyleId(ResourceKeys.Styles.centerBelow);
	static final int animRightBelow = ScreenUtils.getStyleId(ResourceKeys.Styles.rightBelow);
	static final int animFade = ScreenUtils.getStyleId(ResourceKeys.Styles.fade);

	/** View ids */
	static final int upArrowId = ScreenUtils.getId(ResourceKeys.Ids.arrowUp);
	static final int downArrowId = ScreenUtils.getId(ResourceKeys.Ids.arrowDown);
	protected static final int contentViewId = ScreenUtils.getId(ResourceKeys.Ids.content);
	protected static final int shadowId = ScreenUtils.getId(ResourceKeys.Ids.shadow);
	static final int titleViewId = ScreenUtils.getId(ResourceKeys.Ids.title);
	protected static final int actionsId = ScreenUtils.getId(ResourceKeys.Ids.actions);
    static final int labelId = ScreenUtils.getId(ResourceKeys.Ids.label);

	/* Animation style selected for this popup */
	private int animStyle;

	/* Background drawable */
	private Drawable background = null;

	/* List of actions in the window */
	private List<ActionInterfaces.Item.ActionItem> actions;

	/* Component ticked each time the window is shown */
	private final ChildLayoutLock animationController = BralaVoLibrary.getComponent();

	/* Flag to indicate whether the popup is dismissed after the onClick event */
	private boolean dismissOnClick;

	/* Delay before dismiss */
	private int dismissDelay;

	/* Default delay before dismiss */
	private static int defaultDismissDelay = 300;

	private final Handler handler = new Handler();

	private static final String stateErrorMessage = StringCodec
			.decode(new long[] { 1442157345874049404L, -6637612061086018701L,
					-1854586873898857247L, -2024550034187745740L,
					-6874767512312912535L, 5707245126161067551L,
					-7797652942908897919L, 5752351836547771308L });

	/* Temporary - state information */
	private int measuredWidth;
	private int measuredHeight;
	private int flags;

	/** Inflates the content view. */
	abstract ViewGroup inflateContent();

	/** Prepare view layout. */
	protected abstract void prepareLayout();

	/**
	 * Constructor.
	 */
	public BasePopupWindow(Context context) {
		// inflater and windowManager are assigned before inflateContent so that it can use them.
		// inflateContent is called from this constructor, before subclass fields are initialised.
		popupWindow = new PopupWindow(context);
		windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		ViewGroup content = inflateContent();
		upArrow = (ImageView) content.findViewById(upArrowId);
		downArrow = (ImageView) content.findViewById(downArrowId);
		titleView = (TextView) content.findViewById(titleViewId);

		contentView = content;
		animStyle = ANIM_AUTO;
		dismissOnClick = true;
		dismissDelay = defaultDismissDelay;
		initPopup();
	}

	/**
	 * Prepares the popup.
	 */
	private void initPopup() {
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {

			public boolean onTouch(View view, MotionEvent event) {
				final int action = event.getAction();
				boolean result = false;

				// Touches outside the popup dismiss it and are consumed.
				if (action == MotionEvent.ACTION_OUTSIDE) {
					dismiss();

					result = true;
				}
				return result;
			}

		});

		// background is still null at this point, so a transparent drawable is installed.
		if (null == background) {
			popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		} else {
			popupWindow.setBackgroundDrawable(background);
		}

		popupWindow.setContentView(contentView);
		popupWindow
				.setWidth(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow
				.setHeight(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
	}

	/**
	 * Sets the title.
	 */
	@Override
	public void setTitle(String title) {
		if (TextUtils.isEmpty(title)) {
			titleView.setVisibility(View.GONE);
		} else {
			titleView.setText(title);
			titleView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Returns the view in charge of holding primary content.
	 */
	protected ViewGroup getContentView() {
		return contentView;
	}

	/**
	 * Returns the actions of the window.
	 */
	protected List<ActionInterfaces.Item.ActionItem> getActions() {
		return actions;
	}

	public ActionInterfaces.Layout.ActionLayoutInterface beginLayout() {
		return new ActionLayoutCollector(this);
	}

	@Override
	public void onEndLayout(ActionInterfaces.Layout.ActionLayoutInterface layout) {
		actions = layout.getActions();
	}

	/**
	 * Sets the background drawable for the popup.
	 */
	@Override
	public void setBackgroundDrawable(Drawable background) {
		this.background = background;
	}

	/**
	 * Returns true if the popup is showing, false otherwise.
	 */
	@Override
	public boolean isShowing() {
		return popupWindow.isShowing();
	}

	/**
	 * Listener that is called when this popup window is dismissed.
	 */
	@Override
	public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
		popupWindow.setOnDismissListener(listener);
	}

	/**
	 * Sets whether the popup is closed after the onClick event.
	 */
	@Override
	public void setDismissOnClick(boolean dismissOnClick) {
		setDismissOnClick(dismissOnClick, 0);
	}

	@Override
	public void setDismissOnClick(boolean dismissOnClick, int onClickDelay) {
		this.dismissOnClick = dismissOnClick;
		dismissDelay = onClickDelay;
	}

	/**
	 * Shows the popup window.
	 */
	@Override
	public void show(View anchor) {
		showAt(anchor, 0, 0, false);
	}

	/** Show the popup window at a specified location. */
	@Override
	public void show(View parent, int targetXPos, int targetYPos) {
		showAt(parent, targetXPos, targetYPos, true);
	}

	public boolean isDismissOnClick() {
		return dismissOnClick;
	}

	/**
	 * Shows the window.
	 */
	public void showAt(View anchor, int x, int y, boolean atPosition) {
		// The background set through setBackgroundDrawable, or a transparent one, is set again on
		// every show.
		popupWindow.setBackgroundDrawable(background != null ? background : new ColorDrawable(0));

		// get screen information
		int[] location = new int[2];
		int screenWidth = ScreenUtils.getDisplay().getWidth();
		int screenHeight = ScreenUtils.getDisplay().getHeight();
		int anchorWidth, anchorHeight;

		if (atPosition) {
			anchorWidth = screenWidth;
			anchorHeight = screenHeight;
			// When showing at a position, the whole screen is treated as the anchor, starting at
			// 0,0.
			location[0] = 0;
			location[1] = 0;
		} else {
			anchor.getLocationOnScreen(location);
			anchorWidth = anchor.getWidth();
			anchorHeight = anchor.getHeight();
		}

		// anchorRect = [left, top, right, bottom]
		Rect anchorRect = new Rect(location[0], location[1], location[0]
				+ anchorWidth, location[1] + anchorHeight);

		// Clears the measured flag so that the check below proves setMeasuredSize ran during this
		// call. Overrides of measureContent must call it, or showAt throws.
		flags &= ~2;
		measureContent(contentView);

		if ((flags & 2) != 2) {
			throw new IllegalStateException(stateErrorMessage);
		}

		int popupWidth = measuredWidth;
		int popupHeight = measuredHeight;
		int arrowSpace = arrowSize;
		int leftPos, top, bottom;

		if (atPosition) {
			leftPos = x;
			// Keeps arrowSize of space above and below the requested point.
			top = y - arrowSpace;
			bottom = y + arrowSpace;
		} else {
			leftPos = anchorRect.left;
			top = anchorRect.top;
			bottom = anchorRect.bottom;
		}

		final int centerX = atPosition ? x : anchorRect.centerX();
		// Centres the popup on centerX and then clamps it. Screen 480, popup 200, x 420: xpos =
		// 320, right edge 520 > 480, so xpos = 280.
		int xpos = centerX - popupWidth / 2;
		final int rightChord = centerX + popupWidth / 2;
		boolean onTop = false;

		// If the popup is wider than the screen or would start off the left edge, it is pinned to
		// the left edge.
		if ((popupWidth > screenWidth) || (xpos < 0)) {
			xpos = 0;
		} else if (atPosition) {
			if (rightChord > screenWidth) {
				xpos = screenWidth - popupWidth;
			}
		} else {
			if (leftPos + popupWidth > screenWidth) {
				xpos = screenWidth - popupWidth;
			} else if (anchorWidth <= popupWidth) {
				xpos = leftPos;
			}
		}

		// display frame [left, top, right, bottom]
		final Rect displayFrame = BasePopupWindow.displayFrame;
		anchor.getWindowVisibleDisplayFrame(displayFrame);
		// Space above is measured from the top of the visible frame, which excludes the status
		// bar.
		final int topOffset = displayFrame.top;

		// check surface
		int spaceAbove = top - topOffset;
		int spaceBelow = screenHeight - bottom;
		// The popup goes on whichever side has more room.
		onTop = spaceAbove > spaceBelow;

		// the popup is placed at the top of the visible frame unless it fits
		int ypos = topOffset;

		if (onTop) {
			// If the popup is too tall for the space above, the content height is cut to that
			// space and ypos stays at the top of the frame.
			if (popupHeight > spaceAbove) {
				View titleRoot = contentView.findViewById(contentViewId);
				ViewGroup.LayoutParams params = titleRoot.getLayoutParams();
				params.height = spaceAbove;
			} else {
				ypos = top - popupHeight;
			}
		} else {
			if (popupHeight > spaceBelow) {
				View titleRoot = contentView.findViewById(contentViewId);
				// Below the anchor, the content is shrunk by the amount of overflow.
				titleRoot.getLayoutParams().height = titleRoot.getMeasuredHeight()
						- (popupHeight - spaceBelow);
			}
			ypos = bottom;
		}

		popupWindow.setWidth(popupWidth);
		// The component from BralaVoLibrary is ticked once per show.
		animationController.tick();

		// The arrow position is relative to the popup's left edge.
		int arrowLeft = centerX - xpos;

		// Above the anchor the arrow below the content points down at it; below, the up arrow.
		positionArrow(onTop ? downArrowId : upArrowId, arrowLeft);
		applyAnimation(screenWidth, arrowLeft, onTop);

		popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xpos, ypos);
	}

	/**
	 * Measures the content view.
	 */
	void measureContent(View content) {
		// prepareLayout runs before measuring so that the measured size includes the latest
		// actions.
		prepareLayout();

		/*
		 * Setup initial layout params
		 */
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		content.setLayoutParams(layoutParams);

		int width = ScreenUtils.getScreenWidth();
		int height = ScreenUtils.getScreenHeight();
		// Measures the content up to the full screen size.
		int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width,
				View.MeasureSpec.AT_MOST);
		int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height,
				View.MeasureSpec.AT_MOST);

		content.measure(widthMeasureSpec, heightMeasureSpec);
		/* Keep measured dimensions */

		setMeasuredSize(content.getMeasuredWidth(),
				content.getMeasuredHeight());
	}

	void setMeasuredSize(int w, int h) {
		measuredWidth = w;
		measuredHeight = h;
		// Bit 2 marks a fresh measurement; showAt checks it.
		flags |= 2;
	}

	/**
	 * Sets the animation style.
	 */
	@Override
	public void setAnimationStyle(int animStyle) {
		this.animStyle = animStyle;
	}

	/**
	 * Closes the window.
	 */
	@Override
	public void dismiss() {
		if (null != popupWindow) {
			popupWindow.dismiss();
		}
	}

	public void dismissDelayed() {
		int delay = dismissDelay;

		if (delay > 0) {
			handler.postDelayed(new Runnable() {

				public void run() {
					popupWindow.dismiss();
				}
			}, delay);
		} else {
			popupWindow.dismiss();
		}
	}

	/**
	 * Positions the arrow according to the specified parameters.
	 */
	private void positionArrow(int whichArrow, int requestedX) {
		final View showArrow = (whichArrow == downArrowId) ? downArrow
				: upArrow;
		final View hideArrow = (whichArrow == downArrowId) ? upArrow
				: downArrow;
		// Both arrows are assumed to be as wide as the down arrow.
		final int arrowWidth = downArrow.getMeasuredWidth();

		showArrow.setVisibility(View.VISIBLE);

		ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) showArrow
				.getLayoutParams();

		// Centres the arrow on requestedX.
		param.leftMargin = requestedX - arrowWidth / 2;
		hideArrow.setVisibility(View.INVISIBLE);
	}

	/**
	 * Apply animation.
	 */
	private void applyAnimation(int screenWidth, int requestedX, boolean onTop) {
		PopupWindow rootPopup = popupWindow;

		// Style values not listed here leave the current animation unchanged.
		switch (animStyle) {
		case ANIM_GROW_FROM_LEFT:
			rootPopup.setAnimationStyle((onTop ? animLeftAbove : animLeftBelow));
			break;

		case ANIM_GROW_FROM_RIGHT:
			rootPopup.setAnimationStyle((onTop ? animRightAbove
					: animRightBelow));
			break;

		case ANIM_GROW_FROM_CENTER:
			rootPopup
					.setAnimationStyle((onTop ? animCenterAbove : animCenterBelow));
			break;
		case ANIM_AUTO:
			// Splits the screen into quarters. For width 480: up to 120 uses left, 121 to 359 uses
			// center, and 360 and above uses right.
			if (requestedX <= screenWidth / 4) {
				rootPopup.setAnimationStyle((onTop ? animLeftAbove
						: animLeftBelow));
			} else if (requestedX > screenWidth / 4 && requestedX < screenWidth
					/ 4 * 3) {
				rootPopup.setAnimationStyle((onTop ? animCenterAbove
						: animCenterBelow));
			} else {
				rootPopup.setAnimationStyle((onTop ? animRightAbove
						: animRightBelow));
			}

			break;
		case ANIM_FADE:
			rootPopup.setAnimationStyle(animFade);
			break;
		case ANIM_DEFAULT:
			// animStyle here is -1, which is passed on as given.
			rootPopup.setAnimationStyle(animStyle);
			break;
		case ANIM_NONE:
			rootPopup.setAnimationStyle(0);
			break;
		}
	}

}
