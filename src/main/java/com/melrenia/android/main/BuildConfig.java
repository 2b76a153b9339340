package com.melrenia.android.main;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
