/*
 * Holds fixed values for a release build: the application id, version name and code, an empty
 * flavor and a false debug flag.
 */
package com.calnelia.dcw;

/**
 * Build configuration constants.
 */
public final class AppBuildConfig {
    public static final String APPLICATION_ID = "com.calnelia.dcw";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "2.8.8";
    public static final int VERSION_CODE = 288;
    public static final String FLAVOR = "";
    public static final boolean DEBUG = false;
}
