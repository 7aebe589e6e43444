package com.bralavo.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LibraryCoreTest {

	/** True when the failure passed through the licence check's handle. */
	public static boolean failedInLicenceCheck(Throwable failure) {
		// Walks the cause chain, because the licence check's frame may sit on a wrapped cause
		// rather than on the top throwable.
		for (Throwable t = failure; t != null; t = t.getCause())
			if (Arrays.stream(t.getStackTrace()).anyMatch(f ->
					f.getClassName().equals(Verifier2.class.getName()) && f.getMethodName().equals("handle")))
				return true;
		return false;
	}

	@Test
	public void theLibraryAnswersFromTheAppsApplication() {
		assertSame(RuntimeEnvironment.getApplication(), BralaVoLibrary.getApplication());
		assertEquals("com.obrevo", AppIdentity.getPackageName());
		// A library lookup answers with a resource of the app's own package (0x7f).
		assertEquals(0x7f, ScreenUtils.getStyleId(AppIdentity.StyleNames.datePickerTextStyle) >>> 24);
		assertEquals(RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density,
				ScreenUtils.getDensity(), 0f);
	}

	@Test
	public void takingALockWithoutAKeyFailsInTheLicenceCheckEveryTime() {
		// Two attempts, so that a later call fails too and not only the first.
		for (int attempt = 0; attempt < 2; attempt++) {
			Throwable failure = assertThrows(Throwable.class, BralaVoLibrary::getComponent);
			assertTrue(failure.toString(), failedInLicenceCheck(failure));
		}
	}
}
