package com.gartetix.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.TextView;

import com.gartetix.stub.ProfileServer;
import com.gartetix.util.S;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.obrevo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

	private final ProfileServer server = new ProfileServer();

	@Before
	public void startServer() throws Exception {
		// start() must come before useAsProxy(), which reads the tunnel that start() opens; the
		// tests then look up what the server holds under fb42.
		server.start();
		server.useAsProxy();
		S.put(RuntimeEnvironment.getApplication(), S.S_FBID, "fb42");
	}

	@After
	public void stopServer() throws Exception {
		// Tests that stop the server themselves still end here; stop() does nothing the second
		// time, since server is then null.
		server.stop();
	}

	private EditActivity startEdit() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
				.putExtra("title", "CEO").putExtra("phone", "555").putExtra("linkedin", "in/jo").putExtra("twitter", "@jo");
		// setup() runs create, start and resume, so the fields are filled from the extras before
		// the test reads them.
		return Robolectric.buildActivity(EditActivity.class, intent).setup().get();
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void editShowsTheExtrasAndSaveSendsAndKeepsTheChanges() {
		EditActivity edit = startEdit();
		assertEquals("CEO", text(edit, R.id.editTitle));
		assertEquals("555", text(edit, R.id.editPhone));
		assertEquals("in/jo", text(edit, R.id.editLinkedin));
		assertEquals("@jo", text(edit, R.id.editTwitter));

		((TextView) edit.findViewById(R.id.editTitle)).setText("CTO");
		// Nothing waits after the click, so the checks below need the send finished by the time
		// performClick returns.
		edit.findViewById(R.id.btnSave).performClick();

		Map<String, String> held = server.getProfile("fb42");
		assertEquals("CTO", held.get("title"));
		assertEquals("555", held.get("phone"));
		assertEquals("in/jo", held.get("linkedin"));
		assertEquals("@jo", held.get("twitter"));
		assertEquals("CTO", S.get(edit, "title"));
		assertEquals("@jo", S.get(edit, "twitter"));
		assertEquals("Saved successfully", ShadowToast.getTextOfLatestToast());
		// The tracker's instance is static and its hits are never cleared, so only one page hit
		// and the last hit are checked, not the whole list.
		List<String> hits = GoogleAnalyticsTracker.getInstance().getHits();
		assertTrue(hits.contains("page /mobile/view_self_info"));
		assertEquals("event Save/Click/info/1", hits.get(hits.size() - 1));

		edit.findViewById(R.id.btnBack).performClick();
		assertTrue(edit.isFinishing());
	}

	@Test
	public void editSaveWithTheServerUnreachableStoresNothing() throws Exception {
		EditActivity edit = startEdit();
		// Stopped only after the screen is up, so that just the save meets no server.
		server.stop();
		edit.findViewById(R.id.btnSave).performClick();

		// The title extra was not written to the preferences because the send failed.
		assertEquals("", S.get(edit, "title"));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("There was a fatal error"));
		assertFalse(edit.isFinishing());
	}

	@Test
	public void addSendsTheConnectRequestFromTheUserAndCloses() {
		AddActivity add = Robolectric.buildActivity(AddActivity.class).setup().get();
		((TextView) add.findViewById(R.id.handle)).setText("@ann");
		add.findViewById(R.id.btnSave).performClick();

		// List.of requires exactly one request, so a click that sent twice fails here.
		assertEquals(List.of("@ann"), server.getConnects("fb42"));
		assertEquals("Request for connection sent successfully", ShadowToast.getTextOfLatestToast());
		assertTrue(add.isFinishing());
		assertTrue(GoogleAnalyticsTracker.getInstance().getHits().contains("page /mobile/add"));
	}

	@Test
	public void addWithTheServerUnreachableStaysOpen() throws Exception {
		AddActivity add = Robolectric.buildActivity(AddActivity.class).setup().get();
		server.stop();
		add.findViewById(R.id.btnSave).performClick();
		assertFalse(add.isFinishing());
	}

	@Test
	public void dialogsAndToastsOfTheUpdateScreens() {
		BaseUpdateActivity screen = Robolectric.buildActivity(AddActivity.class).setup().get();

		screen.displayError("<ul><li>Name is missing</li><li>Phone is missing</li></ul>");
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		String message = org.robolectric.Shadows.shadowOf(error).getMessage().toString();
		// (?s) lets the pattern span lines; any whitespace may sit around the newline that the two
		// list items become.
		assertTrue(message, message.matches("(?s).*Name is missing\\s*\n\\s*Phone is missing.*"));
		assertEquals("Error processing request", org.robolectric.Shadows.shadowOf(error).getTitle().toString());

		screen.displaySuccess("<b>Done</b>");
		AlertDialog success = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Done", org.robolectric.Shadows.shadowOf(success).getMessage().toString());
		assertTrue(success.isShowing());

		screen.displayFatal();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("There was a fatal error"));
		screen.displaySuccessToast();
		assertEquals("Request processed successfully", ShadowToast.getTextOfLatestToast());

		screen.showDialog(BaseUpdateActivity.DIALOG_BUSY);
		Dialog busy = ShadowDialog.getLatestDialog();
		assertTrue(busy instanceof ProgressDialog && busy.isShowing());
		// onCreateDialog builds no dialog for DIALOG_ERROR and gives null.
		assertEquals(null, screen.onCreateDialog(BaseUpdateActivity.DIALOG_ERROR));
	}
}
