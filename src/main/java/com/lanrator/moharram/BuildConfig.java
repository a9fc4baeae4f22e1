package com.lanrator.moharram;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
