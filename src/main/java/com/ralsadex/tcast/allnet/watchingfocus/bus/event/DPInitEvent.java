/*
 * BusEvent subtype carrying a single public, mutable success flag set at construction.
 */
package com.ralsadex.tcast.allnet.watchingfocus.bus.event;

import com.ralsadex.tcast.allnet.watchingfocus.bus.BusEvent;

public class DPInitEvent extends BusEvent {
    public boolean isSuccess;

    public DPInitEvent(boolean isSuccess){
        this.isSuccess = isSuccess;
    }
}
