package com.ralsadex.tcast.roku.model;

import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

/** What ROKUDeviceManager tells its observers about the Roku devices on the network. */
public interface IROKUDeviceObserver {
    void onROUKUDeviceOnline(TCLDeviceInfo deviceInfo);

    void onROKUDeviceOffline(TCLDeviceInfo deviceInfo);

    void onROUKUDeviceAdd(TCLDeviceInfo deviceInfo);

    void onROKUDeviceRemove(TCLDeviceInfo deviceInfo);
}
