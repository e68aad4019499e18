package com.ralsadex.tcast.onlinevideo.eventbusEvent;

/**
 * Posted when the TV's app list changed (an app installed or removed), so the app lists reload.
 */
public class AppsListDataChangeEvent {
}
