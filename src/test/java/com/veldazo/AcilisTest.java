/*
 * Checks the splash screen Acilis against a database file under external storage. A first start
 * copies the file behind a spinner and then starts the main page, and a later start skips the copy
 * and opens the main page after a wait. A file no larger than the size bound is copied again, and
 * DataHelper refuses storage that is not mounted. setUp sends AsyncTask work to a paused executor
 * so each test decides when the copy runs, and extract drives that work to completion.
 */
package com.veldazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.util.AndroidRuntimeException;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class AcilisTest {

	private PausedExecutorService executor;
	private File dbFile;

	@Before
	public void setUp() {
		// Storage must report mounted before any DataHelper is made; the last test shows the
		// constructor throws otherwise.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		executor = new PausedExecutorService();
		// Holds each AsyncTask until runAll, which lets the first test see the spinner before the
		// copy finishes.
		ShadowPausedAsyncTask.overrideExecutor(executor);
		dbFile = new File(Environment.getExternalStorageDirectory(), "Android/data/com.veldazo/files/veldazo.dat");
	}

	/** Runs the splash's extraction task and returns the intent it started. */
	Intent extract(Acilis acilis) {
		// Background work must run before the main looper idles, because the task's results are
		// posted to the main thread; in the other order no intent would have been started yet.
		executor.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(acilis).getNextStartedActivity();
	}

	@Test
	public void firstStartExtractsDatabaseBehindSpinnerAndOpensMainPage() {
		Acilis acilis = Robolectric.buildActivity(Acilis.class).setup().get();
		Dialog spinner = ShadowDialog.getLatestDialog();
		assertTrue(spinner.isShowing());

		Intent started = extract(acilis);
		assertFalse(spinner.isShowing());
		assertEquals("com.veldazo.ANASAYFA", started.getAction());
		assertEquals(AnaSayfa.class.getName(), AppRun.resolve(started));
		assertTrue(dbFile.length() > 1950000);

		DataHelper helper = new DataHelper(acilis);
		Cursor c = helper.getReadableDatabase().rawQuery("SELECT count(*) FROM kitaplar", null);
		c.moveToFirst();
		assertTrue(c.getInt(0) > 0);
		c.close();
		helper.close();
	}

	@Test
	public void nextStartWaitsThenOpensMainPageAndFinishes() throws Exception {
		extract(Robolectric.buildActivity(Acilis.class).setup().get());

		Acilis acilis = Robolectric.buildActivity(Acilis.class).setup().get();
		// With the file already in place, the second start queues no AsyncTask and starts nothing
		// at once.
		assertFalse(executor.hasQueuedTasks());
		assertNull(shadowOf(acilis).getNextStartedActivity());
		Intent started = null;
		// Polls in real time, up to 100 times at 100 ms, because this wait runs neither on the
		// paused executor nor on an idled looper.
		for (int i = 0; i < 100 && started == null; i++) {
			Thread.sleep(100);
			started = shadowOf(acilis).getNextStartedActivity();
		}
		assertEquals("com.veldazo.ANASAYFA", started.getAction());
		Thread.sleep(200);
		assertTrue(acilis.isFinishing());
	}

	@Test
	public void fileNoLargerThanTheBoundIsExtractedAgain() throws Exception {
		// A zero-filled file exactly at the bound must count as not installed, so the copy runs
		// again and grows it past the bound.
		dbFile.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(dbFile)) {
			out.write(new byte[1950000]);
		}
		Acilis acilis = Robolectric.buildActivity(Acilis.class).setup().get();
		assertEquals("com.veldazo.ANASAYFA", extract(acilis).getAction());
		assertTrue(dbFile.length() > 1950000);
	}

	@Test(expected = AndroidRuntimeException.class)
	public void helperRefusesUnmountedStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		new DataHelper(RuntimeEnvironment.getApplication());
	}
}
