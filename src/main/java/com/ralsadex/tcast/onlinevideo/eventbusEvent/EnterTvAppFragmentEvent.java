package com.ralsadex.tcast.onlinevideo.eventbusEvent;

/**
 * Asks the main screen to open the TV-app page; carries the code of the place it came from.
 */
public class EnterTvAppFragmentEvent {
    private int fromWhich;

    public EnterTvAppFragmentEvent(int fromWhich) {
        this.fromWhich = fromWhich;
    }

    public int getFromWhich() {
        return fromWhich;
    }
}
