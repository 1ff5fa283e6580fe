package com.veldazo;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.UnsupportedEncodingException;

/**
 * Shows one book page at a time from the kitapicerik table. The two buttons page through the rows,
 * and the text size comes from the "tefsiryaziboyut" preference.
 */
public class KitapIcerik extends Activity {

	private DataHelper myDbHelper = null;
	// used to navigate to the next and previous rows
	private Cursor ourCursor = null;
	// used to display each page
	private TextView txtIcerik = null;
	// used to display the current page number
	private TextView txtSfno = null;
	private TextView kitapbasligi = null;
	private TextView baslik = null;

	Integer kitapsayfa = null;
	SimpleCursorAdapter adapter = null;
	Float sayi;
	SharedPreferences ayarlar;
	TextView kitapadi;
	String yaziBoyut;
	String kitapbaslik;
	String kitapsno;

	private Integer pos;
	// used to get the IDs passed along from the KitapListesi activity
	String KITAP_ID;
	String KITAPADI_ID;
	String SONYER_ID;

	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		ayarlar = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// The size is stored as a string, such as the default "18" or "20.0" after a menu change,
		// and is parsed back to a float. A non-numeric value makes Float.valueOf throw.
		yaziBoyut = ayarlar.getString("tefsiryaziboyut", "18");
		sayi = Float.valueOf(yaziBoyut);

		// Run the main content of KitapIcerik.
		setContentView(R.layout.kitapicerik);
		// Gets the extras passed from the KitapListesi view
		// (the ID of the correct row )
		Bundle iLoad = getIntent().getExtras();

		myDbHelper = new DataHelper(this);
		// The starting intent must carry extras. ID_KITAP is missing when the reader is opened for
		// the last position.
		KITAP_ID = iLoad.getString("ID_KITAP");
		KITAPADI_ID = iLoad.getString("ID_KITAPADI");
		SONYER_ID = iLoad.getString("ID_SONYER");
		kitapadi = (TextView) findViewById(R.id.sahbaslik);
		kitapadi.setText(KITAP_ID);
		Log.d("", "KITAP_ID : " + KITAP_ID);
		Log.d("", "KITAPADI_ID : " + KITAPADI_ID);
		Log.d("", "SONYER_ID : BOŞ" + SONYER_ID);

		adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");

		RelativeLayout rl = (RelativeLayout) findViewById(R.id.reklam);

		RelativeLayout.LayoutParams rep = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rep.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		rl.addView(adView, rep);

		AdRequest rpt = new AdRequest();
		rpt.setTesting(true); // for test ads or delete this line for real ads
		adView.loadAd(rpt);

		// no book given: open the most recently read one (without the database file the check
		// below says so and closes)
		if (KITAP_ID == null && myDbHelper.databaseFileExists()) {
			Log.d("", "KITAP_ID : BOŞ");
			Cursor sonyerCursor;
			// Picks a page row with the latest sonokuma stamp, which the list screen writes on the
			// pages of the book it opens, and takes that row's book.
			String sonyer = "SELECT kitapicerik.kitapno as kitapid, kitapicerik.kitapsayfa as kitapsayfa , kitaplar.kitap as kitapadi FROM kitapicerik "
					+ "JOIN kitaplar ON (kitapicerik.kitapno = kitaplar._id) " + "ORDER BY  sonokuma DESC LIMIT 1";
			sonyerCursor = myDbHelper.getReadableDatabase().rawQuery(sonyer, null);
			startManagingCursor(sonyerCursor);
			// At least one kitapicerik row joined to a book is assumed. On an empty result there
			// is no row to read, and the getInt calls below throw.
			sonyerCursor.moveToFirst();
			KITAP_ID = String.valueOf(sonyerCursor.getInt(sonyerCursor.getColumnIndex("kitapid")));
			KITAPADI_ID = sonyerCursor.getString(sonyerCursor.getColumnIndex("kitapadi"));
			// Kept so the cursor can be placed at this row position later.
			kitapsayfa = sonyerCursor.getInt(sonyerCursor.getColumnIndex("kitapsayfa"));
			Log.d("", "SONYER KITAP_ID : " + KITAP_ID);
		}

		// Instantiate two buttons: next page and previous page
		final Button btnSag = (Button) this.findViewById(R.id.btnSag);
		final Button btnSol = (Button) this.findViewById(R.id.btnSol);

		kitapbasligi = (TextView) this.findViewById(R.id.sahbaslik);
		kitapbasligi.setText(KITAPADI_ID);

		// Instantiate (and open) our own database
		// feeds information into cursor
		myDbHelper = new DataHelper(this);
		// The page query only runs when the database file exists. Otherwise the user gets a
		// message and the activity closes.
		if (myDbHelper.databaseFileExists()) {
			SQLiteDatabase sqDb = myDbHelper.getReadableDatabase();
			ourCursor = sqDb.rawQuery(
					"SELECT _id,kitapno,kitapsayfa,kitapsayfaicerik FROM kitapicerik WHERE kitapno == ?",
					new String[] { KITAP_ID });
			startManagingCursor(ourCursor);

			if (ourCursor != null && ourCursor.getCount() > 0) {
				if (KITAP_ID == null) {
					ourCursor.moveToPosition(kitapsayfa);
				} else {
					// Opened with a book id: start at that book's first row.
					ourCursor.moveToFirst();
				}
				KayitGoster(ourCursor);
			} else {
				// There were no results matching the inquiry
				// exit this activity
				finish();
			}
		} else {
			Toast.makeText(this, "Veritabanına ulaşılamdı!", Toast.LENGTH_LONG).show();
			finish();
		}

		// Show the next page on every click
		btnSag.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (ourCursor != null && ourCursor.getCount() > 0) {
					// move cursor to check if last
					if (!ourCursor.isLast()) {
						// if not, then move it forward
						ourCursor.moveToNext();
						KayitGoster(ourCursor);
					}
				} else {
					// if record wasn't picked up,
					// notifiy the user and close this activity gracefully
					Toast.makeText(KitapIcerik.this, "HATA MESAJI  1!", Toast.LENGTH_SHORT).show();
					ourCursor.close();
					finish();
				}
			}
		});

		btnSol.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (ourCursor != null && ourCursor.getCount() > 0) {
					// check if cursor is at the beginning
					if (!ourCursor.isFirst()) {
						ourCursor.moveToPrevious();
						KayitGoster(ourCursor);
					}
				} else {
					Toast.makeText(KitapIcerik.this, "HATA MESAJI  2!", Toast.LENGTH_SHORT).show();
					ourCursor.close();
					finish();
				}
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater mi = new MenuInflater(getApplicationContext());
		mi.inflate(R.menu.activity_icerik, menu);
		return super.onCreateOptionsMenu(menu);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {

		case R.id.yazi_buyult:

			// The bound is checked against the current size in sp before the change. sayi only
			// moves when the bound allows it.
			if (sayi < 36) {
				sayi = sayi + 2;
				txtIcerik.setTextSize(sayi);
				// Saved as a string, such as "20.0", which onCreate parses back with
				// Float.valueOf.
				ayarlar.edit().putString("tefsiryaziboyut", String.valueOf(sayi)).commit();
			}

			break;

		case R.id.yazi_kucult:

			// Same pattern as enlarging. Here the lower bound is 14.
			if (sayi > 14) {
				sayi = sayi - 2;
				txtIcerik.setTextSize(sayi);
				ayarlar.edit().putString("tefsiryaziboyut", String.valueOf(sayi)).commit();
			}
			break;

		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The database helper lives as long as this activity.
		myDbHelper.close();
	}

	// Shows the page at the cursor's current row
	private void KayitGoster(Cursor c) {

		// Any failure while showing a page is silently dropped, and the views keep the previous
		// page.
		try {
			// store the blob information in this variable
			byte[] blob;
			// store the String message in this variable
			String syf = null;

			// acquire the column index of the blob
			blob = c.getBlob(c.getColumnIndex("kitapsayfaIcerik"));

			// use the bytes from the blob to create a string

			try {
				// UTF-8 is always supported, so this catch is not reached in practice. If it were,
				// syf would stay null and the view would show empty text.
				syf = new String(blob, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			// instantiate the TextView object where is our text will be
			txtIcerik = (TextView) findViewById(R.id.txtIcerik);
			// Each page is shown at the current size, including a change made from the menu.
			txtIcerik.setTextSize(sayi);
			// actually set the text in the TextView object
			txtIcerik.setText(syf);
			// The row's page number is shown as stored, not as the cursor position.
			kitapsno = c.getString(c.getColumnIndex("kitapsayfa"));
			// instantiate the TextView object for the page number
			txtSfno = (TextView) findViewById(R.id.sfno);
			// displays the current page number
			txtSfno.setText(kitapsno);
		}

		catch (Exception e) {

		}

	}

}
