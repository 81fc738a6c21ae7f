package com.zallalin.Chimpact3W.i360;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
