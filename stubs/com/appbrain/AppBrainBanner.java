// Stand-in for the ad service's banner view: an empty view that requests no ad (see README).
package com.appbrain;

import android.content.Context;
import android.view.View;

public class AppBrainBanner extends View {
	public AppBrainBanner(Context context) {
		super(context);
	}

	public void requestAd() {
	}
}
