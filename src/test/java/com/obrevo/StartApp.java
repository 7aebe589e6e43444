package com.obrevo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartetix.stub.ProfileServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

/**
 * Starts the app in Robolectric with the server stand-in running and the app pointed at it
 * (see README): the launcher activity, or -Dstart.activity with -Dstart.extras="name=value ...",
 * laid out at phone size; writes target/screen.png and prints the view tree. Not part of the
 * normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

	@Test
	public void start() throws Exception {
		ProfileServer server = new ProfileServer();
		server.start();
		// The proxy settings hold for the whole JVM; stop() in finally closes the server even when
		// the activity fails to start.
		server.useAsProxy();
		try {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			String name = System.getProperty("start.activity", "");
			if (name.isEmpty()) {
				// setPackage limits the query to this app's own activities, and the first launcher
				// found is the one started.
				intent.addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
				List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
				if (launchers.isEmpty())
					throw new IllegalStateException("the manifest names no launcher activity");
				name = launchers.get(0).activityInfo.name;
			} else if (!name.contains(".")) {
				name = "com.gartetix.activities." + name;
			}
			// Split on whitespace, so a value cannot hold a space; an empty property gives one
			// empty piece, which has no '=' and is skipped, as is a piece with no name before '='.
			for (String extra : System.getProperty("start.extras", "").trim().split("\\s+")) {
				int eq = extra.indexOf('=');
				if (eq > 0)
					intent.putExtra(extra.substring(0, eq), extra.substring(eq + 1));
			}
			System.out.println("Starting " + name + " " + intent.getExtras());
			Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent)
					.setup().visible().get();
			View root = activity.getWindow().getDecorView();
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Screen written to target/screen.png");
			print(root, "");
		} catch (Throwable e) {
			System.out.println("The app failed at start:");
			e.printStackTrace(System.out);
		} finally {
			server.stop();
		}
	}

	private static void print(View view, String indent) {
		String id = view.getId() == View.NO_ID ? "" : " #" + idName(view);
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getName() + id + text);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}

	private static String idName(View view) {
		try {
			return view.getResources().getResourceEntryName(view.getId());
		} catch (RuntimeException e) {
			// Ids made at run time have no resource entry and are printed in hex.
			return Integer.toHexString(view.getId());
		}
	}
}
