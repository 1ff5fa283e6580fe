/*
 * Serves as the main menu page. Two buttons start the section list and the about page by their
 * action strings, and the third opens a search dialog. The dialog is built once through the
 * managed-dialog mechanism, and its two buttons are wired to listener fields declared further
 * down. A search term of at least two trimmed characters is passed to KitapListesi under ID_ARAMA,
 * together with ID_SAYFA set to ARAMA. The options menu offers last-position, email, rating,
 * about, developer apps and settings actions.
 */
package com.veldazo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class AnaSayfa extends Activity {

	/** Kullanilan Degiskenler. */
	static final int CUSTOM_DIALOG_ARAMA = 1;

	private Cursor c = null;
	private DataHelper myDbHelper = null;

	// Dialog elemanlari
	Button customDialog_btnAra;
	Button customDialog_btnKapat;
	/**
	 * Assigned in onCreateDialog. It is read by the search listener, which can only fire once the
	 * dialog exists.
	 */
	EditText customDialog_edtArama;
	
	/* Degisken Tanimlarinin sonu */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// IMAGE BUTON LER
				Button buton2 = (Button) findViewById(R.id.button2);
				Button buton3 = (Button) findViewById(R.id.button3);
				Button buton4 = (Button) findViewById(R.id.button4);

				// Each main button starts its activity by action string rather than by class.
				buton2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {// BOLUMLISTESI.class
						startActivity(new Intent("com.veldazo.BOLUMLISTESI"));
					}
				});

				buton4.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						startActivity(new Intent("com.veldazo.HAKKIMIZDA"));
					}
				});

				// On the first showDialog for this id, onCreateDialog builds the dialog. Later
				// calls redisplay the same instance, so text typed earlier is still in the field.
				buton3.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// custom dialog
						showDialog(CUSTOM_DIALOG_ARAMA);

					}
				});

	}

	/**
	 * Inflates the same menu resource that BolumListesi uses.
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
		// Only this branch returns true. It opens KitapListesi with ID_SONYER set to EVET instead
		// of a section id or a search term.
		case R.id.sonyer:
			Intent i = new Intent(this, KitapListesi.class);
			Bundle bundle = new Bundle();
			bundle.putString("ID_SONYER", "EVET");
			i.putExtras(bundle);
			startActivity(i);
			return true;
		// Hands a prefilled message to whichever mail app the user picks in the chooser.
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
		// Opens this package's store page in whatever app handles the link.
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
            // A negative button dismisses the dialog by itself, so the empty listener only
            // supplies the KAPAT label.
            hakkinda.setNegativeButton("KAPAT",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                                    }
                    });
			hakkinda.show();
			break;
		// Opens the developer's store listing.
		case R.id.uygulamalar:
			Intent uygulamalar = new Intent(Intent.ACTION_VIEW);
			uygulamalar.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ORNEK_GELISTIRICI"));
			startActivity(uygulamalar);
			break;
		case R.id.ayarlar:
			// Starts the settings screen by its action string.
			Intent ayar = new Intent("com.veldazo.AYARLAR");
			startActivity(ayar);
			break;
		}
		// Reached after every handled item except sonyer, and for ids that match no case.
		return false;
	}

	private View.OnClickListener customDialog_btnAraOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {

			final String deger = customDialog_edtArama.getText().toString()
					.trim();

			// Requires at least two characters after trimming. For example, " a " becomes "a" with
			// length 1 and shows the toast, while "ab" opens KitapListesi.
			if (deger.length() > 1) {
				Intent i = new Intent(AnaSayfa.this, KitapListesi.class);
				Bundle bundle = new Bundle();
				bundle.putString("ID_ARAMA", deger); // aranan kelime gönderiliyor
				// Sent together with the term. The other launches of KitapListesi send ID_BOLUM or
				// ID_SONYER instead.
				bundle.putString("ID_SAYFA", "ARAMA");
				i.putExtras(bundle);
				startActivity(i);
			} else
				Toast.makeText(
						AnaSayfa.this.getApplicationContext(),
						"Aradığınız kelime 1 harfden uzun olmalıdır.",
						Toast.LENGTH_LONG).show();
		}

	};

	// Dialog Kapatiliyor.
	private View.OnClickListener customDialog_btnKapatOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			// dismissDialog hides the dialog but keeps it managed, so the next showDialog reuses
			// it.
			dismissDialog(CUSTOM_DIALOG_ARAMA);
		}

	};

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		// Any id other than CUSTOM_DIALOG_ARAMA leaves dialog null.
		switch (id) {
		case CUSTOM_DIALOG_ARAMA:
			dialog = new Dialog(AnaSayfa.this);
			dialog.setContentView(R.layout.layout_arama);
			dialog.setTitle("Aranacak Kelimeyi Yazınız");

			customDialog_edtArama = (EditText) dialog.findViewById(R.id.edtArama);
			customDialog_btnAra = (Button) dialog.findViewById(R.id.btnAra);
			customDialog_btnKapat = (Button) dialog.findViewById(R.id.btnKapat);

			// Listeners are attached only once, when the dialog is first built.
			customDialog_btnAra
					.setOnClickListener(customDialog_btnAraOnClickListener);
			customDialog_btnKapat
					.setOnClickListener(customDialog_btnKapatOnClickListener);
			break;
		default:
			break;
		}

		return dialog;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
