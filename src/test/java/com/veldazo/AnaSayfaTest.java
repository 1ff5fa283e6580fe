package com.veldazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnaSayfaTest {

	@Test
	public void buttonsOpenSectionsAboutAndSearchDialog() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AnaSayfa page = Robolectric.buildActivity(AnaSayfa.class).setup().get();

		page.findViewById(R.id.button2).performClick();
		Intent started = shadowOf(page).getNextStartedActivity();
		assertEquals("com.veldazo.BOLUMLISTESI", started.getAction());
		assertEquals(BolumListesi.class.getName(), AppRun.resolve(started));

		page.findViewById(R.id.button4).performClick();
		started = shadowOf(page).getNextStartedActivity();
		assertEquals("com.veldazo.HAKKIMIZDA", started.getAction());
		assertEquals(hakkimizda.class.getName(), AppRun.resolve(started));

		page.findViewById(R.id.button3).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertNotNull(dialog.findViewById(R.id.edtArama));
		assertNotNull(dialog.findViewById(R.id.btnAra));
		assertNotNull(dialog.findViewById(R.id.btnKapat));
	}
}
