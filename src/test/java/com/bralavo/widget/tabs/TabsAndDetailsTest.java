package com.bralavo.widget.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcel;
import android.view.AbsSavedState;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bralavo.pro.AppIdentity;
import com.bralavo.pro.LibraryCoreTest;
import com.bralavo.pro.ResourceIds;
import com.bralavo.pro.ScreenUtils;
import com.bralavo.widget.ColorButtonSavedState;
import com.bralavo.widget.color.ColorPickerPanelSavedState;
import com.gartetix.activities.DetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class TabsAndDetailsTest {

	@Test
	public void startingTheDetailsScreenFailsInTheLicenceCheck() {
		Intent intent = new Intent().putExtra("name", "Jo").putExtra("twitter", "@jo").putExtra("facebook", "")
				.putExtra("linkedin", "linkedin.com/in/jo").putExtra("title", "CEO").putExtra("image", "");
		// assertThrows takes any Throwable, so the second assert is what ties the failure to the
		// licence check, as LibraryCoreTest.failedInLicenceCheck judges it.
		Throwable failure = assertThrows(Throwable.class, () -> Robolectric.buildActivity(DetailsActivity.class, intent).setup());
		assertTrue(failure.toString(), LibraryCoreTest.failedInLicenceCheck(failure));
	}

	/**
	 * The parcel is rewound after writing so CREATOR reads from the first byte; without
	 * setDataPosition(0) it would read from past the written data.
	 */
	private static Parcel written(AbsSavedState state) {
		Parcel parcel = Parcel.obtain();
		state.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		return parcel;
	}

	@Test
	public void savedStatesOfTheSegmentedButtonColorButtonAndColorPickerSurviveAParcelRoundTrip() throws Exception {
		SegmentedButtonSavedState button = new SegmentedButtonSavedState(AbsSavedState.EMPTY_STATE);
		button.checked = true;
		assertTrue(SegmentedButtonSavedState.CREATOR.createFromParcel(written(button)).checked);

		ColorButtonSavedState color = new ColorButtonSavedState(AbsSavedState.EMPTY_STATE);
		// The field is found by name, so renaming it in ColorButtonSavedState makes
		// getDeclaredField throw NoSuchFieldException.
		Field colors = ColorButtonSavedState.class.getDeclaredField("colorStateList");
		colors.setAccessible(true);
		colors.set(color, ColorStateList.valueOf(Color.MAGENTA));
		ColorButtonSavedState colorBack = ColorButtonSavedState.CREATOR.createFromParcel(written(color));
		assertEquals(Color.MAGENTA, ((ColorStateList) colors.get(colorBack)).getDefaultColor());

		ColorPickerPanelSavedState picker = new ColorPickerPanelSavedState(AbsSavedState.EMPTY_STATE);
		picker.color = 0xff336699;
		// A non-zero value, so a state that read back as 0 would fail.
		assertEquals(0xff336699, ColorPickerPanelSavedState.CREATOR.createFromParcel(written(picker)).color);
	}

	@Test
	public void everyKeyOfTheTabsJoinsAResourceAndTheLayoutsHoldTheViewsTheirCodeFinds() {
		Activity a = Robolectric.buildActivity(Activity.class).get();
		LayoutInflater inflater = LayoutInflater.from(a);
		// Inflating with a parent but attachToRoot false returns the layout's own root, with its
		// layout params resolved against a LinearLayout.
		for (String arrow : new String[] { AppIdentity.PrefKeys.tabArrowLeft, AppIdentity.PrefKeys.tabArrowRight })
			assertTrue(inflater.inflate(ScreenUtils.getLayoutId(arrow), new LinearLayout(a), false) instanceof ImageView);
		View strip = inflater.inflate(ScreenUtils.getLayoutId(AppIdentity.PrefKeys.tabScrollView), new LinearLayout(a), false);
		assertTrue(strip instanceof HorizontalScrollView);
		assertTrue(strip.findViewById(ScreenUtils.getId(AppIdentity.UrlKeys.tabStrip)) instanceof ScrollableTabWidget.TabStripView);
		// 0 is the id the test takes as a key that did not resolve.
		assertNotEquals(0, ScreenUtils.getDrawableId(AppIdentity.ErrorKeys.tabStrip));
		assertNotEquals(0, ScreenUtils.getLayoutId(AppIdentity.PrefKeys.tabActivityContent));
		// The segmented button layouts hold a SegmentedButton, which takes its lock when inflated.
		for (String layout : new String[] { ResourceIds.Layout.SEGMENTED_BUTTON_TEXT, ResourceIds.Layout.SEGMENTED_BUTTON_ICON }) {
			// Only the failure matters here, so no parent is given.
			Throwable failure = assertThrows(Throwable.class, () -> inflater.inflate(ScreenUtils.getLayoutId(layout), null));
			assertTrue(failure.toString(), LibraryCoreTest.failedInLicenceCheck(failure));
		}
	}

	/**
	 * EXACTLY specs give the view exactly width by height whatever it asks for, so the drawable
	 * bounds asserted below are fixed.
	 */
	private static void layOutAndDraw(View view, int width, int height) {
		view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, width, height);
		view.draw(new Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void theStripFollowsTheSelectedTabWhenATabIsAddedAfterLayout() {
		Activity a = Robolectric.buildActivity(Activity.class).get();
		ScrollableTabWidget.TabStripView strip = new ScrollableTabWidget.TabStripView(a);
		ColorDrawable right = new ColorDrawable(Color.RED);
		strip.setRightStripDrawable(right);
		strip.addView(new View(a));
		strip.addView(new View(a));
		strip.setCurrentTab(1);
		layOutAndDraw(strip, 300, 40);
		assertEquals(300, right.getBounds().left);

		// The second layout must give a left of 200, not the 300 kept from the first, so the strip
		// has to recompute its bounds when a tab is added after layout.
		strip.addView(new View(a));
		layOutAndDraw(strip, 300, 40);
		assertEquals(200, right.getBounds().left);
	}
}
