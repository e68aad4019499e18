package com.ralsadex.tcast.category.tchannel.data.event;

/**
 * Posted on the event bus when the TV channel page is to load again (e.g. another TV connected).
 */
public class RefreshTChannelEvent {
}
