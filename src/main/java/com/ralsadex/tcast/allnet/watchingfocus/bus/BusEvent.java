package com.ralsadex.tcast.allnet.watchingfocus.bus;

/**
 * Base of the events that the watching-focus bus hands to its listeners (IBusListener).
 */
public class BusEvent {
}
