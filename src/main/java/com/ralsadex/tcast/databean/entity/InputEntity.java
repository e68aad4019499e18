package com.ralsadex.tcast.databean.entity;

/**
 * The TV's input-helper message (type 267): whether the TV has an input field open for the phone
 * to type into.
 */
public class InputEntity {
    private boolean available;

    public boolean isAvailable() {
        return available;
    }
}
