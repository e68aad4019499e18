/*
 * Provides a singleton that sends key codes, text and album-id requests to the connected device
 * and reacts to messages received on the channel. Each outgoing call builds a message object and
 * sends it only when the channel is connected and DeviceManager reports authorization. The
 * sendCodeNN methods are fixed-value wrappers around sendKeyCode, which turns the number into a
 * decimal string command. onAttach registers the receiver and onDetach removes it, so incoming
 * messages are handled only between those calls.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述: [遥控器]
 */
public class RemoteKeyProxy extends BaseProxy {

    private static final String TAG = RemoteKeyProxy.class.getSimpleName();


    private static volatile RemoteKeyProxy instance = null;
    private static final byte[] lock = new byte[0];

    public static RemoteKeyProxy getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = follow(new RemoteKeyProxy());
                }
            }
        }
        return instance;
    }

    /*
   * 回调接口
   */
    public interface ControlListener {

        /**
         * 手机输入文本框
         *
         * @param text
         */
        void onMessage(String text);

        /**
         * 关闭
         */
        void onClose();

    }

    private ControlListener controlListener;
    /**
     * Keyed by the decimal text of the parsed message id, so a key such as "07" never matches:
     * "07" parses to 7 and is looked up as "7".
     */
    private Map<String, MessageHandler> handlers = new HashMap<>();

    private RemoteKeyProxy() {
    }

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Responds to incoming messages
     */
    private MessageChannel.OnReceiveMsgListener receiver = new MessageChannel.OnReceiveMsgListener() {

        @Override
        public void onReceiveMsg(final String protocol) {
            if (protocol == null) {
                return;
            }
            // Fields are separated by ">>". For example, "249>>hello" yields ["249", "hello"], so
            // mid is 249 and onMessage receives "hello".
            String[] array = protocol.split(">>");
            // Any parse failure, such as a non-numeric first field, is caught below and only
            // logged, so one malformed message does not stop later ones.
            try {
                int mid = Integer.parseInt(array[0]);
                MessageHandler messageHandler = handlers.get(mid+"");
                if (messageHandler != null) {
                    // A registered handler receives the whole split array, with the id still in
                    // element 0, and runs before the ControlListener is checked.
                    messageHandler.handle(array);
                }
                // Without a ControlListener, only the handler map is consulted.
                if (controlListener == null) {
                    return;
                }
                if (mid == 249) {
                    // A bare "249" with no second field delivers an empty string instead of
                    // failing.
                    String text = (array.length > 1) ? array[1] : "";
                    controlListener.onMessage(text);
                } else if (mid == 250) {
                    controlListener.onClose();
                }
            } catch (Exception e) {
                Log.e(TAG, "protocol invalid:" + e.getMessage());
            }
        }
    };

    private boolean isControllable() {
        return channel != null && channel.isControllable();
    }

    public void sendCode20() {
        sendKeyCode(20);
    }


    public void sendCode19Or45() {
        // The code sent depends on channel state at call time: 45 when the channel reports
        // controllable, 19 otherwise.
        if (isControllable()) {
            sendKeyCode(45);
        } else {
            sendKeyCode(19);
        }
    }


    public void sendCode(int keyCode) {
        sendKeyCode(keyCode);
    }



    public void sendCode18() {
        sendKeyCode(18);
    }


    public void sendCode21() {
        sendKeyCode(21);
    }

    public void sendCode22() {
        sendKeyCode(22);
    }


    public void sendCode27() {
        sendKeyCode(27);
    }

    public void sendCode28() {
        sendKeyCode(28);
    }

    public void sendCode16() {
        sendKeyCode(16);
    }



    public void sendCode15() {
        sendKeyCode(15);
    }

    public void sendCode11() {
        sendKeyCode(11);
    }

    public void sendCode12() {
        sendKeyCode(12);
    }


    public void sendCode14() {
        sendKeyCode(14);
    }

    public void sendCode13() {
        sendKeyCode(13);
    }

    public void sendCode40() {
        sendKeyCode(40);
    }

    public void sendCode39() {
        sendKeyCode(39);
    }

    public void sendCode23() {
        sendKeyCode(23);
    }

    /**
     * 发送键值码
     *
     * @param keyCode
     */
    public void sendKeyCode(int keyCode) {
        // The key code is sent as its decimal string (20 becomes "20") through the same
        // authorized-send path as every other command.
        sendCommand(keyCode + "");
    }

    /**
     * 发送业务指令
     *
     * @param command
     */
    private void sendCommand(String command) {
        // Dropped silently unless the channel is present, connected and DeviceManager reports
        // authorization.
        if (channel != null&& channel.isConnected()
                && DeviceManager.getInstance().isAuthorized()) {
            ReportCmdMessage iReportCmd=new ReportCmdMessage();
            iReportCmd.command=command;
            this.channel.sendMessage(iReportCmd);
        }
    }

    /**
     * 发送文本
     *
     * @param text
     */
    public void sendText(String text) {
        if (channel != null&& channel.isConnected()
                && DeviceManager.getInstance().isAuthorized()) {
            ReportTextMessage iReportText=new    ReportTextMessage();
            iReportText.text=text;
            this.channel.sendMessage(iReportText);
        }
    }
    /**
     * 收藏当前热播专辑的ID给 点播盒
     */
    public void sendSearch(String albumId) {
        if (channel != null&& channel.isConnected()
                && DeviceManager.getInstance().isAuthorized()) {
            ReportAlbumIdMessage iReportAlbumId=new    ReportAlbumIdMessage();
            iReportAlbumId.albumId=albumId;
            this.channel.sendMessage(iReportAlbumId);
        }
    }
    /**
     * 查询当前热播专辑的ID是否已被点播盒收藏
     * 接收"收藏"消息中携带专辑ID
     *
     * @param albumId 当前播放的专辑ID
     */
    public void sendQuery(String albumId) {
        if (channel != null&& channel.isConnected()
                && DeviceManager.getInstance().isAuthorized()) {
            CheckAlbumIdMessage iReportCheckAlbumId=new  CheckAlbumIdMessage();
            iReportCheckAlbumId.albumId=albumId;
            this.channel.sendMessage(iReportCheckAlbumId);
        }
    }

    @Override
    public void onAttach(MessageChannel controller) {
        super.onAttach(controller);
        // Registers on the inherited channel field, not the controller argument, after
        // super.onAttach has run.
        channel.registerOnReceiveMsgListener(receiver);
    }

    @Override
    public void onDetach(MessageChannel controller) {
        // Unregisters from the passed controller before super.onDetach runs, so removal uses the
        // argument rather than the inherited channel field.
        controller.unRegisterOnReceiveMsgListener(receiver);
        super.onDetach(controller);
    }

    /**
     * Callback type for the handlers map; handle receives the message already split on ">>".
     */
    interface MessageHandler {
        void handle(String[] protocol);
    }

}
