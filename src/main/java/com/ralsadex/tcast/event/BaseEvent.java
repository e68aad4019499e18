package com.ralsadex.tcast.event;

/** An event of the app's event bus, told apart by its id within its class. */
public class BaseEvent {
    private int eventId;

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }
}
