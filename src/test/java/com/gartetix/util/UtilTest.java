package com.gartetix.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.location.Location;

import com.gartetix.domain.Loc;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

	@Test
	public void preferencesGiveDefaultsOnMissingKeysAndKeepWhatIsPut() {
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		assertEquals("", S.get(activity, S.S_EMAIL));
		assertEquals(0, S.getLong(activity, "count"));
		S.put(activity, S.S_EMAIL, "jo@example.org");
		S.put(activity, "count", 7L);
		// Read back through the application context, so the value must be shared by both contexts.
		assertEquals("jo@example.org", S.get(activity.getApplicationContext(), S.S_EMAIL));
		assertEquals(7, S.getLong(activity, "count"));
	}

	@Test
	public void locationRoundTrip() {
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		// Before anything is persisted, getLocation still gives a Loc rather than null.
		assertEquals("", S.getLocation(activity).getLatitude());

		Location location = new Location("gps");
		location.setLatitude(51.5);
		location.setLongitude(-0.25);
		location.setTime(1323990900000L);
		S.persistLocation(activity, location);

		Loc loc = S.getLocation(activity);
		assertEquals("51.5", loc.getLatitude());
		assertEquals("-0.25", loc.getLongitude());
		assertEquals("1323990900000", loc.getTime());
		// Speed was never set, so it reads as the Location default; the provider "gps" is not
		// persisted.
		assertEquals("0.0", loc.getSpeed());
		assertEquals("", S.get(activity, S.S_PROVIDER));
	}

	@Test
	public void jsonReadersGiveDefaultsInsteadOfThrowing() throws Exception {
		JSONObject json = new JSONObject("{\"name\":\"Jo\",\"age\":41,\"score\":2.5,\"word\":\"x\"}");
		assertEquals("Jo", U.get(json, "name"));
		assertEquals("", U.get(json, "missing"));
		assertEquals("", U.get(null, "name"));
		assertEquals(41, U.getLong(json, "age"));
		// A value that is not a number gives 0, as a missing key does, instead of throwing.
		assertEquals(0, U.getLong(json, "word"));
		assertEquals(2.5, U.getDouble(json, "score"), 0);
		assertEquals(0, U.getDouble(json, "missing"), 0);
	}

	@Test
	public void mainPrintsTheForecastDate() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			U.main(new String[0]);
		} finally {
			// Restored in finally so that later tests still print to the real System.out.
			System.setOut(out);
		}
		// The expected text uses the default time zone and locale, so it matches only if U.main
		// formats the same way.
		assertEquals(new java.text.SimpleDateFormat("yyyy_MM_dd_HH_mm").format(new java.util.Date(1323990900000L)),
				printed.toString().trim());
	}
}
