/*
 * Passes the fixed value 64 to the BaseWrapper constructor and adds nothing else.
 */
package com.ralsadex.tcast.home.essence.wrappercollection.wrapperbeans;

public class AdsWrapper extends BaseWrapper {

    public AdsWrapper() {
        super(64);
    }
}
