/*
 * Gives the seven network state callbacks empty bodies, so a subclass overrides only the events it
 * needs and any event it leaves alone does nothing.
 */
package com.ralsadex.tcast.middleware.tcast.network;

import com.ralsadex.tcast.middleware.tcast.utils.SystemHelp;

public class BaseOnNetStateChangedListener implements SystemHelp.NetworkStateMonitor.OnNetStateChangedListener {

    public void onWifiConnected() {

    }

    public void onWifiDisconnected() {

    }

    public void onMobileConnected() {

    }

    public void onMobileDisconnected() {

    }

    public void onAPConnected(){

    }

    public void onAPDisconnected(){

    }

    public void onNetWorkConnected(){

    }

}
