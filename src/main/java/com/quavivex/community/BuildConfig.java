package com.quavivex.community;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
