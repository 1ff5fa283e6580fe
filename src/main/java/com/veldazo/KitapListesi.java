/*
 * Lists books either from one section (bolum) or from a text search over page contents, and opens
 * the reader, KitapIcerik, on the book the user taps. Before the reader starts, a tap stamps the
 * local time into sonokuma on every page of that book. The "last position" path reads that stamp
 * back: with an ID_SONYER extra, onCreate takes the section of the book stamped last, builds that
 * list, and then starts KitapIcerik with only ID_SONYER so it reopens the same book. The menu's
 * last-position item restarts this activity with that extra.
 */
package com.veldazo;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import com.appbrain.AppBrainBanner;

public class KitapListesi extends ListActivity {

	public static final String ID_KITAP = null;
	public static final String ID_KITAPADI = null;
	/**
	 * These statics hold the extras of the latest onCreate and are shared by every instance of
	 * this activity, so each new instance overwrites them.
	 */
	public static String SONYER_ID = null;
	public static String ARAMA_ID = null;
	public static String SAYFA_ID = null;
	public static Integer BOLUM_ID = null;

	private DataHelper myDbHelper = null;
	private Cursor ourCursor = null;
	SimpleCursorAdapter adapter = null;

	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.kitaplist);

		Bundle iLoad = getIntent().getExtras();

		myDbHelper = new DataHelper(this);
		// Without the database file getReadableDatabase returns null, so the list says so and closes.
		if (!myDbHelper.databaseFileExists()) {
			Toast.makeText(this, "Veritabanına ulaşılamdı!", Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		// When ID_BOLUM is absent, getInt gives 0, so the section query looks for bolum = 0 unless
		// the last-position branch below replaces it.
		BOLUM_ID = iLoad.getInt("ID_BOLUM");
		SONYER_ID = iLoad.getString("ID_SONYER");
		ARAMA_ID = iLoad.getString("ID_ARAMA");
		Log.d("", "ESKİ BOLUM_ID : " + BOLUM_ID);
		Log.d("", "SON YER : " + SONYER_ID);
		// last position requested: take the section of the most recently read book
		if (SONYER_ID != null) {
			Log.d("", "BOLUM_ID : BOŞ");
			Cursor sonyerCursor;
			// Joins page rows to their books and sorts on sonokuma descending, so LIMIT 1 returns
			// a page of the book opened most recently. For example, if book 3's pages carry a
			// later stamp than book 7's, this yields book 3's bolum.
			String sonyer = "SELECT kitaplar.bolum as bolum FROM kitapicerik "
					+ "JOIN kitaplar ON (kitapicerik.kitapno = kitaplar._id) "
					+ "ORDER BY  sonokuma DESC LIMIT 1";
			sonyerCursor = myDbHelper.getReadableDatabase().rawQuery(sonyer, null);
			startManagingCursor(sonyerCursor);
			sonyerCursor.moveToFirst();
			BOLUM_ID = sonyerCursor.getInt(sonyerCursor.getColumnIndex("bolum"));
			Log.d("", "SONYER BOLUM_ID : " + BOLUM_ID);
		}
		Log.d("", "bolum ıd : " + BOLUM_ID);
		SQLiteDatabase sqDb = myDbHelper.getReadableDatabase();

		// A search term wins over the section: when both are present, the section is ignored.
		if (ARAMA_ID != null) {
			Log.d("", "ARAMA_ID : DOLU");

			// The term is wrapped as %term%, so any page containing it matches. GROUP BY on the
			// title collapses several matching pages into one row per book; a term found on pages
			// 2 and 5 of one book gives a single row.
			ourCursor = sqDb.rawQuery("SELECT kitaplar._id as _id, kitaplar.kitap as kitap"
					+ " FROM kitaplar JOIN kitapicerik ON (kitapicerik.kitapno = kitaplar._id) "
					+ " WHERE kitapicerik.kitapsayfaIcerik like ? GROUP BY kitaplar.kitap",
					new String[] { "%" + ARAMA_ID + "%" });
		} else {
			Log.d("", "ARAMA_ID : BOŞ");
			// BOLUM_ID is always set from getInt in both paths, so the concatenated value is
			// always a number.
			ourCursor = sqDb.rawQuery("SELECT _id, kitap FROM kitaplar WHERE bolum = " + BOLUM_ID, null);

		}
		// A managed cursor is deactivated and requeried with the activity's lifecycle, so it needs
		// no explicit close here.
		startManagingCursor(ourCursor);

		// check to see if the cursor didn't recieve any results
		// if not, then notify user and quit this activity
		if (ourCursor != null && ourCursor.getCount() > 0) {
			Log.d("", "KAYIT SAYISI : " + String.valueOf(ourCursor.getCount()));
			ourCursor.moveToFirst();
			// this is the information that the ListAdapter is going to use.
			String[] firstLoad = new String[] { "_id", "kitap" };

			// Instantiate the adapter
			adapter = new SimpleCursorAdapter(this, R.layout.layout_kitaplistesi, ourCursor, firstLoad, new int[] { 1,
					R.id.adi });
			setListAdapter(adapter);
		} else {
			Toast.makeText(this, "Kayıt bulunamadı! Lütfen tekrar seçim yapınız. ", Toast.LENGTH_SHORT).show();
			finish();
		}

		Log.d("", "SON YER : " + SONYER_ID);
		// The reader is stacked on top of the list that was just built. Because it gets no
		// ID_KITAP, it opens the most recently read book, and Back returns to that book's section
		// list.
		if (SONYER_ID != null) {
			Intent i = new Intent(this, KitapIcerik.class);
			Bundle b = new Bundle();
			b.putString("ID_SONYER", "EVET");
			i.putExtras(b);
			startActivity(i);
		}
	}

	/**
	 * Adds an AppBrain banner to the given layout and starts loading an ad into it.
	 */
	public void addBanner(ViewGroup layout) {
		AppBrainBanner adView = new AppBrainBanner(getBaseContext());
		layout.addView(adView);

		// Start loading an ad
		adView.requestAd();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case R.id.email:
			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("plain/text");
			i.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "support@example.com" });
			i.putExtra(android.content.Intent.EXTRA_SUBJECT, "Peygamberler Tarihi Programı Hakkında");
			i.putExtra(android.content.Intent.EXTRA_TEXT, "");
			startActivity(Intent.createChooser(i, ""));
			break;

		case R.id.sonyer:

			// Restarts this screen with ID_SONYER, which sends it through the last-position path
			// above.
			Intent sonyer = new Intent(this, KitapListesi.class);
			Bundle b = new Bundle();
			b.putString("ID_SONYER", "EVET");
			sonyer.putExtras(b);
			startActivity(sonyer);
			return true;

		case R.id.ayarlar:

			// This screen is started by an action string rather than by a class reference.
			Intent ayar = new Intent("com.veldazo.AYARLAR");
			startActivity(ayar);

			break;

		case R.id.yorum:
			Intent playMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.veldazo"));
			startActivity(playMarket);
			break;

		case R.id.hakkinda:
			AlertDialog.Builder hakkinda = new AlertDialog.Builder(this);
			hakkinda.setTitle("Program Hakkında ");
			hakkinda.setMessage(" Program içerisinde Efendimiz Hz Muhammed sallallahu aleyhi ve sellem in Mübarek hayatını"
					+ " ve Kur'an-ı Kerimde adı geçen peygamberlerin ve Rasûlullah sallallahu aleyhi ve sellem'in Hadis-i şeriflerinde bize bildirilen Peygamber hayatları bulunmaktadır."
					+ " Çıkan Reklamlardan ilginizi çekenlere tıklayarak bize destek olabilirsiniz. Hayır dualarınızı eksik etmeyin "

					+ "NOT: PROGRAM İÇERİSİNDE KUR'AN VE HADİSE AYKIRI BİR BİLGİ GÖRÜRSENİZ LÜTFEN BİZE BİLDİRİN  ");

			hakkinda.setNegativeButton("KAPAT", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int id) {
				}
			});
			hakkinda.show();
			break;

		case R.id.uygulamalar:
			Intent uygulamalar = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
			startActivity(uygulamalar);
			break;

		default:
			break;
		}
		return false;
	}

	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		// The adapter's cursor is ourCursor, so moving it to the tapped position exposes that
		// row's book id and title.
		Cursor c = adapter.getCursor();
		c.moveToPosition(position);
		String selection = c.getString(c.getColumnIndex("_id"));
		String kitapadi = c.getString(c.getColumnIndex("kitap"));

		// remember the time of the last reading
		SQLiteDatabase sqDb = myDbHelper.getReadableDatabase();
		// Stamps local time into sonokuma on the pages of the chosen book.
		// The "last position" queries sort by this column.
		SQLiteStatement stmt = sqDb.compileStatement("UPDATE kitapicerik SET sonokuma =  (DATETIME('now', 'localtime')) WHERE kitapno = ?");
		stmt.bindString(1, selection);
		stmt.execute();
		stmt.close();

		// Because ID_KITAP is set here, the reader starts on the book's first page rather than at
		// a saved position.
		Intent i = new Intent(this, KitapIcerik.class);

		Bundle b = new Bundle();
		b.putString("ID_KITAP", selection);
		b.putString("ID_KITAPADI", kitapadi);
		i.putExtras(b);

		startActivity(i);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the helper's database once the activity is gone.
		myDbHelper.close();
	}
}
