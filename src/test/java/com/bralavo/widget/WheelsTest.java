package com.bralavo.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcel;
import android.view.AbsSavedState;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralavo.pro.AppIdentity;
import com.bralavo.pro.LibraryCoreTest;
import com.bralavo.pro.ResourceKeys;
import com.bralavo.pro.ScreenUtils;
import com.bralavo.widget.wheel.DatePicker;
import com.bralavo.widget.wheel.DateTimePicker;
import com.bralavo.widget.wheel.TimePicker;
import com.bralavo.widget.wheel.WheelContainer;
import com.bralavo.widget.wheel.WheelSpinner;
import com.bralavo.widget.wheel.DateTimePickerSavedState;
import com.bralavo.widget.wheel.WheelSpinnerSavedState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WheelsTest {

	interface Build {
		void run() throws Throwable;
	}

	@Test
	public void buildingAWheelOrAPickerFailsInTheLicenceCheck() {
		Activity a = Robolectric.buildActivity(Activity.class).get();
		// Each construction must throw, and the failure must pass through the licence check.
		for (Build build : new Build[] { () -> new WheelSpinner(a), () -> new DatePicker(a), () -> new TimePicker(a),
				() -> new DateTimePicker(a) }) {
			Throwable failure = assertThrows(Throwable.class, build::run);
			assertTrue(failure.toString(), LibraryCoreTest.failedInLicenceCheck(failure));
		}
	}

	@Test
	public void wheelContainerTakesItsCasingFromItsStyleAndRefusesAChildThatIsNotAWheel() {
		Activity a = Robolectric.buildActivity(Activity.class).get();
		LinearLayout layout = new LinearLayout(a);
		WheelContainer container = new WheelContainer(a);
		// Once added to a layout, the container takes horizontal orientation and 3 px padding from
		// its style.
		layout.addView(container);
		assertEquals(LinearLayout.HORIZONTAL, container.getOrientation());
		assertEquals(3, container.getPaddingLeft());
		assertEquals(3, container.getPaddingBottom());
		// Adding a view that is not a wheel throws and leaves the container empty.
		assertThrows(IllegalStateException.class, () -> container.addView(new TextView(a)));
		assertEquals(0, container.getChildCount());
	}

	@Test
	public void aCasingSetAfterLayoutIsDrawnAtTheContainersSize() {
		WheelContainer container = new WheelContainer(Robolectric.buildActivity(Activity.class).get());
		container.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
		container.layout(0, 0, 120, 40);
		// The first draw has no casing drawable and must not throw.
		container.draw(new Canvas(Bitmap.createBitmap(120, 40, Bitmap.Config.ARGB_8888)));
		ColorDrawable casing = new ColorDrawable(Color.RED);
		container.setCasingDrawable(casing);
		// A casing set after layout gets the container's full 120x40 bounds when it is drawn.
		container.draw(new Canvas(Bitmap.createBitmap(120, 40, Bitmap.Config.ARGB_8888)));
		assertEquals(new Rect(0, 0, 120, 40), casing.getBounds());
	}

	@Test
	public void savedStatesOfTheWheelAndThePickersSurviveAParcelRoundTrip() {
		WheelSpinnerSavedState wheel = new WheelSpinnerSavedState(AbsSavedState.EMPTY_STATE);
		wheel.position = 7;
		wheel.frameColor = 0xff112233;
		wheel.faceColor = 0xff445566;
		Parcel parcel = Parcel.obtain();
		wheel.writeToParcel(parcel, 0);
		// The read must start from the beginning of the parcel.
		parcel.setDataPosition(0);
		WheelSpinnerSavedState wheelBack = WheelSpinnerSavedState.CREATOR.createFromParcel(parcel);
		assertEquals(7, wheelBack.position);
		assertEquals(0xff112233, wheelBack.frameColor);
		assertEquals(0xff445566, wheelBack.faceColor);

		DateTimePickerSavedState picker = new DateTimePickerSavedState(AbsSavedState.EMPTY_STATE);
		// A value beyond the int range, so the round trip must keep all 64 bits.
		picker.currentTimeInMillis = 1323990900000L;
		parcel = Parcel.obtain();
		picker.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		assertEquals(1323990900000L, DateTimePickerSavedState.CREATOR.createFromParcel(parcel).currentTimeInMillis);
	}

	@Test
	public void everyKeyOfTheWheelsJoinsAResourceAndTheItemLayoutsHoldTheirViews() {
		Activity a = Robolectric.buildActivity(Activity.class).get();
		LayoutInflater inflater = LayoutInflater.from(a);
		// The root of each item layout must itself be a TextView.
		for (String item : new String[] { AppIdentity.PrefKeys.wheelItem, ResourceKeys.Layouts.numberItem })
			assertTrue(inflater.inflate(ScreenUtils.getLayoutId(item), new LinearLayout(a), false) instanceof TextView);
		android.view.View date = inflater.inflate(ScreenUtils.getLayoutId(ResourceKeys.Layouts.dateItem), new LinearLayout(a), false);
		assertTrue(date.findViewById(ScreenUtils.getId(ResourceKeys.Ids.weekdayText)) instanceof TextView);
		assertTrue(date.findViewById(ScreenUtils.getId(ResourceKeys.Ids.dateText)) instanceof TextView);
		// Every wheel id key must resolve to a non-zero id.
		for (String id : new String[] { AppIdentity.UrlKeys.monthWheel,
				AppIdentity.UrlKeys.yearWheel, AppIdentity.UrlKeys.hourWheel, AppIdentity.UrlKeys.minuteWheel,
				AppIdentity.UrlKeys.amPmWheel, ResourceKeys.Ids.dateWheel, ResourceKeys.Ids.hourWheel,
				ResourceKeys.Ids.minuteWheel, ResourceKeys.Ids.ampmWheel })
			assertNotEquals(0, ScreenUtils.getId(id));
		for (String style : new String[] { ResourceKeys.Styles.wheelContainer,
				AppIdentity.StyleNames.datePickerTextStyle, AppIdentity.StyleNames.datePickerTodayTextStyle })
			assertNotEquals(0, ScreenUtils.getStyleId(style));
	}
}
