package com.ralsadex.tcast.roku.sdk;

import com.ralsadex.tcast.roku.model.IROKUDeviceObserver;

/** Holds the Roku device observers and passes each device event on to all of them. */
public abstract class ROKUObservable implements IROKUDeviceObserver {
    public abstract void register(IROKUDeviceObserver observer);

    public abstract void unRegister(IROKUDeviceObserver observer);
}
