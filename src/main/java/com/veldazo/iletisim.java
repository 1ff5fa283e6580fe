package com.veldazo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

public class iletisim extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.iletisim);

		WebView wb = (WebView) findViewById(R.id.webview1);
		Intent emailIntent = new Intent(Intent.ACTION_VIEW);
		emailIntent.setData(Uri.parse("mailto:support@example.com"));
		// Opens a mail app on the mailto address. The WebView is never loaded, and this activity
		// stays open behind the mail app. Without a mail app the user is told so.
		try {
			startActivity(emailIntent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "E-posta uygulaması bulunamadı!", Toast.LENGTH_LONG).show();
		}
	}
}
