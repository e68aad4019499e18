/*
 * Base class apps extend for self-upgrade callbacks, adding two deprecated no-op install hooks to
 * IQuiteListener.
 */
package com.ralsadex.upgrade.sdk.updateself;

import com.ralsadex.commonupdate.update.listener.IQuiteListener;

public abstract class UpgradeSelfCallback implements IQuiteListener {
    @Deprecated
    public void onStartInstall(){}
    @Deprecated
    public void onInstallFailed(){}


}
