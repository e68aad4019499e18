/*
 * No-op implementation of every network state callback, so a subclass can override only the events
 * it needs.
 */
package unnamed;

public class EmptyAnimationListener implements NetworkUtil.NetworkStateMonitor.NetStateListener {
    @Override
    public void onWifiConnected() {

    }

    @Override
    public void onMobileDisconnected() {

    }

    @Override
    public void onApConnected() {

    }

    @Override
    public void onApDisconnected() {

    }

    @Override
    public void onWifiDisconnected() {

    }

    @Override
    public void onMobileConnected() {

    }
}
