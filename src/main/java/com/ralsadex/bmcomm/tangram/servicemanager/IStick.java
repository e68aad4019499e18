/*
 * Declares one callback, celling, that receives a boolean stick flag.
 */
package com.ralsadex.bmcomm.tangram.servicemanager;

public interface IStick {
    void celling(boolean stick);
}
