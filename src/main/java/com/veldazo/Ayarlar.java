/*
 * The settings screen that the menus start with com.veldazo.AYARLAR: the reader's text size, kept
 * under the "tefsiryaziboyut" preference that KitapIcerik reads.
 */
package com.veldazo;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class Ayarlar extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.ayar);
	}
}
