/*
 * BusEvent subtype holding one public success flag, given in the constructor and writable
 * afterwards.
 */
package com.ralsadex.tcast.allnet.watchingfocus.bus.event;

import com.ralsadex.tcast.allnet.watchingfocus.bus.BusEvent;

public class DPLiveInitEvent extends BusEvent{

    public boolean isSuccess;

    public DPLiveInitEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
