package com.bralavo.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Parcel;
import android.view.AbsSavedState;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bralavo.anim.FloorBounceAnimation;
import com.bralavo.pro.AppIdentity;
import com.bralavo.pro.LibraryCoreTest;
import com.bralavo.pro.ResourceKeys;
import com.bralavo.pro.ScreenUtils;
import com.bralavo.widget.dashboard.MultiPageDashboard;
import com.bralavo.widget.dashboard.StandardDashboard;
import com.bralavo.widget.dashboard.WorkspaceSavedState;
import com.gartetix.activities.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryAndDashboardTest {

	interface Build {
		void run() throws Throwable;
	}

	@Test
	public void theHomeScreenAndTheDashboardsFailInTheLicenceCheck() {
		Activity a = Robolectric.buildActivity(Activity.class).get();
		// Launching the home activity fails in the licence check just as building a dashboard
		// directly does.
		for (Build build : new Build[] { () -> Robolectric.buildActivity(HomeActivity.class).setup(),
				() -> new StandardDashboard(a), () -> new MultiPageDashboard(a) }) {
			Throwable failure = assertThrows(Throwable.class, build::run);
			assertTrue(failure.toString(), LibraryCoreTest.failedInLicenceCheck(failure));
		}
	}

	/**
	 * Upward movement is a negative Y translation, so the lift is its negation.
	 */
	private static float liftAt(Animation animation, long time) {
		Transformation t = new Transformation();
		animation.getTransformation(time, t);
		float[] values = new float[9];
		t.getMatrix().getValues(values);
		return -values[android.graphics.Matrix.MTRANS_Y];
	}

	@Test
	public void floorBounceLiftsByTheGivenHeightAndBouncesBackToTheFloor() {
		// The height 0.3 is relative to the view's own height of 200, giving a peak lift of 60 px.
		FloorBounceAnimation bounce = new FloorBounceAnimation(0.3f, Animation.RELATIVE_TO_SELF);
		bounce.initialize(100, 200, 300, 400);
		bounce.setDuration(1100);
		bounce.setStartTime(0);
		assertEquals(0f, liftAt(bounce, 0), 1f);
		// Over 1100 ms the peak comes at 200 ms and the floor at 400 ms. A lower second bounce
		// follows, and the view rests on the floor at the end.
		assertEquals(60f, liftAt(bounce, 200), 0.5f);
		assertEquals(0f, liftAt(bounce, 400), 0.5f);
		float secondBounce = liftAt(bounce, 545);
		assertTrue(secondBounce > 5 && secondBounce < 60);
		assertEquals(0f, liftAt(bounce, 1100), 0.5f);

		// In ABSOLUTE mode the height is in pixels, so the peak is 30 whatever the view's size.
		FloorBounceAnimation absolute = new FloorBounceAnimation(30f, Animation.ABSOLUTE);
		absolute.initialize(100, 200, 300, 400);
		absolute.setDuration(1100);
		absolute.setStartTime(0);
		assertEquals(30f, liftAt(absolute, 200), 0.5f);
	}

	@Test
	public void theSavedWorkspacePageSurvivesAParcelRoundTrip() {
		WorkspaceSavedState state = new WorkspaceSavedState(AbsSavedState.EMPTY_STATE);
		state.currentScreen = 3;
		Parcel parcel = Parcel.obtain();
		state.writeToParcel(parcel, 0);
		// The read must start from the beginning of the parcel.
		parcel.setDataPosition(0);
		assertEquals(3, WorkspaceSavedState.CREATOR.createFromParcel(parcel).currentScreen);
		// A fresh state holds -1 for the current screen.
		assertEquals(-1, new WorkspaceSavedState(AbsSavedState.EMPTY_STATE).currentScreen);
	}

	@Test
	public void dashboardKeysJoinTheItemLayoutAndThePagerIds() {
		Activity a = Robolectric.buildActivity(Activity.class).get();
		// The dashboard item layout must contain the cell as a TextView.
		int item = ScreenUtils.getLayoutId(AppIdentity.PrefKeys.dashboardItem);
		int cell = ScreenUtils.getId(ResourceKeys.Ids.dashboardCell);
		assertTrue(LayoutInflater.from(a).inflate(item, new FrameLayout(a), false).findViewById(cell) instanceof TextView);
		assertNotEquals(0, ScreenUtils.getId(AppIdentity.UrlKeys.pager));
		assertNotEquals(0, ScreenUtils.getId(AppIdentity.UrlKeys.pageIndicator));
	}
}
