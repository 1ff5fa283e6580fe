package com.veldazo;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
