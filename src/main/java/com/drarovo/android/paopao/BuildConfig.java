package com.drarovo.android.paopao;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.soltebex.android.blueworld";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "default";
    public static final int VERSION_CODE = 407101;
    public static final String VERSION_NAME = "407.101";
}
