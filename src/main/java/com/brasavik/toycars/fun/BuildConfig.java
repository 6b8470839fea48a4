package com.brasavik.toycars.fun;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.brasavik.toycars.fun";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 233331601;
    public static final String VERSION_NAME = "23.3.33";
}
