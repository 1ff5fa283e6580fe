/*
 * Locates the SQLite database file on external storage and hands out one cached connection to it.
 * The constructor insists that storage is mounted and creates the directory. A file counts as
 * present only above a fixed size. getReadableDatabase opens the file on first use and reuses that
 * handle until close clears it. Although the class extends Activity, callers simply construct it
 * with their own context.
 */
package com.veldazo;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Environment;
import android.util.AndroidRuntimeException;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DataHelper extends Activity {

	/** Kullanilan Degiskenler. */

	private String DB_NAME = "veldazo.dat"; // database adi
	/**
	 * Built per instance from the external storage root, as the same string Acilis uses.
	 */
	private String DB_PATH = Environment.getExternalStorageDirectory()
			+ "/Android/data/com.veldazo/files/";

	private SQLiteDatabase database;
	/**
	 * Never assigned, so openDatabase receives null and uses the default cursor factory.
	 */
	private SQLiteDatabase.CursorFactory factory;
	private File dbFile;
	private final Context myContext;

	/* Degisken Tanimlarinin sonu */

	/**
	 * Constructor Takes and keeps a reference of the passed context in order to
	 * access to the application assets and resources.
	 * 
	 * @param context
	 */
	public DataHelper(Context context) {
		// Throws before returning when external storage is not mounted, so every caller's onCreate
		// fails in that state. Otherwise the directory is created if it is absent.
		myContext = context;
		dbFile = new File(DB_PATH, DB_NAME);
		String storageState = Environment.getExternalStorageState();
		if (!storageState.equals(Environment.MEDIA_MOUNTED)) {
			throw new AndroidRuntimeException("SD Card takılı değil");
		}

		File appDbDir = new File(DB_PATH);
		if (!appDbDir.exists()) {
			appDbDir.mkdirs();
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Returns true if database file exists in the filesystem
	 * 
	 * @return boolean true if db file exists
	 */
	public boolean databaseFileExists() {
		// Both conditions must hold. For example, a 1000000-byte file returns false, which makes
		// Acilis extract the zip again.
		return dbFile.exists() && (dbFile.length() > 1950000);
	}

	public void dbSil() {
		if (dbFile.exists()) {
			// After the deletion databaseFileExists returns false, so the next splash launch
			// extracts again.
			dbFile.delete();
		}

	}

	public boolean OpenAble() {
		boolean sonuc = false;
		if (dbFile.exists()) {
			try {
				// The flags contain only NO_LOCALIZED_COLLATORS, so the file opens read-write. An
				// SQLiteException is logged and leaves the field unchanged.
				database = SQLiteDatabase.openDatabase(
						dbFile.getAbsolutePath(), factory,
						SQLiteDatabase.NO_LOCALIZED_COLLATORS);

			} catch (SQLiteException e) {

				Log.e("SqlHelper", "database not found");

			}

			if (database != null) {

				// The result is true when the field is non-null after the attempt.
				sonuc = true;
				database.close();
				// Cleared so that getDatabase opens the file again instead of returning this
				// closed handle.
				database = null;
			}
		}
		return sonuc;
	}

	/**
	 * open database
	 * 
	 * @throws SQLiteException
	 */
	public void open() {

		// When the file is missing, the field stays as it was, so getReadableDatabase can return
		// null. BolumListesi checks databaseFileExists before querying.
		if (dbFile.exists()) {
			database = SQLiteDatabase.openDatabase(dbFile.getAbsolutePath(),
					factory, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		}
	}
	
	/**
	 * close the database
	 */
	public void close() {
		if (database != null) {
			database.close();
			// Clearing the field lets the next getDatabase call reopen the file.
			database = null;
		}
	}

	public SQLiteDatabase getReadableDatabase() {
		
		return getDatabase();
	}
	

	/**
	 * Opens on first use and returns the cached handle on later calls.
	 */
	private SQLiteDatabase getDatabase() {
		if (null == database) {
			open();
		}
		return database;
	}

	/**
	 * veritabaninin salt okunur acilip acilamadiginin kontrolu
	 */
	private boolean checkDataBase() {

		SQLiteDatabase checkDB = null;

		try {

			String myPath = DB_PATH + DB_NAME;
			// A read-only open used only as a probe. It returns true only if openDatabase
			// succeeds.
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READONLY);

		} catch (SQLiteException e) {

			// database does't exist yet.

		}

		if (checkDB != null) {

			checkDB.close();

		}

		return checkDB == null ? false : true;
	}

	/**
	 * Creates the database directory.
	 * */
	public void createDataBase() throws IOException {
		File MYDB_PATH = new File(DB_PATH);
		MYDB_PATH.mkdirs();
		new File(MYDB_PATH, DB_NAME);
	}

	/**
	 * Copies the database from the assets folder to DB_PATH by transfering
	 * the bytestream.
	 */

	public void copyDBFromResource() {
		String dbFilePath = DB_PATH + DB_NAME;

		InputStream inputStream;

		OutputStream outStream;

		try {

			// Reads the asset that has the same name as the database file.
			inputStream = myContext.getAssets().open(DB_NAME);

			outStream = new FileOutputStream(dbFilePath);

			byte[] buffer = new byte[1024];

			int length;

			// Stops at the first read that returns zero or less.
			while ((length = inputStream.read(buffer)) > 0) {

				outStream.write(buffer, 0, length);

			}

			outStream.flush();

			outStream.close();

			inputStream.close();

		} catch (IOException e) {

			// Turns an IOException into an unchecked Error that carries only the fixed message.
			throw new Error("Veri Tabanını Kopyalarken Hata oluştu.");

		}

	}

}
