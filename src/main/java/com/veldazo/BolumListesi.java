/*
 * Lists the rows of the kitapbolum table and opens KitapListesi for the section the user taps. The
 * table is read through DataHelper's cached database into a managed cursor, which a
 * SimpleCursorAdapter binds to the list. If the table has no rows, a toast is shown and the screen
 * closes. The tapped row's _id travels to KitapListesi under ID_BOLUM. The options menu repeats
 * AnaSayfa's actions, and onDestroy releases the helper's database handle.
 */
package com.veldazo;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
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

public class BolumListesi extends ListActivity {
	
	/** Kullanilan Degiskenler. */
	
	public static final Integer ID_BOLUM = null;
	
	private DataHelper myDbHelper = null;
	private Cursor ourCursor = null;
	
	SimpleCursorAdapter adapter = null;
	/* Degisken Tanimlarinin sonu */
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bolumlist);

		//Database kontrolunun yapilacagi obje olusmasi.
		myDbHelper = new DataHelper(this);

		// If the file check fails, no query runs and no adapter is set, so the list stays empty.
		if (myDbHelper.databaseFileExists()) {
			//Eger VT varsa
			Log.d("", "VT VAR");
			///veri tabanindaki bölümleri okuyup listele islemi
			ourCursor = myDbHelper.getReadableDatabase().rawQuery(
					"SELECT _id, bolum"
							+ " FROM kitapbolum", null);
			// The activity takes over the cursor's lifecycle, deactivating, requerying and finally
			// closing it along with the activity.
			startManagingCursor(ourCursor);

			// An empty table shows a toast and closes this screen.
			if (ourCursor != null && ourCursor.getCount() > 0) {

				Log.d("", "VT BO\u015e DE\u011e\u0130L");
				ourCursor.moveToFirst();

				// _id is selected because CursorAdapter requires that column. _id is bound to
				// R.id._id and bolum to R.id.adi.
				String[] columns = new String[] { "_id", "bolum" };

				adapter = new SimpleCursorAdapter(this,
						R.layout.layout_bolum, ourCursor, columns,
						new int[] { R.id._id, R.id.adi });

				// Returning false for every column leaves the binding to SimpleCursorAdapter's
				// default, which sets the text of each target view.
				adapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {

					@Override
					public boolean setViewValue(View view, Cursor cursor,
							int columnIndex) {

						return false;
					}
				});

				setListAdapter(adapter);
			} else {
				Toast.makeText(this,
						"Kayıt bulunamadı! Lütfen tekrar seçim yapınız. ",
						Toast.LENGTH_SHORT).show();

				finish();
			}
		}
		
	}

	/**
	 * Builds an AppBrainBanner on the base context, adds it to parent, and then asks it to load an
	 * ad.
	 */
	public void addBanner(ViewGroup parent) {
		AppBrainBanner banner = new AppBrainBanner(BolumListesi.this
				.getBaseContext());
		parent.addView(banner);
		banner.requestAd();
	}

	/**
	 * Uses the same menu resource and handlers as AnaSayfa, so a change to one has to be repeated
	 * in the other.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		// Only this branch returns true. Every other branch breaks to the final return false.
		case R.id.sonyer:
			Intent i = new Intent(this, KitapListesi.class);
			Bundle bundle = new Bundle();
			bundle.putString("ID_SONYER", "EVET");
			i.putExtras(bundle);
			startActivity(i);
			return true;
		case R.id.email:
			/* Create the Intent */
			final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

			/* Fill it with Data */
			emailIntent.setType("plain/text");
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {"bilgi@mail.example"});
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Peygamberler Tarihi Programı Hakkında");
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");

			/* Send it off to the Activity-Chooser */
			startActivity(Intent.createChooser(emailIntent, ""));
			break;
		case R.id.yorum:
			Intent playMarket = new Intent(Intent.ACTION_VIEW);
			playMarket.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.veldazo"));
			startActivity(playMarket);
			break;
		case R.id.hakkinda:
			AlertDialog.Builder hakkinda = new AlertDialog.Builder(this);
			hakkinda.setTitle("Program Hakkında ");
			hakkinda.setMessage(" Program içerisinde Efendimiz Hz Muhammed sallallahu aleyhi ve sellem " +
					"in Mübarek hayatını ve Kur'an-ı Kerimde adı geçen peygamberlerin ve Rasûlullah sallallahu aleyhi ve sellem'in Hadis-i şeriflerinde bize bildirilen Peygamber hayatları bulunmaktadır. Çıkan Reklamlardan ilginizi çekenlere tıklayarak bize destek olabilirsiniz. Hayır dualarınızı eksik etmeyin " +
					"NOT: PROGRAM İÇERİSİNDE KUR'AN VE HADİSE AYKIRI BİR BİLGİ GÖRÜRSENİZ LÜTFEN BİZE BİLDİRİN  ");
            hakkinda.setNegativeButton("KAPAT",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                                    }
                    });
			hakkinda.show();
			break;
		case R.id.uygulamalar:
			Intent uygulamalar = new Intent(Intent.ACTION_VIEW);
			uygulamalar.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ORNEK_GELISTIRICI"));
			startActivity(uygulamalar);
			break;
		case R.id.ayarlar:
			Intent ayar = new Intent("com.veldazo.AYARLAR");
			startActivity(ayar);
			break;

		}
		return false;
	}

	// herhangi birbölüme tıklanınca o bölümün kitaplarının listelendiği yer
	protected void onListItemClick(ListView l, View v, int position, long id) {

		super.onListItemClick(l, v, position, id);
		// Reads _id from the adapter's cursor at the tapped position. For example, tapping the
		// third row moves to position 2, and if that row's _id is 7, ID_BOLUM 7 is sent. For a
		// CursorAdapter the id argument carries the same _id.
		Cursor cursor = adapter.getCursor();
		cursor.moveToPosition(position);
		Integer idsayi = cursor.getInt(cursor.getColumnIndex("_id"));

		Intent i = new Intent(this, KitapListesi.class);
		Bundle bundle = new Bundle();
		bundle.putInt("ID_BOLUM", idsayi);
		i.putExtras(bundle);
		startActivity(i);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// super.onDestroy closes the managed cursor first, and then the helper's cached database
		// handle is closed.
		myDbHelper.close();
	}
}
