/*
 * Tests the menu items shared by the main page, section list and book list, together with the
 * about, contact and search screens. Each test starts on a main page opened by OkumaTest.mainPage,
 * so the database is already installed. Menu items are driven through OkumaTest.menu, and each
 * started intent is taken from the screen's shadow queue of started activities rather than
 * launched.
 */
package com.veldazo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import java.io.InputStream;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The menus' about dialog, mail and store links, and the info, contact and search screens. */
@RunWith(RobolectricTestRunner.class)
public class BilgiTest {

	/**
	 * The bundled page that both the main page's about button and the onsoz screen load.
	 */
	private static final String ONSOZ = "file:///android_asset/onsoz.html";

	private AnaSayfa main;

	@Before
	public void installDatabaseAndOpenMainPage() throws Exception {
		main = OkumaTest.mainPage();
	}

	/**
	 * Reads the URL the WebView last loaded and requires built-in zoom controls to be on.
	 */
	private static void assertShowsOnsoz(Activity page) {
		WebView web = (WebView) page.findViewById(R.id.webview1);
		assertEquals(ONSOZ, shadowOf(web).getLastLoadedUrl());
		assertTrue(web.getSettings().getBuiltInZoomControls());
	}

	@Test
	public void aboutMenuItemShowsTheAboutDialogWhichKapatCloses() {
		OkumaTest.menu(main, R.id.hakkinda);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Program Hakkında ", shadowOf(dialog).getTitle());
		assertTrue(shadowOf(dialog).getMessage().toString().contains("Peygamber hayatları bulunmaktadır."));
		assertEquals("KAPAT", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());

		// The dialog is closed only once the main looper is idled after the click.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void emailRateAndAppsMenuItemsStartTheirIntentsOnEveryScreen() throws Exception {
		main.findViewById(R.id.button2).performClick();
		ListActivity sections = (ListActivity) OkumaTest.next(main);
		Activity books = OkumaTest.tap(sections, "Bölüm 1");
		// The same three menu items are checked on the main page, the section list and the book
		// list of Bölüm 1.
		Activity[] screens = { main, sections, books };
		// Expected values line up by index with screens: the book list's menu uses a different
		// mail address and store developer id than the other two screens.
		String[] addresses = { "bilgi@mail.example", "bilgi@mail.example", "support@example.com" };
		String[] developers = { "ORNEK_GELISTIRICI", "ORNEK_GELISTIRICI", "ExampleDeveloper" };

		for (int i = 0; i < screens.length; i++) {
			OkumaTest.menu(screens[i], R.id.email);
			// The mail is wrapped in a chooser, so the send intent and its fields are read from
			// the chooser's EXTRA_INTENT.
			Intent chooser = shadowOf(screens[i]).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, mail.getAction());
			assertArrayEquals(new String[] { addresses[i] }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
			assertEquals("Peygamberler Tarihi Programı Hakkında", mail.getStringExtra(Intent.EXTRA_SUBJECT));

			OkumaTest.menu(screens[i], R.id.yorum);
			Intent store = shadowOf(screens[i]).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, store.getAction());
			assertEquals("https://play.google.com/store/apps/details?id=com.veldazo", store.getDataString());

			OkumaTest.menu(screens[i], R.id.uygulamalar);
			store = shadowOf(screens[i]).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, store.getAction());
			assertEquals("https://play.google.com/store/apps/developer?id=" + developers[i], store.getDataString());
		}
	}

	@Test
	public void aboutButtonAndOnsozShowTheBundledPageWithZoom() throws Exception {
		main.findViewById(R.id.button4).performClick();
		assertShowsOnsoz(OkumaTest.next(main));
		assertShowsOnsoz(Robolectric.buildActivity(onsoz.class).setup().get());

		InputStream page = main.getAssets().open("onsoz.html");
		// The \A delimiter makes next() return the whole asset as one token.
		assertTrue(new Scanner(page, "UTF-8").useDelimiter("\\A").next().contains("Peygamber hayatları bulunmaktadır."));
		page.close();
	}

	@Test
	public void contactScreenOpensMailToSupportOrSaysThereIsNoMailApp() {
		iletisim contact = Robolectric.buildActivity(iletisim.class).setup().get();
		// The contact screen starts its mailto view as soon as it is created, with no tap needed.
		Intent mail = shadowOf(contact).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, mail.getAction());
		assertEquals("mailto:support@example.com", mail.getDataString());

		// With activity checking on, a start that no installed activity resolves fails, which
		// sends the second contact screen down its no-mail-app branch and shows its toast.
		shadowOf(contact.getApplication()).checkActivities(true);
		Robolectric.buildActivity(iletisim.class).setup();
		assertEquals("E-posta uygulaması bulunamadı!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void searchScreenShowsTheSearchLayout() {
		// Only the presence of the search layout's field and two buttons is checked.
		Arama search = Robolectric.buildActivity(Arama.class).setup().get();
		assertNotNull(search.findViewById(R.id.edtArama));
		assertNotNull(search.findViewById(R.id.btnAra));
		assertNotNull(search.findViewById(R.id.btnKapat));
	}
}
