/*
 * Callback contract through which an implementer receives BusEvent objects in onBusEvent.
 */
package com.ralsadex.tcast.allnet.watchingfocus.bus;

public interface IBusListener {
    void onBusEvent(BusEvent event);
}
