// Stand-in for the ad service's banner size: the ad service is not rebuilt here (see README).
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
