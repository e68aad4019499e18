/*
 * Gives each row an int type code; BaseWrapper implements it with its constants.
 */
package com.ralsadex.tcast.appinstall.recommend.model;

public interface TypedWrapper {
    public int type();
}
