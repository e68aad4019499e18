package com.ralsadex.tcast.onlinevideo.eventbusEvent;

/**
 * Asks the TV-app page to hide itself.
 */
public class HideTvAppFragmentEvent {
}
