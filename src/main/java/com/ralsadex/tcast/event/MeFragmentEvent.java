/*
 * Event ids for the Me screen, plus a factory that builds a new event carrying the given id.
 */
package com.ralsadex.tcast.event;

public class MeFragmentEvent extends BaseEvent{

    public static final int GET_E_MANUAL_SUCCESS = 1;
    public static final int GET_FUNCODE_DATA_SUCCESS = 2;

    public static MeFragmentEvent getInstance(int eventId){
        MeFragmentEvent event = new MeFragmentEvent();
        event.setEventId(eventId);
        return event;
    }
}
