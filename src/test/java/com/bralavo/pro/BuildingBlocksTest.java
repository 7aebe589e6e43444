package com.bralavo.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralavo.interfaces.ActionInterfaces;
import com.bralavo.widget.adapters.UrlImageAdapter;
import com.bralavo.widget.progress.CircularProgressBar;
import com.bralavo.widget.progress.EnhancedProgressBar;
import com.bralavo.widget.progress.EnhancedRatingBar;
import com.bralavo.widget.progress.EnhancedSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Native graphics mode is needed so drawing really fills the bitmaps; every getPixel check in this
 * class reads painted pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BuildingBlocksTest {

	/**
	 * One shared array instance, so assertSame can tell whether a wrapper passes the caller's
	 * state array on as-is.
	 */
	private static final int[] PRESSED = { android.R.attr.state_pressed };

	/**
	 * Draws at the drawable's own bounds, so callers set bounds first. Pixels outside those bounds
	 * keep alpha 0.
	 */
	private static Bitmap render(Drawable drawable, int size) {
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		drawable.draw(new Canvas(bitmap));
		return bitmap;
	}

	@Test
	public void tintedDrawableDrawsInItsTintColourAndFollowsState() {
		// The first matching spec wins. The empty spec matches every state, so it must come after
		// PRESSED or the red tint never shows.
		ColorStateList tint = new ColorStateList(new int[][] { PRESSED, {} }, new int[] { Color.RED, Color.BLUE });
		TintDrawable drawable = new TintDrawable(new ColorDrawable(Color.WHITE), tint);
		drawable.setBounds(0, 0, 10, 10);
		assertEquals(Color.BLUE, render(drawable, 10).getPixel(5, 5));
		// Returns true because the pressed state changes the tint colour from blue to red.
		assertTrue(drawable.setState(PRESSED));
		assertEquals(Color.RED, drawable.getTintColor());
		assertEquals(Color.RED, render(drawable, 10).getPixel(5, 5));

		// A new tint redraws what shows it; with empty bounds there is nothing to draw.
		List<Drawable> invalidated = new ArrayList<>();
		// Records invalidations so the test can check that a tint change asks for exactly one
		// redraw of this drawable.
		drawable.setCallback(new Drawable.Callback() {
			@Override public void invalidateDrawable(Drawable who) { invalidated.add(who); }
			@Override public void scheduleDrawable(Drawable who, Runnable what, long when) { }
			@Override public void unscheduleDrawable(Drawable who, Runnable what) { }
		});
		drawable.setTintColor(Color.GREEN);
		assertEquals(List.of(drawable), invalidated);
		// This drawable was never given bounds; drawing it must not throw.
		new TintDrawable(new ColorDrawable(Color.WHITE), Color.RED).draw(new Canvas(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void animatedWrapperRunsEachFrameForItsOwnDuration() {
		AnimationDrawable frames = new AnimationDrawable();
		// Two frames of 500 ms each. start() schedules the switch to the second frame at now +
		// 500, e.g. 1000 becomes 1500.
		frames.addFrame(new ColorDrawable(Color.RED), 500);
		frames.addFrame(new ColorDrawable(Color.BLUE), 500);
		AnimatedWrapperDrawable wrapper = new AnimatedWrapperDrawable(frames);
		long[] scheduledAt = new long[1];
		wrapper.setCallback(new Drawable.Callback() {
			@Override public void invalidateDrawable(Drawable who) { }
			@Override public void scheduleDrawable(Drawable who, Runnable what, long when) { scheduledAt[0] = when; }
			@Override public void unscheduleDrawable(Drawable who, Runnable what) { }
		});
		wrapper.start();
		// Robolectric's clock does not move by itself between start() and this line, so the sum is
		// exact.
		assertEquals(SystemClock.uptimeMillis() + 500, scheduledAt[0]);
	}

	@Test
	public void sharedCanvasIsClippedToEachRequestAndKeptUntilTheLastKeyReleasesIt() {
		CanvasPool pool = new CanvasPool();
		// Anonymous subclasses give two distinct key identities for the pool to count.
		CanvasPool.PoolKey first = new CanvasPool.PoolKey() { }, second = new CanvasPool.PoolKey() { };
		CanvasPool.CanvasHolder held = pool.acquire(first, new Rect(0, 0, 40, 30));
		assertEquals(new Rect(0, 0, 40, 30), held.canvas.getClipBounds());
		// A second request gets the same holder, and its clip is replaced by the new rect rather
		// than intersected with the old one.
		assertSame(held, pool.acquire(second, new Rect(0, 0, 20, 10)));
		assertEquals(new Rect(0, 0, 20, 10), held.canvas.getClipBounds());
		// The first release keeps the bitmap because the second key still holds it.
		pool.release(first);
		assertFalse(held.bitmap.isRecycled());
		pool.release(second);
		// The bitmap is recycled only once the last key has released it.
		assertTrue(held.bitmap.isRecycled());
	}

	@Test
	public void dashboardPageKeepsItsCellsInsideItselfWhereverItSits() {
		DashboardLayout.GridPage page = new DashboardLayout.GridPage(Robolectric.buildActivity(Activity.class).get(), 2, 2);
		for (int i = 0; i < 4; i++)
			page.addView(new View(page.getContext()));
		page.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
		assertEquals(100, page.getChildAt(0).getMeasuredHeight());
		// The page sits at (400, 100) in its parent, yet child bounds stay in the page's own
		// coordinates. The bottom-right cell of a 2x2 grid on 400x100 is x 200..400, y 50..100.
		page.layout(400, 100, 800, 200);
		assertEquals(new Rect(200, 50, 400, 100), new Rect(page.getChildAt(3).getLeft(), page.getChildAt(3).getTop(),
				page.getChildAt(3).getRight(), page.getChildAt(3).getBottom()));
	}

	@Test
	public void pageIndicatorCentresAnEvenRowOfDots() {
		PageIndicator indicator = new PageIndicator(Robolectric.buildActivity(Activity.class).get(), null);
		// With an even count there is no middle dot, so centring has to be done from the row's
		// total width.
		indicator.setPageCount(4);
		indicator.layout(0, 0, 200, 10);
		Bitmap dots = Bitmap.createBitmap(200, 10, Bitmap.Config.ARGB_8888);
		indicator.draw(new Canvas(dots));
		// Scans row 5 inward from both edges for the first painted column. A centred row has left
		// + right close to 199 (the last column), with up to 1 px allowed for rounding.
		int left = 0, right = 199;
		while (Color.alpha(dots.getPixel(left, 5)) == 0)
			left++;
		while (Color.alpha(dots.getPixel(right, 5)) == 0)
			right--;
		assertTrue(left + " " + right, Math.abs(left + right - 199) <= 1);
	}

	@Test
	public void ringDrawableShowsASectorThatGrowsWithItsLevel() {
		RingProgressDrawable ring = new RingProgressDrawable(new ColorDrawable(Color.GREEN));
		ring.setBounds(0, 0, 100, 100);
		// Levels run 0..10000, so 2500 is a quarter. The checks expect the sector to start at the
		// top and sweep clockwise: the top-right quadrant fills first and the top-left fills last.
		ring.setLevel(2500);
		Bitmap quarter = render(ring, 100);
		assertEquals(Color.GREEN, quarter.getPixel(75, 25));
		assertEquals(0, Color.alpha(quarter.getPixel(25, 75)));
		ring.setLevel(7500);
		Bitmap threeQuarters = render(ring, 100);
		assertEquals(Color.GREEN, threeQuarters.getPixel(25, 75));
		assertEquals(0, Color.alpha(threeQuarters.getPixel(25, 25)));
	}

	@Test
	public void wrapperPassesBoundsStateAndSizeThroughAndSurvivesANullDrawable() {
		StateListDrawable wrapped = new StateListDrawable();
		wrapped.addState(PRESSED, new ColorDrawable(Color.RED));
		wrapped.addState(new int[0], new ColorDrawable(Color.BLUE));
		TintDrawable wrapper = new TintDrawable(wrapped);
		// Bounds and state set on the wrapper must reach the wrapped drawable unchanged, and the
		// state array must be the same instance.
		wrapper.setBounds(new Rect(2, 3, 12, 13));
		wrapper.setState(PRESSED);
		assertEquals(new Rect(2, 3, 12, 13), wrapped.getBounds());
		assertSame(PRESSED, wrapped.getState());
		assertTrue(wrapper.isStateful());
		assertSame(wrapped, wrapper.getWrapped());

		// With a null wrapped drawable, every call must be a no-op. The intrinsic width is then -1
		// (no intrinsic size) and there is no padding.
		TintDrawable empty = new TintDrawable(null, Color.RED);
		empty.setState(PRESSED);
		empty.setLevel(5000);
		empty.draw(new Canvas(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
		assertEquals(-1, empty.getIntrinsicWidth());
		assertFalse(empty.getPadding(new Rect()));
	}

	@Test
	public void actionItemClickReachesItsListenerWithTheItem() {
		List<Object> heard = new ArrayList<>();
		ActionInterfaces.Item.ActionItem item = new ActionInterfaces.Item.ActionItem("Share")
				.setOnActionListener((view, action) -> { heard.add(view); heard.add(action); });
		// The icon is a resource id of the app's own package.
		item.setIcon(com.obrevo.R.drawable.dux_sgmtbtn_frst_nrml);
		View clicked = new View(Robolectric.buildActivity(Activity.class).get());
		// The wrapped click listener passes the clicked view and the item itself to the action
		// listener, in that order.
		item.getWrappedListener().onClick(clicked);
		assertEquals(List.of(clicked, item), heard);
		assertEquals("Share", item.getTitle());
		assertTrue(item.getIcon() != null);

		// With no action listener there is no wrapped listener, so callers must handle null.
		assertNull(new ActionInterfaces.Item.ActionItem("Mute").getWrappedListener());
	}

	/** A caller's adapter whose rows ask for one image each. */
	static class Rows extends BaseAdapter implements UrlImageAdapter {
		final List<Integer> downloaded = new ArrayList<>();

		@Override public int getCount() { return 3; }
		@Override public Object getItem(int position) { return "row " + position; }
		@Override public long getItemId(int position) { return position * 10; }
		@Override public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses convertView, so the wrapper's recycling can be checked with assertSame.
			TextView view = convertView != null ? (TextView) convertView : new TextView(Robolectric.buildActivity(Activity.class).get());
			view.setText(getItem(position).toString());
			return view;
		}
		@Override public void downloadUrlImages(int position, View view, Request request) { downloaded.add(position); }
		@Override public void onWaitingForImage(int position, View view, String url, int idx) { }
		@Override public void onImageReady(int position, View view, String url, int idx, Bitmap image) { }
		@Override public void onImageFail(int position, View view, String url, int idx, Exception e) { }
	}

	@Test
	public void wrappedAdapterHandsBackTheCallersAdapterAndItems() {
		Rows rows = new Rows();
		UrlImageWrapperAdapter.ViewPositionTracker positions = new UrlImageWrapperAdapter.ViewPositionTracker();
		UrlImageWrapperAdapter wrapper = new UrlImageWrapperAdapter(rows, new BatchImageLoader(null), positions);
		assertSame(rows, wrapper.getWrappedAdapter());
		// castAdapter returns the wrapped adapter only when it is an instance of the requested
		// type, and null otherwise.
		assertSame(rows, wrapper.castAdapter(UrlImageAdapter.class));
		assertNull(wrapper.castAdapter(LayerDrawable.class));
		assertEquals(3, wrapper.getCount());
		assertEquals("row 2", wrapper.getItem(2));
		assertEquals(20, wrapper.getItemId(2));

		View row = wrapper.getView(1, null, null);
		assertEquals("row 1", ((TextView) row).getText().toString());
		// The tracker maps each row view to the position it last showed.
		assertEquals(1, positions.positionOf(row));
		View recycled = wrapper.getView(2, row, null);
		assertSame(row, recycled);
		// When a view is recycled for another row, its tracked position is overwritten rather than
		// kept.
		assertEquals(2, positions.positionOf(row));
		// Each getView asks the wrapped adapter for its images exactly once.
		assertEquals(List.of(1, 2), rows.downloaded);
		positions.untrack(row);
		assertEquals(-1, positions.positionOf(row));
	}

	/**
	 * Assumes the bar's progress drawable is a LayerDrawable holding layers under the platform
	 * progress ids.
	 */
	private static Drawable layer(android.widget.ProgressBar bar, int id) {
		return ((LayerDrawable) bar.getProgressDrawable()).findDrawableByLayerId(id);
	}

	/**
	 * A clipped layer holds its TintDrawable inside a ClipDrawable; an unclipped layer is the
	 * drawable itself.
	 */
	private static TintDrawable decorated(android.widget.ProgressBar bar, int id) {
		Drawable layer = layer(bar, id);
		return (TintDrawable) (layer instanceof ClipDrawable ? ((ClipDrawable) layer).getDrawable() : layer);
	}

	@Test
	public void progressBarsApplyTheirClipSwitchAndColoursToTheRightLayer() {
		Activity activity = Robolectric.buildActivity(Activity.class).get();

		EnhancedProgressBar bar = new EnhancedProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
		// The horizontal style starts clipped, with the progress layer inside a ClipDrawable.
		assertTrue(bar.isProgressClipped());
		assertTrue(layer(bar, android.R.id.progress) instanceof ClipDrawable);
		// Unclipping replaces only the progress layer with a ShimmerDrawable; the secondary layer
		// stays clipped.
		bar.setClipProgress(false);
		assertFalse(bar.isProgressClipped());
		assertTrue(layer(bar, android.R.id.progress) instanceof ShimmerDrawable);
		assertTrue(layer(bar, android.R.id.secondaryProgress) instanceof ClipDrawable);

		EnhancedSeekBar seek = new EnhancedSeekBar(activity);
		// Setting a colour for one layer must leave the other layer's tint transparent.
		seek.setProgressColor(Color.RED);
		assertEquals(Color.RED, decorated(seek, android.R.id.progress).getTintColor());
		assertEquals(Color.TRANSPARENT, decorated(seek, android.R.id.secondaryProgress).getTintColor());

		EnhancedRatingBar rating = new EnhancedRatingBar(activity);
		rating.setSecondaryProgressColor(ColorStateList.valueOf(Color.GREEN));
		assertEquals(Color.GREEN, decorated(rating, android.R.id.secondaryProgress).getTintColor());
		assertEquals(Color.TRANSPARENT, decorated(rating, android.R.id.progress).getTintColor());
	}

	@Test
	public void progressLayersShowTheBarsProgressAfterEveryLayerChange() {
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		// Progress 30 of the default max 100 gives level 30 * 10000 / 100 = 3000.
		EnhancedSeekBar seek = new EnhancedSeekBar(activity, Robolectric.buildAttributeSet()
				.addAttribute(android.R.attr.progress, "30").build());
		assertEquals(3000, layer(seek, android.R.id.progress).getLevel());

		EnhancedProgressBar bar = new EnhancedProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
		bar.setProgress(50);
		bar.setSecondaryProgress(70);
		// Toggling clipping twice rebuilds the progress layer. The new layers must get levels 5000
		// and 7000 again instead of starting at 0.
		bar.setClipProgress(false);
		bar.setClipProgress(true);
		assertEquals(5000, layer(bar, android.R.id.progress).getLevel());
		assertEquals(7000, layer(bar, android.R.id.secondaryProgress).getLevel());
	}

	@Test
	public void circularBarShowsItsProgressAsASectorOfTheRing() {
		// The circular bar should fill the same quadrants as the ring drawable: top-right at 25%,
		// and everything but top-left at 75%.
		CircularProgressBar circular = new CircularProgressBar(Robolectric.buildActivity(Activity.class).get(),
				Robolectric.buildAttributeSet().addAttribute(android.R.attr.progressDrawable, "@drawable/dux_sgmtbtn_full_actv")
						.build(), android.R.attr.progressBarStyleHorizontal);
		int exactly100 = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
		circular.measure(exactly100, exactly100);
		circular.layout(0, 0, 100, 100);
		Bitmap quarter = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		circular.setProgress(25);
		circular.draw(new Canvas(quarter));
		assertTrue(Color.alpha(quarter.getPixel(75, 25)) > 0);
		assertEquals(0, Color.alpha(quarter.getPixel(25, 75)));
		Bitmap threeQuarters = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		circular.setProgress(75);
		circular.draw(new Canvas(threeQuarters));
		assertTrue(Color.alpha(threeQuarters.getPixel(25, 75)) > 0);
		assertEquals(0, Color.alpha(threeQuarters.getPixel(25, 25)));
	}
}
