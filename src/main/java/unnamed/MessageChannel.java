package unnamed;

import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;
import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

import android.text.TextUtils;

/**
 * The first generation's message channel: the older proxies' view of the running TV link, one
 * connected TCLDevice of TCLDeviceManager. A message goes out as the device's command
 * ("id>>field>>..."), the way the device layer's own proxies send theirs; each line that the TV
 * sends reaches the registered listeners.
 */
public class MessageChannel {

    /** Hears each line the TV sends, "id>>field>>...". */
    public interface OnReceiveMsgListener extends TCLDevice.IOnReceiveMsgListener {
    }

    private final TCLDevice device;
    /** The TV's eye guard as its last 247 report gave it (1 on, 0 off). */
    private volatile boolean guardOn;

    private final TCLDevice.IOnReceiveMsgListener stateListener = new TCLDevice.IOnReceiveMsgListener() {
        @Override
        public void onReceiveMsg(String msg) {
            String[] data = msg == null ? new String[0] : msg.split(">>");
            if (data.length > 1 && "247".equals(data[0].trim())) {
                guardOn = "1".equals(data[1].trim());
            }
        }
    };

    public MessageChannel(TCLDevice device) {
        this.device = device;
        device.registerOnReceiveMsgListener(stateListener);
    }

    public boolean isConnected() {
        return device.isConnected();
    }

    /** The channel is open while the link is up. */
    public boolean isOpen() {
        return isConnected();
    }

    /** The TV's cast SDK answered the handshake (it named its client type). */
    public boolean isSdkReady() {
        TCLDeviceInfo info = device.getDeviceInfo();
        return isConnected() && info != null && !TextUtils.isEmpty(info.getClientType());
    }

    /** The TV's player is there to take a player report: its SDK answered. */
    public boolean isPlaying() {
        return isSdkReady();
    }

    /** The link reports no sound state: a TV counts as not muted. */
    public boolean isMuted() {
        return false;
    }

    /** A new Linux TV takes the newer key codes (home is 45 there, 19 elsewhere). */
    public boolean isControllable() {
        return device.isNewLinuxTV();
    }

    public boolean isGuardOn() {
        return guardOn;
    }

    public void sendMessage(TCLDevice.TCLCommand message) {
        if (isConnected()) {
            device.sendCommand(message);
        }
    }

    public void registerOnReceiveMsgListener(OnReceiveMsgListener listener) {
        device.registerOnReceiveMsgListener(listener);
    }

    public void unRegisterOnReceiveMsgListener(OnReceiveMsgListener listener) {
        device.unRegisterOnReceiveMsgListener(listener);
    }

    TCLDevice getDevice() {
        return device;
    }
}
