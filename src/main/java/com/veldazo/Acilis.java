/*
 * Acts as a splash screen that makes sure the database file is on external storage before opening
 * the main page. It asks DataHelper whether the file is already there. If it is, a background
 * thread waits and then starts the main page. If it is not, UnzipFileAsync extracts the raw zip
 * resource into that file behind a spinner, then starts the main page. copyFromZipFile is a
 * separate extraction routine that writes each zip entry to its own file instead.
 */
package com.veldazo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Acilis extends Activity{
	
	/** Kullanilan Degiskenler. */
	private DataHelper myDbHelper = null;
	private String DB_NAME = "veldazo.dat"; //database adi
	/**
	 * Built from the external storage root. DataHelper builds the same directory string, so both
	 * refer to one database file.
	 */
	private String DB_PATH = Environment.getExternalStorageDirectory()
			+ "/Android/data/com.veldazo/files/"; //database path
	/* Degisken Tanimlarinin sonu */
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acilis);
		
		//Database kontrolunun yapilacagi obje olusmasi.
		myDbHelper = new DataHelper(this);
		
		// DataHelper's constructor throws when external storage is not mounted, so onCreate fails
		// before this check in that state. The file counts as present only when it is larger than
		// 1950000 bytes.
		if (myDbHelper.databaseFileExists()) {
			//Eger VT varsa
			// database varsa biraz bekleyip ardindan anasayfa aciliyor
			Thread acilisekrani = new Thread() {
				public void run() {
					try {
						// Keeps the splash layout on screen for 3250 ms before the main page is
						// started.
						sleep(3250);
						startActivity(new Intent(
								"com.veldazo.ANASAYFA"));
					} catch (InterruptedException e) {
						e.printStackTrace();
					} finally {
						// finish runs even when the sleep is interrupted, and in that case the
						// main page is never started.
						finish();
					}
				}
			};
			acilisekrani.start();
			
		} else {
			// Extraction runs off the UI thread, and the task opens the main page itself when it
			// is done.
			new UnzipFileAsync().execute();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	class UnzipFileAsync extends AsyncTask<String, String, String> {
		/**
		 * Created when the task object is constructed on the UI thread in onCreate, before
		 * onPreExecute configures and shows it.
		 */
		ProgressDialog mProgressDialog = new ProgressDialog(
				Acilis.this);
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog.setMessage("Veritabanı Taşınıyor..");
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.setMax(100);
			mProgressDialog.setCancelable(false);
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.show();
		}
		
		/**
		 * Every zip entry is written through the same FileOutputStream to DB_PATH/DB_NAME, so
		 * entry names play no part. On any exception the partly written file is deleted, so the
		 * screens that need the database report it missing and the next start extracts again.
		 * onPostExecute still runs and opens the main page.
		 */
		protected String doInBackground(String... aurl) {
			try {
				InputStream is;
				ZipInputStream zis;
				is = getResources().openRawResource(R.raw.veldazo);
				zis = new ZipInputStream(new BufferedInputStream(is));
				byte[] buffer = new byte[4096];
				File MYDB_PATH = new File(DB_PATH);
				MYDB_PATH.mkdirs();
				FileOutputStream fout = new FileOutputStream(DB_PATH + File.separator + DB_NAME);
				while (zis.getNextEntry() != null) {
					
					BufferedOutputStream br = new BufferedOutputStream(fout);
					
					int count;
					// Copies in chunks of up to 4096 bytes and logs the size of each chunk.
					while ((count = zis.read(buffer)) != -1) {
						br.write(buffer, 0, count);
						Log.i("kopyalama", Integer.toString(count));
					}
					// Closing the buffered wrapper pushes its remaining bytes into fout and closes
					// fout underneath.
					br.flush();
					br.close();
					fout.close();
					zis.closeEntry();
				}
				zis.close();
				Log.d("", "unzip bitti");
				
				} catch (Exception e) {
				Log.d("unziphata", String.valueOf(e.getMessage()));
				myDbHelper.dbSil();
				}
				return null;
		}
		
		protected void onProgressUpdate(String... progress) {
		}
		
		@Override
		protected void onPostExecute(String unused) {
			mProgressDialog.dismiss();
			// Runs on the UI thread after doInBackground returns, whether or not extraction
			// succeeded. The splash closes, as it does after the wait on later starts.
			startActivity(new Intent("com.veldazo.ANASAYFA"));
			finish();
		}
		
		@Override
		protected void onCancelled() {
			// Closes the spinner and the splash without opening the main page.
			mProgressDialog.dismiss();
			finish();
			super.onCancelled();
		}
	}
	
	/**
	 * Writes each zip entry to a file named after that entry inside DB_PATH, using a 1024-byte
	 * buffer. An IOException propagates to the caller instead of being logged.
	 */
	private void copyFromZipFile() throws IOException {
		InputStream is;
		ZipInputStream zis;
		is = getResources().openRawResource(R.raw.veldazo);
		zis = new ZipInputStream(new BufferedInputStream(is));
		ZipEntry ze;
		byte[] buffer = new byte[1024];
		while ((ze = zis.getNextEntry()) != null) {
			String filename = ze.getName();
			FileOutputStream fout = new FileOutputStream(DB_PATH + File.separator + filename);
			// reading and writing
			int count;
			while ((count = zis.read(buffer)) != -1) {
				fout.write(buffer, 0, count);
			}
			fout.close();
			zis.closeEntry();
		}
		zis.close();
		Log.d("", "unzip bitti");
		
		}
	
}
