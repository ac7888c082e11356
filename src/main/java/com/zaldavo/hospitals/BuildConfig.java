package com.zaldavo.hospitals;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
