/*
 * Walks the reading path on the database the splash installs: sections, their books, the reader's
 * paging and text size, the settings screen, search and the last-read position. mainPage reuses
 * AcilisTest's setUp and extract, so every test begins on a freshly installed database. No screen
 * is launched for real: next takes the intent a screen last started, resolves it as AppRun does
 * and builds that activity, tap clicks a row found by its text, and menu selects an options item.
 * Tests depend on shared state in the default preference tefsiryaziboyut and in the sonokuma
 * column of kitapicerik.
 */
package com.veldazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sections, books, reader, text size, settings, search and last position on the database the splash installs. */
@RunWith(RobolectricTestRunner.class)
public class OkumaTest {

	private static final String VERITABANI_YOK = "Veritabanına ulaşılamdı!";
	private static final String KAYIT_YOK = "Kayıt bulunamadı! Lütfen tekrar seçim yapınız. ";

	private AnaSayfa main;

	@Before
	public void installDatabaseAndOpenMainPage() throws Exception {
		main = mainPage();
	}

	/** Lets the launcher's splash install the database and opens the main page it starts. */
	static AnaSayfa mainPage() throws Exception {
		// A fresh AcilisTest is set up for its storage state and paused executor; the cast holds
		// because the splash's ANASAYFA intent resolves to AnaSayfa.
		AcilisTest splash = new AcilisTest();
		splash.setUp();
		return (AnaSayfa) AppRun.start(splash.extract(Robolectric.buildActivity(Acilis.class).setup().get()));
	}

	/** Starts the screen that the given one started last. */
	static Activity next(Activity from) throws Exception {
		// Consumes the shadow's next started intent, so from must have started a screen since the
		// last call.
		return AppRun.start(shadowOf(from).getNextStartedActivity());
	}

	private static List<String> rows(ListActivity list) {
		List<String> names = new ArrayList<String>();
		ListView view = list.getListView();
		for (int i = 0; i < view.getAdapter().getCount(); i++) {
			// Builds each row view from the adapter and reads its R.id.adi text, so names come out
			// in adapter order.
			names.add(((TextView) view.getAdapter().getView(i, null, view).findViewById(R.id.adi)).getText().toString());
		}
		return names;
	}

	static Activity tap(ListActivity list, String name) throws Exception {
		// The name must be one of the rows; the click passes a null view and relies on the
		// position and row id alone.
		int position = rows(list).indexOf(name);
		list.getListView().performItemClick(null, position, list.getListView().getItemIdAtPosition(position));
		return next(list);
	}

	private ListActivity section(String name) throws Exception {
		main.findViewById(R.id.button2).performClick();
		return (ListActivity) tap((ListActivity) next(main), name);
	}

	private KitapIcerik book(String section, String name) throws Exception {
		return (KitapIcerik) tap(section(section), name);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * A fresh RoboMenu is filled by the activity's own onCreateOptionsMenu on each call, so the
	 * item exists as the screen defines it, and selection goes straight to onOptionsItemSelected.
	 */
	static void menu(Activity a, int id) {
		Menu menu = new RoboMenu(a);
		a.onCreateOptionsMenu(menu);
		a.onOptionsItemSelected(menu.findItem(id));
	}

	@Test
	public void sectionListShowsEverySectionAndOpensTheTappedOne() throws Exception {
		main.findViewById(R.id.button2).performClick();
		ListActivity sections = (ListActivity) next(main);
		assertEquals(Arrays.asList("Bölüm 1", "Bölüm 2", "Bölüm 3"), rows(sections));

		Activity books = tap(sections, "Bölüm 2");
		// The section list passes the section number as an int extra, so Bölüm 2 gives 2.
		assertEquals(2, books.getIntent().getIntExtra("ID_BOLUM", 0));
		assertEquals(Arrays.asList("Kitap 4", "Kitap 5"), rows((ListActivity) books));
	}

	@Test
	public void bookListStampsTheChosenBookAndOpensTheReader() throws Exception {
		ListActivity books = section("Bölüm 1");
		assertEquals(Arrays.asList("Kitap 1", "Kitap 2", "Kitap 3"), rows(books));

		Activity reader = tap(books, "Kitap 2");
		// The book list passes the book id as a string and the name separately, and stamps
		// sonokuma on the chosen book's rows only: one distinct kitapno, 2.
		assertEquals("2", reader.getIntent().getStringExtra("ID_KITAP"));
		assertEquals("Kitap 2", reader.getIntent().getStringExtra("ID_KITAPADI"));
		Cursor c = new DataHelper(main).getReadableDatabase()
				.rawQuery("SELECT DISTINCT kitapno FROM kitapicerik WHERE sonokuma IS NOT NULL", null);
		assertTrue(c.moveToFirst());
		assertEquals(2, c.getInt(0));
		assertEquals(1, c.getCount());
		c.close();
	}

	@Test
	public void sectionWithoutBooksSaysSoAndCloses() throws Exception {
		main.findViewById(R.id.button2).performClick();
		Activity books = tap((ListActivity) next(main), "Bölüm 3");
		assertEquals(KAYIT_YOK, ShadowToast.getTextOfLatestToast());
		assertTrue(books.isFinishing());
	}

	@Test
	public void readerPagesThroughTheBookAndStopsAtBothEnds() throws Exception {
		KitapIcerik reader = book("Bölüm 1", "Kitap 1");
		assertEquals("Kitap 1", text(reader, R.id.sahbaslik));
		assertEquals("Bölüm 1, Kitap 1, Sayfa 1. Bu bir örnek sayfadır.", text(reader, R.id.txtIcerik));
		assertEquals("1", text(reader, R.id.sfno));
		assertTrue(((RelativeLayout) reader.findViewById(R.id.reklam)).getChildAt(0) instanceof AdView);

		// Left on page 1 stays on 1, and three right clicks from 1 end on 3, so paging stops at
		// both ends of this book.
		reader.findViewById(R.id.btnSol).performClick();
		assertEquals("1", text(reader, R.id.sfno));
		reader.findViewById(R.id.btnSag).performClick();
		reader.findViewById(R.id.btnSag).performClick();
		reader.findViewById(R.id.btnSag).performClick();
		assertEquals("3", text(reader, R.id.sfno));
		assertEquals("Bölüm 1, Kitap 1, Sayfa 3. Bu bir örnek sayfadır.", text(reader, R.id.txtIcerik));
		reader.findViewById(R.id.btnSol).performClick();
		assertEquals("2", text(reader, R.id.sfno));
	}

	@Test
	public void textSizeChangesBySavedStepAndTheNextReaderOpensWithIt() throws Exception {
		KitapIcerik reader = book("Bölüm 1", "Kitap 1");
		TextView page = (TextView) reader.findViewById(R.id.txtIcerik);
		// At the default density getTextSize's pixels equal scaled pixels: the size starts at 18,
		// and one increase step of 2 gives 20, saved as the float string 20.0.
		assertEquals(18f, page.getTextSize(), 0.01);
		menu(reader, R.id.yazi_buyult);
		assertEquals(20f, page.getTextSize(), 0.01);
		assertEquals("20.0", PreferenceManager.getDefaultSharedPreferences(reader).getString("tefsiryaziboyut", null));

		reader = book("Bölüm 2", "Kitap 4");
		assertEquals(20f, ((TextView) reader.findViewById(R.id.txtIcerik)).getTextSize(), 0.01);
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void textSizeStepsInScaledPixelsOnADenseScreen() throws Exception {
		KitapIcerik reader = book("Bölüm 1", "Kitap 1");
		// On xhdpi each scaled pixel is two pixels, yet the saved value is still 20.0, so both the
		// step and the saved value are in scaled pixels.
		menu(reader, R.id.yazi_buyult);
		assertEquals("20.0", PreferenceManager.getDefaultSharedPreferences(reader).getString("tefsiryaziboyut", null));
	}

	@Test
	public void textSizeStaysWithinItsBounds() throws Exception {
		KitapIcerik reader = book("Bölüm 1", "Kitap 1");
		TextView page = (TextView) reader.findViewById(R.id.txtIcerik);
		for (int i = 0; i < 10; i++) {
			menu(reader, R.id.yazi_buyult);
		}
		// Ten steps of 2 from 18 would reach 38, but the size stops at 36; one decrease then gives
		// 34.
		assertEquals(36f, page.getTextSize(), 0.01);
		assertEquals("36.0", PreferenceManager.getDefaultSharedPreferences(reader).getString("tefsiryaziboyut", null));
		menu(reader, R.id.yazi_kucult);
		assertEquals(34f, page.getTextSize(), 0.01);

		reader = book("Bölüm 1", "Kitap 2");
		page = (TextView) reader.findViewById(R.id.txtIcerik);
		// Twenty decreases are more than the eleven needed to go from 36 down to 14, so the floor
		// is reached from any starting size within the bounds.
		for (int i = 0; i < 20; i++) {
			menu(reader, R.id.yazi_kucult);
		}
		assertEquals(14f, page.getTextSize(), 0.01);
	}

	@Test
	public void settingsOpenFromEachMenuAndThePickedSizeIsTheNextReaders() throws Exception {
		main.findViewById(R.id.button2).performClick();
		ListActivity sections = (ListActivity) next(main);
		ListActivity books = (ListActivity) tap(sections, "Bölüm 1");
		Activity settings = null;
		// The settings screen opens from each of the three menus; only the last one is used below.
		for (Activity from : new Activity[] { main, sections, books }) {
			menu(from, R.id.ayarlar);
			settings = next(from);
			assertTrue(settings instanceof Ayarlar);
		}

		ListView rows = ((Ayarlar) settings).getListView();
		// Clicking the first preference row and idling shows its choice dialog; option index 4
		// makes the next reader open at size 24.
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(4);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(24f, ((TextView) book("Bölüm 2", "Kitap 4").findViewById(R.id.txtIcerik)).getTextSize(), 0.01);
	}

	@Test
	public void searchListsBooksHoldingTheTermAndRejectsShortOrMissingTerms() throws Exception {
		main.findViewById(R.id.button3).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		TextView term = (TextView) dialog.findViewById(R.id.edtArama);

		// The term is judged after trimming: " a " has three characters but counts as one letter,
		// so no search screen starts.
		term.setText(" a ");
		dialog.findViewById(R.id.btnAra).performClick();
		assertEquals("Aradığınız kelime 1 harfden uzun olmalıdır.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());

		term.setText("Sayfa 3");
		dialog.findViewById(R.id.btnAra).performClick();
		// The term travels as ID_ARAMA, and the result lists only books whose text holds it; the
		// dialog stays open between searches.
		ListActivity found = (ListActivity) next(main);
		assertEquals("Sayfa 3", found.getIntent().getStringExtra("ID_ARAMA"));
		assertEquals(Arrays.asList("Kitap 1", "Kitap 3", "Kitap 5"), rows(found));

		term.setText("yokyok");
		dialog.findViewById(R.id.btnAra).performClick();
		// With no match, the result screen shows the no-record toast and finishes at once.
		assertTrue(next(main).isFinishing());
		assertEquals(KAYIT_YOK, ShadowToast.getTextOfLatestToast());

		dialog.findViewById(R.id.btnKapat).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void lastPositionListsTheLastBooksSectionAndOpensThatBook() throws Exception {
		main.findViewById(R.id.button2).performClick();
		ListActivity sections = (ListActivity) next(main);
		ListActivity books = (ListActivity) tap(sections, "Bölüm 2");
		// Opening Kitap 4 records it as the last position.
		tap(books, "Kitap 4");

		for (Activity from : new Activity[] { main, sections, books }) {
			menu(from, R.id.sonyer);
			// From every screen, the last-position menu opens the book list of Bölüm 2, and that
			// list itself starts the reader on page 1 of Kitap 4 without a tap.
			ListActivity last = (ListActivity) next(from);
			assertEquals(Arrays.asList("Kitap 4", "Kitap 5"), rows(last));
			Activity reader = next(last);
			assertEquals("Kitap 4", text(reader, R.id.sahbaslik));
			assertEquals("Bölüm 2, Kitap 4, Sayfa 1. Bu bir örnek sayfadır.", text(reader, R.id.txtIcerik));
		}
	}

	@Test
	public void lastPositionWithoutTheDatabaseSaysSoAndCloses() throws Exception {
		// dbSil deletes the installed database, so the screens that follow find none.
		new DataHelper(main).dbSil();
		menu(main, R.id.sonyer);
		Activity last = next(main);
		assertEquals(VERITABANI_YOK, ShadowToast.getTextOfLatestToast());
		assertTrue(last.isFinishing());
		assertNull(shadowOf(last).getNextStartedActivity());

		// A reader asked for the last position when no database exists finishes with the same
		// toast.
		Intent noBook = new Intent(main, KitapIcerik.class).putExtra("ID_SONYER", "EVET");
		assertTrue(Robolectric.buildActivity(KitapIcerik.class, noBook).setup().get().isFinishing());
		assertEquals(VERITABANI_YOK, ShadowToast.getTextOfLatestToast());
	}
}
