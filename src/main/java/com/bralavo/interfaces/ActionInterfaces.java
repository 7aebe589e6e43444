package com.bralavo.interfaces;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.PopupWindow;

import com.bralavo.pro.ScreenUtils;

import java.util.List;

/**
 * Provide interfaces to the action widgets: the items they show, the layouts that collect them and
 * the windows that show them.
 */
public class ActionInterfaces {
	/**
	 * Private constructor; this class only groups the nested Item, Layout and Window types and is
	 * never instantiated.
	 */
	private ActionInterfaces() {

	}

	/**
	 * Groups the item type only and is not instantiated.
	 */
	public static class Item {
		private Item() {

		}

		/**
		 * A title, an icon and a listener. The identity hash code is kept (equals and hashCode are
		 * not overridden), since the widgets use it as view id and map key.
		 */
		public static class ActionItem {

			public interface OnActionListener {
				void onAction(View view, ActionItem item);
			}

			private String title;
			private Drawable icon;
			private OnActionListener listener;

			/**
			 * Title, icon and listener stay null until they are set.
			 */
			public ActionItem() {

			}

			public ActionItem(String title) {
				this.title = title;
			}

			public String getTitle() {
				return title;
			}

			public Drawable getIcon() {
				return icon;
			}

			/**
			 * The drawable is resolved through the library's application, so no Context is needed.
			 */
			public ActionItem setIcon(int drawableResId) {
				this.icon = ScreenUtils.getDrawableById(drawableResId);
				return this;
			}

			/**
			 * Returns this so setters chain. A wrapper made earlier by getWrappedListener keeps
			 * the old listener.
			 */
			public ActionItem setOnActionListener(OnActionListener listener) {
				this.listener = listener;
				return this;
			}

			public OnActionListener getOnActionListener() {
				return listener;
			}

			/**
			 * A click listener that hands the clicked view and this item to the listener, or null
			 * when the item has no listener.
			 */
			public View.OnClickListener getWrappedListener() {
				// Copied to a local so the returned click listener keeps calling the listener set
				// now, not a later one.
				final OnActionListener listener = this.listener;
				if (listener == null) {
					return null;
				}
				return new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The clicked view is passed through as is, so one item can serve several
						// views.
						listener.onAction(view, ActionItem.this);
					}
				};
			}
		}
	}

	public static class Layout {
		private Layout() {

		}

		/**
		 * Implemented by layouts that collect action items.
		 */
		public static interface ActionLayoutInterface {
			/**
			 * Returns a layout, so additions can be chained.
			 */
			public ActionLayoutInterface addAction(Item.ActionItem item);

			public void endLayout();

			public List<Item.ActionItem> getActions();
		}

		public static interface AppBarLayoutInterface extends ActionLayoutInterface {
		}
	}

	public static class Window {
		private Window() {

		}

		public static interface PopupWindowInterface {
			public void show(View anchor);

			public void show(View parent, int x, int y);

			public void dismiss();

			public boolean isShowing();

			public void setOnDismissListener(PopupWindow.OnDismissListener listener);

			public void setAnimationStyle(int style);
		}

		/**
		 * A popup window that also takes a title, a background and dismissal on click.
		 */
		public static interface ActionWindowInterface extends PopupWindowInterface {
			public void setTitle(String title);

			public void setBackgroundDrawable(Drawable background);

			public void setDismissOnClick(boolean dismissOnClick);

			public void setDismissOnClick(boolean dismissOnClick, int onClickDelay);
		}
	}
}
