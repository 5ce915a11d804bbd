package com.dd.wyzuan;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
