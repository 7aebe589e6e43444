package com.bralavo.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralavo.pro.AppIdentity;
import com.bralavo.pro.CalloutDrawable;
import com.bralavo.pro.LibraryCoreTest;
import com.bralavo.pro.ResourceKeys;
import com.bralavo.pro.ScreenUtils;
import com.bralavo.widget.action.DropDownMenu;
import com.bralavo.widget.action.QuickActionBar;
import com.bralavo.widget.action.QuickActionGrid;
import com.bralavo.widget.action.QuickActionList;
import com.bralavo.widget.action.QuickPopover;
import com.bralavo.widget.action.QuickTooltip;
import com.bralavo.widget.appbar.AppBarActions;
import com.bralavo.widget.appbar.EnhancedColorAppBar;
import com.bralavo.widget.appbar.StandardAppBar;
import com.bralavo.widget.appbar.StandardColorAppBar;
import com.obrevo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode is needed for the callout pixel checks.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActionsTest {

	/**
	 * A named functional type, so that throwing constructors can be listed in one array and each
	 * passed to assertThrows as build::run.
	 */
	interface Build {
		void run() throws Throwable;
	}

	@Test
	public void buildingAPopupOrAnAppBarFailsInTheLicenceCheck() {
		Activity a = Robolectric.buildActivity(Activity.class).get();
		// Each construction must throw, and the failure must pass through the licence check.
		for (Build build : new Build[] { () -> new QuickActionBar(a), () -> new QuickActionGrid(a),
				() -> new DropDownMenu(a), () -> new QuickActionList(a), () -> new QuickTooltip(a),
				() -> new QuickPopover(a), () -> new StandardAppBar(a), () -> new StandardColorAppBar(a),
				() -> new EnhancedColorAppBar(a) }) {
			Throwable failure = assertThrows(Throwable.class, build::run);
			assertTrue(failure.toString(), LibraryCoreTest.failedInLicenceCheck(failure));
		}
	}

	/**
	 * Looks the layout up by name; 0 means no resource has that name. The parent supplies layout
	 * params only, since attachToRoot is false.
	 */
	private static View inflate(Activity a, String layoutKey) {
		int layout = ScreenUtils.getLayoutId(layoutKey);
		assertNotEquals(layoutKey, 0, layout);
		return LayoutInflater.from(a).inflate(layout, new LinearLayout(a), false);
	}

	/**
	 * Looks the id up by name and requires a non-zero id and a view of the expected type.
	 */
	private static <T extends View> T find(View root, String idKey, Class<T> type) {
		int id = ScreenUtils.getId(idKey);
		assertNotEquals(idKey, 0, id);
		View view = root.findViewById(id);
		assertTrue(idKey + " is " + view, type.isInstance(view));
		return type.cast(view);
	}

	/** Inflates a frame, fills its stub with the content layout, and returns the content. */
	private static View frameWithContent(Activity a, String frameKey, String stubKey, String contentKey) {
		View frame = inflate(a, frameKey);
		ViewStub stub = find(frame, stubKey, ViewStub.class);
		// The layout must be set before inflate(). A ViewStub inflates only once, after which it
		// is replaced in its parent.
		stub.setLayoutResource(ScreenUtils.getLayoutId(contentKey));
		stub.inflate();
		return frame;
	}

	@Test
	public void everyKeyOfThePopupsAndBarsJoinsAResourceThatHoldsWhatItsClassFinds() {
		Activity a = Robolectric.buildActivity(Activity.class).get();
		String content = ResourceKeys.Ids.content;
		// Each pair is a frame layout and the content layout that fills its stub.
		for (String[] popup : new String[][] {
				{ ResourceKeys.Layouts.menuFrame, AppIdentity.PrefKeys.dropDownMenu },
				{ ResourceKeys.Layouts.quickActionFrame, AppIdentity.PrefKeys.quickActionBar },
				{ ResourceKeys.Layouts.quickActionFrame, AppIdentity.PrefKeys.quickActionGrid } }) {
			View frame = frameWithContent(a, popup[0], content, popup[1]);
			find(frame, ResourceKeys.Ids.arrowUp, ImageView.class);
			find(frame, ResourceKeys.Ids.arrowDown, ImageView.class);
			find(frame, ResourceKeys.Ids.title, TextView.class);
			find(frame, content, View.class);
		}
		View bar = frameWithContent(a, ResourceKeys.Layouts.quickActionFrame, content, AppIdentity.PrefKeys.quickActionBar);
		// The bar's action container must already hold at least one child when it is inflated.
		assertTrue(find(bar, AppIdentity.UrlKeys.actionContainer, ViewGroup.class).getChildCount() >= 1);
		View barItem = inflate(a, AppIdentity.PrefKeys.quickActionBarItem);
		find(barItem, ResourceKeys.Ids.shadow, ImageView.class);
		find(barItem, ResourceKeys.Ids.actions, TextView.class);
		find(frameWithContent(a, ResourceKeys.Layouts.quickActionFrame, content, AppIdentity.PrefKeys.quickActionGrid), content, GridView.class);
		find(frameWithContent(a, ResourceKeys.Layouts.menuFrame, content, AppIdentity.PrefKeys.dropDownMenu),
				AppIdentity.UrlKeys.actionContainer, ViewGroup.class);
		for (String item : new String[] { AppIdentity.PrefKeys.dropDownMenuItem, AppIdentity.PrefKeys.quickActionGridItem,
				AppIdentity.PrefKeys.quickActionListItem })
			assertTrue(item, inflate(a, item) instanceof TextView);

		View callout = frameWithContent(a, ResourceKeys.Layouts.actionWindow, content, AppIdentity.PrefKeys.quickActionList);
		find(callout, ResourceKeys.Ids.title, TextView.class);
		find(callout, AppIdentity.UrlKeys.actionContainer, ViewGroup.class);
		View tooltip = frameWithContent(a, AppIdentity.PrefKeys.quickTooltip, AppIdentity.UrlKeys.tooltipStub, AppIdentity.PrefKeys.quickTooltipContent);
		find(tooltip, AppIdentity.UrlKeys.tooltipImage, ImageView.class);
		find(tooltip, AppIdentity.UrlKeys.tooltipTitle, TextView.class);
		find(tooltip, AppIdentity.UrlKeys.tooltipDescription, TextView.class);

		assertTrue(inflate(a, AppIdentity.PrefKeys.appBarActionButton) instanceof AppBarActions.ActionButton);
		assertTrue(inflate(a, AppIdentity.PrefKeys.appBarTitle) instanceof AppBarActions.ActionTitle);
		assertTrue(inflate(a, AppIdentity.PrefKeys.appBarProgress) instanceof AppBarActions.ActionProgress);
		assertNotEquals(0, ScreenUtils.getId(AppIdentity.UrlKeys.appBarProgress));
		assertNotEquals(0, ScreenUtils.getId(ResourceKeys.Ids.label));
		// loadAnimation throws if the id does not resolve, so reaching the next line is the check.
		AnimationUtils.loadAnimation(a, ScreenUtils.getAnimId(AppIdentity.MiscKeys.trackAnimation));
		for (String key : new String[] { ResourceKeys.DrawableKeys.calloutBase, ResourceKeys.DrawableKeys.calloutArrowLeft,
				ResourceKeys.DrawableKeys.calloutArrowTop, ResourceKeys.DrawableKeys.calloutArrowRight,
				ResourceKeys.DrawableKeys.calloutArrowBottom })
			assertTrue(key, a.getResources().getDrawable(ScreenUtils.getDrawableId(key)) != null);
		String[] styles = { ResourceKeys.Styles.leftAbove, ResourceKeys.Styles.centerAbove, ResourceKeys.Styles.rightAbove,
				ResourceKeys.Styles.leftBelow, ResourceKeys.Styles.centerBelow, ResourceKeys.Styles.rightBelow, ResourceKeys.Styles.fade };
		// Parallel to styles: each entry at the same index must resolve to the same style id.
		// Reordering either array breaks the pairing.
		String[] sameRoles = { ResourceKeys.StyleKeys.growFromLeftBottom, ResourceKeys.StyleKeys.growFromCenterBottom,
				ResourceKeys.StyleKeys.growFromRightBottom, ResourceKeys.StyleKeys.growFromLeftTop,
				ResourceKeys.StyleKeys.growFromCenterTop, ResourceKeys.StyleKeys.growFromRightTop, ResourceKeys.StyleKeys.fade };
		for (int i = 0; i < styles.length; i++) {
			assertNotEquals(styles[i], 0, ScreenUtils.getStyleId(styles[i]));
			assertEquals(ScreenUtils.getStyleId(styles[i]), ScreenUtils.getStyleId(sameRoles[i]));
		}
	}

	@Test
	public void calloutDrawablePlacesItsArrowOnTheSideAndAtTheOffsetSetAndPadsForIt() {
		Activity a = Robolectric.buildActivity(Activity.class).get();
		// The base drawable, then arrow drawables for left, top, right and bottom, with an empty
		// extra padding rect.
		CalloutDrawable callout = new CalloutDrawable(a, R.drawable.dux_sgmtbtn_frst_nrml, R.drawable.dux_clout_arw_lft,
				R.drawable.dux_clout_arw_top, R.drawable.dux_clout_arw_rght, R.drawable.dux_clout_arw_btm, new Rect());
		callout.setBounds(0, 0, 100, 60);
		callout.setPosition(CalloutDrawable.ArrowPosition.TOP);
		callout.setOffset(30);
		Rect padding = new Rect();
		callout.getPadding(padding);
		// A top arrow reserves 8 px at the top and none on the other sides.
		assertEquals(new Rect(0, 8, 0, 0), padding);
		Bitmap top = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
		callout.draw(new Canvas(top));
		// At offset 30 the top strip shows the arrow's colour. At x 70 the strip is transparent,
		// and inside the base it shows the base's colour.
		assertEquals(0xff303030, top.getPixel(30, 4));
		assertEquals(0, top.getPixel(70, 4));
		assertEquals(0xffd8d8d8, top.getPixel(30, 30));

		callout.setPosition(CalloutDrawable.ArrowPosition.LEFT);
		callout.setOffset(40);
		callout.getPadding(padding);
		// Moving the arrow to the left side moves the 8 px padding to the left edge.
		assertEquals(new Rect(8, 0, 0, 0), padding);
		Bitmap left = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
		callout.draw(new Canvas(left));
		// With offset 40 the left arrow sits at y 40, and y 10 in the same strip stays
		// transparent.
		assertEquals(0xff303030, left.getPixel(4, 40));
		assertEquals(0, left.getPixel(4, 10));
		assertEquals(0xffd8d8d8, left.getPixel(50, 4));
	}

	@Test
	public void appBarTitleButtonAndProgressWorkInALayout() {
		Activity a = Robolectric.buildActivity(Activity.class).get();
		LinearLayout bar = new LinearLayout(a);
		AppBarActions.ActionTitle title = (AppBarActions.ActionTitle) inflate(a, AppIdentity.PrefKeys.appBarTitle);
		AppBarActions.ActionButton button = (AppBarActions.ActionButton) inflate(a, AppIdentity.PrefKeys.appBarActionButton);
		AppBarActions.ActionProgress progress = (AppBarActions.ActionProgress) inflate(a, AppIdentity.PrefKeys.appBarProgress);
		bar.addView(title);
		bar.addView(button);
		bar.addView(progress);

		title.getTextView().setText("Inbox");
		title.showLogo(false);
		assertEquals(View.GONE, title.getLogoView().getVisibility());
		assertEquals(View.VISIBLE, title.getTextView().getVisibility());
		title.showText(false);
		assertEquals(View.GONE, title.getTextView().getVisibility());
		assertSame(button, button.asView());

		// The progress view starts hidden.
		assertEquals(View.GONE, progress.getVisibility());
		progress.setOverlayView(button);
		// setOverlayView gives the overlaid button the app bar progress id.
		assertEquals(ScreenUtils.getId(AppIdentity.UrlKeys.appBarProgress), button.getId());
		// Showing progress swaps visibility within the bar: progress appears, the button goes, and
		// hiding reverses it.
		progress.showProgress(bar, true);
		assertEquals(View.VISIBLE, progress.getVisibility());
		assertEquals(View.GONE, button.getVisibility());
		progress.showProgress(bar, false);
		assertEquals(View.GONE, progress.getVisibility());
		assertEquals(View.VISIBLE, button.getVisibility());
	}
}
