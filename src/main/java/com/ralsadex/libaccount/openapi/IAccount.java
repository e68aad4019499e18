/*
 * Empty marker type bounding the API objects that AccountBuilder.getApi returns.
 */
package com.ralsadex.libaccount.openapi;

public interface IAccount {
}
