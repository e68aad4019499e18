package com.ralsadex.bmcomm;

/**
 * Build constants of the mall common module: a release build against the production hosts. Not
 * final: the developer backdoor (libbackdoor.BackDoorUtils) switches them at run time.
 */
public final class BuildConfig {
    public static boolean LOG_DEBUG = false;
    /** 0 production, 1 test, 2 pre-release, 3 development. */
    public static int HOST_TYPE = 0;
}
