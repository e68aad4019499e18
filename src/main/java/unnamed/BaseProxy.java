package unnamed;

import com.ralsadex.tcastsdk.mediacontroller.IProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/**
 * A first-generation proxy: it follows the TV link of TCLDeviceManager (added there once it is
 * made) and gets the link's MessageChannel as the TV comes and goes. The channel stays set after a
 * disconnect (its isConnected then answers false), so subclasses can still take their listeners
 * off it.
 */
public abstract class BaseProxy extends ConnectionCallback implements IProxy {

    protected MessageChannel channel;

    /** Has the proxy follow the TV link from now on; returns it. */
    protected static <T extends BaseProxy> T follow(T proxy) {
        TCLDeviceManager.getInstance().addProxy(proxy);
        return proxy;
    }

    @Override
    public void onDeviceConnected(TCLDevice device) {
        MessageChannel connection = new MessageChannel(device);
        onAttach(connection);
        onConnect(connection);
    }

    @Override
    public void onDeviceDisconnected(TCLDevice device) {
        MessageChannel connection = channel != null && channel.getDevice() == device ? channel : new MessageChannel(device);
        onDisconnect(connection);
        onDetach(connection);
    }

    @Override
    public void onAttach(MessageChannel connection) {
        channel = connection;
    }

    @Override
    public void onDetach(MessageChannel connection) {
    }

    @Override
    protected void onCommand(MessageChannel connection, int severity, String command) {
    }

    @Override
    protected void onConnect(MessageChannel connection) {
    }

    @Override
    protected void onDisconnect(MessageChannel connection) {
    }
}
