package com.calrenix.bomberads;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
