package com.bralavo.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.bralavo.pro.ImageLoader;
import com.bralavo.pro.LibraryCoreTest;
import com.bralavo.widget.UrlImageView;
import com.bralavo.widget.editor.BubbleTextView;
import com.bralavo.widget.editor.NoteEditor;
import com.bralavo.widget.list.DuxListView;
import com.obrevo.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.robolectric.Shadows.shadowOf;

/**
 * NATIVE graphics give real pixel data, which the getPixel checks depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagesAndEditorsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private HttpServer server;
	/**
	 * Counts requests that reached the server. It proves the second load was answered from the
	 * cache.
	 */
	private final AtomicInteger served = new AtomicInteger();

	private static Bitmap solid(int color) {
		// The bitmap is 6 by 4, so a decoded width of 6 shows it is the same image.
		Bitmap bitmap = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		return bitmap;
	}

	@Before
	public void startServer() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		solid(Color.BLUE).compress(Bitmap.CompressFormat.PNG, 100, png);
		// Port 0 lets the system pick a free loopback port, and url() reads that port back.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			// Only /blue.png exists. Every other path gets a 404 with no body, which is what the
			// -1 length sends.
			boolean found = exchange.getRequestURI().getPath().equals("/blue.png");
			served.incrementAndGet();
			exchange.sendResponseHeaders(found ? 200 : 404, found ? png.size() : -1);
			try (OutputStream out = exchange.getResponseBody()) {
				if (found)
					out.write(png.toByteArray());
			}
		});
		server.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private String url(String path) {
		return "http://localhost:" + server.getAddress().getPort() + path;
	}

	/** Records what the loader tells one request. */
	static class Listener implements ImageLoader.LoadListener {
		final List<String> heard = new ArrayList<>();
		Bitmap bitmap;
		Exception error;

		@Override public void onRequested(ImageLoader.ImageRequest request) { heard.add("requested"); }
		@Override public void onLoaded(ImageLoader.ImageRequest request, Bitmap b) { heard.add("loaded"); bitmap = b; }
		@Override public void onFailed(ImageLoader.ImageRequest request, Exception e) { heard.add("failed"); error = e; }
	}

	private static void waitFor(Listener listener) throws InterruptedException {
		// Waits for two callbacks, "requested" plus "loaded" or "failed", for at most 250 rounds
		// of 20 ms, about 5 s. On timeout it returns quietly and the asserts fail instead.
		for (int i = 0; i < 250 && listener.heard.size() < 2; i++) {
			// Loader callbacks posted to the main looper run only when the paused Robolectric
			// looper is idled.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	@Test
	public void imageLoaderFetchesDecodesCachesAndServesTheSecondRequestFromTheCache() throws Exception {
		ImageLoader loader = ImageLoader.getInstance();
		// A cache can be set again after none was.
		loader.setCache(null);
		loader.setCache(new UrlImageCache.Default());
		Listener first = new Listener();
		loader.load(new ImageLoader.ImageRequest(first, url("/blue.png")));
		waitFor(first);
		assertEquals(List.of("requested", "loaded"), first.heard);
		assertEquals(6, first.bitmap.getWidth());
		assertEquals(Color.BLUE, first.bitmap.getPixel(1, 1));
		// The loaded bitmap is the same object the cache holds under its URL.
		assertSame(first.bitmap, loader.getCache().get(url("/blue.png")));

		Listener second = new Listener();
		loader.load(new ImageLoader.ImageRequest(second, url("/blue.png")));
		// A cache hit answers at once, without waiting and without "requested", and the server
		// still counts one request.
		assertEquals(List.of("loaded"), second.heard);
		assertSame(first.bitmap, second.bitmap);
		assertEquals(1, served.get());
	}

	@Test
	public void imageLoaderFailsOnAMissingImageAndABadAddressAndACancelStopsTheCallback() throws Exception {
		ImageLoader loader = ImageLoader.getInstance();
		Listener missing = new Listener();
		loader.load(new ImageLoader.ImageRequest(missing, url("/missing.png")));
		waitFor(missing);
		assertEquals(List.of("requested", "failed"), missing.heard);
		assertTrue(missing.error.getMessage().contains("404"));

		Listener unreachable = new Listener();
		String closed = url("/blue.png");
		// With the server stopped, any path on that port fails to connect.
		server.stop(0);
		loader.load(new ImageLoader.ImageRequest(unreachable, closed.replace("/blue.png", "/gone.png")));
		waitFor(unreachable);
		assertEquals(List.of("requested", "failed"), unreachable.heard);
		assertNotNull(unreachable.error);

		Listener cancelled = new Listener();
		ImageLoader.ImageRequest request = new ImageLoader.ImageRequest(cancelled, closed.replace("/blue.png", "/late.png"));
		loader.load(request);
		// Cancelling straight after load means that after 300 ms and an idle only "requested" has
		// arrived.
		loader.cancel(request);
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("requested"), cancelled.heard);
	}

	@Test
	public void cacheKeepsBitmapsInMemoryUpToItsCapacityAndTimeToLive() {
		UrlImageCache.Default cache = new UrlImageCache.Default();
		cache.setUseDiskCache(false);
		// With capacity 2, the third put leaves "a" in the soft cache, where get still finds it.
		cache.setMemCacheCapacity(2);
		Bitmap a = solid(Color.RED), b = solid(Color.GREEN), c = solid(Color.BLUE);
		cache.put("a", a);
		cache.put("b", b);
		cache.put("c", c);
		assertTrue(UrlImageCache.Default.getSoftCache().containsKey("a"));
		assertSame(a, cache.get("a"));
		assertSame(c, cache.get("c"));

		// With a TTL of 1000 ms, "b" is still there at 999 ms but gone at 1999 ms, along with "a".
		cache.setMemCacheTtl(1000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
		assertSame(b, cache.getFast("b"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertNull(cache.getFast("b"));
		assertNull(cache.get("a"));
	}

	@Test
	public void cacheWritesToAndReadsFromItsDiskFolderUntilEntriesExpireOrItIsCleared() throws Exception {
		File dir = folder.newFolder("images");
		UrlImageCache.Default cache = new UrlImageCache.Default();
		cache.setUseMemCache(false);
		cache.setDiskCacheDirectory(dir);
		cache.put("http://app.example/a.png", solid(Color.RED));
		File[] files = dir.listFiles();
		assertEquals(1, files.length);
		assertEquals(Color.RED, cache.get("http://app.example/a.png").getPixel(0, 0));

		cache.setDiskCacheLifetime(60);
		// The file is aged 61 s against a 60 s lifetime, so get misses and the file is deleted.
		files[0].setLastModified(System.currentTimeMillis() - 61_000);
		assertNull(cache.get("http://app.example/a.png"));
		assertEquals(0, dir.listFiles().length);

		cache.put("http://app.example/b.png", solid(Color.GREEN));
		cache.clear();
		assertEquals(0, dir.listFiles().length);
		assertNull(cache.get("http://app.example/b.png"));
	}

	@Test
	public void bubbleTextViewDrawsItsBubbleInTheColourSetAndSwitchesItOff() {
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		BubbleTextView bubble = new BubbleTextView(activity, Robolectric.buildAttributeSet()
				.addAttribute(R.attr.dux_drawBubble, "true")
				.addAttribute(R.attr.dux_bubbleColor, "#ffff0000").build());
		// The leading spaces keep glyphs away from x = 4, so the pixel sampled there is bubble,
		// not text.
		bubble.setText("      Hello");
		bubble.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
		bubble.layout(0, 0, 300, 60);
		// This is the middle of the first line. The tinted view reuses it because it has the same
		// size and text.
		int lineMiddle = (bubble.getLayout().getLineTop(0) + bubble.getLayout().getLineBottom(0)) / 2;

		Bitmap on = Bitmap.createBitmap(300, 60, Bitmap.Config.ARGB_8888);
		bubble.draw(new Canvas(on));
		assertEquals(Color.RED, on.getPixel(4, lineMiddle));

		bubble.setBubbleColor(Color.GREEN);
		Bitmap green = Bitmap.createBitmap(300, 60, Bitmap.Config.ARGB_8888);
		bubble.draw(new Canvas(green));
		assertEquals(Color.GREEN, green.getPixel(4, lineMiddle));

		bubble.setDrawBubble(false);
		Bitmap off = Bitmap.createBitmap(300, 60, Bitmap.Config.ARGB_8888);
		bubble.draw(new Canvas(off));
		// With the bubble off, the green at that pixel must be gone.
		assertNotEquals(Color.GREEN, off.getPixel(4, lineMiddle));

		// A bubble drawable given with the colour takes the colour as its tint.
		BubbleTextView tinted = new BubbleTextView(activity, Robolectric.buildAttributeSet()
				.addAttribute(R.attr.dux_bubbleDrawable, "@android:color/white")
				.addAttribute(R.attr.dux_bubbleColor, "#ffff0000").build());
		tinted.setText("      Hello");
		tinted.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
		tinted.layout(0, 0, 300, 60);
		Bitmap red = Bitmap.createBitmap(300, 60, Bitmap.Config.ARGB_8888);
		tinted.draw(new Canvas(red));
		// A white drawable reads as red only if the colour is applied as its tint.
		assertEquals(Color.RED, red.getPixel(4, lineMiddle));
	}

	@Test
	public void buildingAUrlImageViewAListOrANoteEditorFailsInTheLicenceCheck() {
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		// Each of these constructors must throw, and the failure must trace back to the library's
		// licence check.
		for (ThrowingBuild build : new ThrowingBuild[] {
				() -> new UrlImageView(activity), () -> new DuxListView(activity), () -> new NoteEditor(activity) }) {
			Throwable failure = assertThrows(Throwable.class, build::run);
			assertTrue(failure.toString(), LibraryCoreTest.failedInLicenceCheck(failure));
		}
	}

	/**
	 * Lets the lambdas throw checked exceptions for assertThrows.
	 */
	interface ThrowingBuild {
		void run() throws Throwable;
	}
}
