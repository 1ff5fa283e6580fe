/*
 * Shows the bundled onsoz.html asset in a WebView with built-in zoom controls, inside the
 * hakkimizda layout.
 */
package com.veldazo;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class hakkimizda extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.hakkimizda);

		WebView wb = (WebView) findViewById(R.id.webview1);
		wb.loadUrl("file:///android_asset/onsoz.html");
		wb.getSettings().setBuiltInZoomControls(true);
	}
}
