package com.ralsadex.bmcomm.bean;

/**
 * The room (location) that the user chose for a device, handed to the device listeners.
 */
public class LocationEventBusBean {
}
