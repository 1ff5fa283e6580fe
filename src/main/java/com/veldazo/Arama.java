/*
 * Shows layout_arama as a standalone screen, with no listeners attached.
 */
package com.veldazo;

import android.app.Activity;
import android.os.Bundle;

public class Arama extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_arama);
	}

}
