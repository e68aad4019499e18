/*
 * Declares a single int getter, getOffset, for implementers to supply.
 */
package com.ralsadex.bmcomm.tangram.servicemanager;

public interface IRefreshOffset {
    int getOffset();
}
