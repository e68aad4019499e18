/*
 * Base URLs for the four server environments that AdServiceApi returns; the test and develop
 * constants hold the same host.
 */
package com.ralsadex.libad.net;

public class AdServiceConfig {

    public static final String SERVICE_FORMAL_HOST = "https://api.example";
    public static final String SERVICE_TEST_HOST = "https://api-dev.example";
    public static final String SERVICE_DEV_HOST = "https://api-dev.example";
    public static final String SERVICE_PRE_HOST = "https://api-pre.example";
}
