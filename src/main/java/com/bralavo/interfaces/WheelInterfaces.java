/*
 * Groups the wheel widget contracts into three holder classes that cannot be instantiated: Views,
 * Adapters and Listeners. WheelViewInterface is the shared base, covering selection, scroll and
 * selection listeners, and the interpolator used for animated moves. The carousel variant adds a
 * platform SpinnerAdapter and item clicks, while the spinner variant takes a WheelAdapterInterface
 * plus colors and left and right static views. Every listener callback receives the wheel as
 * WheelViewInterface, so one listener can serve either variant, and asView hands back a View for
 * layout work.
 */
package com.bralavo.interfaces;

import android.view.View;

/**
 * Provide interfaces to Wheel package
 * 
 */
public class WheelInterfaces {
	/**
	 * Private constructors here and in each nested holder class keep them as pure namespaces.
	 */
	private WheelInterfaces() {

	}

	public static class Views {
		private Views() {

		}

		public static interface WheelViewInterface {

			public void setOnWheelScrollListener(
					Listeners.OnWheelScrollListener listener);

			public Listeners.OnWheelScrollListener getOnWheelScrollListener();

			public Listeners.OnWheelItemSelectedListener getOnWheelItemSelectedListener();

			public void setOnWheelItemSelectedListener(
					Listeners.OnWheelItemSelectedListener listener);

			public void setCallbackDuringFling(boolean callback);

			public android.view.View getSelectedView();

			public int getSelection();

			public void setSelection(int position);

			/**
			 * The overloads differ only in their second argument: a boolean chooses whether to
			 * animate, an int passes a duration instead.
			 */
			public void setSelection(int position, boolean animate);

			public void setSelection(int position, int duration);

			public void setInterpolator(android.view.animation.Interpolator interpolator);

			public android.view.View asView();
		}

		/**
		 * The carousel is fed by the platform SpinnerAdapter rather than WheelAdapterInterface, so
		 * it has no isCyclical query.
		 */
		public static interface WheelCarouselInterface extends
				WheelViewInterface {

			public android.widget.SpinnerAdapter getAdapter();

			public void setAdapter(android.widget.SpinnerAdapter adapter);

			public void setCallbackOnUnselectedItemClick(boolean callback);

			public void setOnWheelItemClickListener(
					Listeners.OnWheelItemClickListener listener);

			public Listeners.OnWheelItemClickListener getOnWheelItemClickListener();

		}

		public static interface WheelSpinnerInterface extends WheelViewInterface {

			public void setAdapter(Adapters.WheelAdapterInterface adapter);
			
			public Adapters.WheelAdapterInterface getAdapter();

			public void setVisibleItems(int count);

			public int getFrameColor();

			public void setFrameColor(int color);

			public int getFaceColor();

			public void setFaceColor(int color);

			public void setColors(int frameColor, int faceColor);

			public android.view.View getRightStaticView();

			public void setRightStaticView(android.view.View view);

			public android.view.View getLeftStaticView();

			public void setLeftStaticView(android.view.View view);

		}

		public static interface WheelContainerInterface {

			public void setCasingDrawable(int res);

			public void setCasingDrawable(android.graphics.drawable.Drawable drawable);
		}
	}

	public static class Adapters {
		private Adapters() {

		}

		/**
		 * Adds the isCyclical query to the platform Adapter contract.
		 */
		public static interface WheelAdapterInterface extends
				android.widget.Adapter {

			public boolean isCyclical();
		}

		

		public static abstract class BaseWheelAdapter extends
				android.widget.BaseAdapter implements WheelAdapterInterface {
			/**
			 * Returns false by default; a subclass overrides it to report true.
			 */
			@Override
			public boolean isCyclical() {
				return false;
			}
		}
	}

	public static class Listeners {
		private Listeners() {

		}

		public interface OnWheelScrollListener {
			void onScrollStarted(Views.WheelViewInterface wheel);

			void onScrolling(Views.WheelViewInterface wheel, float percent);

			void onScrollFinished(Views.WheelViewInterface wheel);
		}

		public static interface OnWheelItemSelectedListener {

			/**
			 * Both item callbacks follow the platform AdapterView listener signatures but pass the
			 * wheel interface as the parent.
			 */
			void onItemSelected(Views.WheelViewInterface parent, View view,
					int position, long id);
		}

		public static interface OnWheelItemClickListener {

			void onItemClick(Views.WheelViewInterface parent, View view,
					int position, long id);

		}

	}
}
