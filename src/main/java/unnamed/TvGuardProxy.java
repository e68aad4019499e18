/*
 * Provides a singleton that tracks the device's eye-protection feature. It sends on, off, mode and
 * configuration-request messages and turns incoming status messages into callbacks for any number
 * of GuardListeners. The message listener is registered in onAttach and removed in onDetach, which
 * also clears the cached start and end times. handleMessage decodes id 247 into an enabled flag
 * and id 248 into a time range. Each dispatch copies the listener list and posts one callback per
 * listener to the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TvGuardProxy extends BaseProxy {
    /**
     * 点播盒护眼回调
     */
    public interface GuardListener {
        /*
        * 护眼时间回调
        *
        * @param startTime 开始时间
        * @param endTime 结束时间
        */
        void onTimesChanged(long startTime, long endTime);
        /**
         * @param on true：护眼开启，false：护眼关闭
         */
        void onEnabledChanged(boolean on);
    }

    /**
     * 点播盒护眼回调的适配
     */
    public static class GuardListenerAdapter implements GuardListener{

        @Override
        public void onTimesChanged(long startTime, long endTime) {

        }

        @Override
        public void onEnabledChanged(boolean on) {

        }
    }


    private static volatile TvGuardProxy instance = null;
    private static final byte[] lock = new byte[0];

    private TvGuardProxy() {

    }

    public static TvGuardProxy getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = follow(new TvGuardProxy());
                }
            }
        }
        return instance;
    }

    private List<GuardListener> listeners = new ArrayList<>();
    /**
     * Holds the last time range received. It is re-sent when a 248 message carries no new range
     * and is zeroed on detach.
     */
    private long startTime, endTime;
    /**
     * Main-looper handler, so every GuardListener callback runs on the UI thread whichever thread
     * delivered the message.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private MessageChannel.OnReceiveMsgListener msgListener = new MessageChannel.OnReceiveMsgListener() {
        public void onReceiveMsg(String data) {
            handleMessage(data);
        }
    };

    private void handleMessage(String data) {
        if (data == null) {
            return;
        }
        String[] array = data.split(">>");
        if (array.length < 2) {
            return;
        }
        try {
            switch (Integer.valueOf(array[0])) {
                case 247:
                    // Input FormatUtil cannot parse yields -1, which skips dispatch. Any other
                    // number is accepted, and only 1 means enabled, so "247>>2" reports disabled.
                    int open = FormatUtil.parseIntOrDefault(array[1], -1);//0为关,1为开
                    if (-1 != open) {
                        dispatchEnabled(1 == open);
                    }
                    break;
                case 248:
                    // Needs the id, flag, start and end fields; with three or fewer fields nothing
                    // is dispatched.
                    if (array.length > 3) {
                        // When HexUtils.parseInt gives 1, the cached times are replaced, with 0 as
                        // the default passed to parseLong. Any other flag re-dispatches the cached
                        // pair, so "248>>0>>5>>9" reports the previous values, not 5 and 9.
                        if (1 == HexUtils.parseInt(array[1]))
                        {
                            this.startTime = FormatUtil.parseLong(array[2], 0L);
                            this.endTime =  FormatUtil.parseLong(array[3], 0L);
                        }
                        dispatchTimes(this.startTime, this.endTime);
                    }
                    break;
            }
        } catch (Exception e) {
            Log.e("TCLTVGuardProxy", "protocol invalid:" + e.getMessage());
        }
    }

    private void dispatchTimes(final long startTime, final long endTime) {
        int size = listeners.size();
        if (size > 0) {
            // The listeners are copied into an array and the loop walks that copy instead of the
            // live list.
            GuardListener[] array = new GuardListener[size];
            listeners.toArray(array);
            synchronized (TvGuardProxy.class) {
                for (int i = 0; i < array.length; i++) {
                    final GuardListener listener = array[i];
                    // Each listener gets its own posted Runnable, so callbacks run later, in
                    // posting order, on the main thread after this method returns.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onTimesChanged(startTime, endTime);
                        }
                    });
                }
            }
        }
    }

    private void dispatchEnabled(final boolean enabled) {
        int size = listeners.size();
        if (size > 0) {
            GuardListener[] array = new GuardListener[size];
            listeners.toArray(array);
            synchronized (TvGuardProxy.class) {
                for (int i = 0; i < array.length; i++) {
                    final GuardListener listener = array[i];
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onEnabledChanged(enabled);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onDetach(MessageChannel connection) {
        super.onDetach(connection);
        // Cached times are cleared so that a later 248 message without a new range reports zeros,
        // not stale values.
        resetTimes();
        if (channel != null && msgListener != null) {
            channel.unRegisterOnReceiveMsgListener(msgListener);
        }
    }

    @Override
    public void onAttach(MessageChannel controller) {
        super.onAttach(controller);
        // Registers on the inherited channel once super.onAttach has run; nothing is registered if
        // that field is null.
        if (channel != null && msgListener != null) {
            channel.registerOnReceiveMsgListener(msgListener);
        }
    }

    private void resetTimes() {
        this.startTime = 0;
        this.endTime = 0;
    }

    /**
     * 获取点播护眼是否开启
     * @return true 开启, false 关闭
     */
    public boolean isGuardOn() {
        // Returns false when the channel is not connected, whatever the channel itself would
        // report.
        return (channel != null && channel.isConnected()) ? channel.isGuardOn() : false;
    }

    /**
     * 开启点播盒护眼
     * 要求：1.需要设备已在线
     *      2.需要已经授权注册点播盒
     */
    public void sendGuardOn() {
        if (channel != null
                && channel.isConnected() && DeviceManager.getInstance().isAuthorized()) {
            EyesProtectMessage iEyesProtectAdd =new EyesProtectMessage();
            // sendGuardOn uses operation 0, sendGuardOff 1 and sendGuardMode 2. All three require
            // a connected channel and authorization, and otherwise send nothing.
            iEyesProtectAdd.setOperation(0);
            channel.sendMessage(iEyesProtectAdd);
        }
    }

    /**
     * 关闭点播盒护眼
     * 要求：1.需要设备已在线
     *      2.需要已经授权注册点播盒
     */

    public void sendGuardOff() {
        if (channel != null
                && channel.isConnected() && DeviceManager.getInstance().isAuthorized()) {
            EyesProtectMessage iEyesProtectDelete =new EyesProtectMessage();
            iEyesProtectDelete.setOperation(1);
            channel.sendMessage(iEyesProtectDelete);
        }
    }

    /**
     * 设置点播盒护眼模式
     * 要求：1.需要设备已在线
     *      2.需要已经授权注册点播盒
     */
    public void sendGuardMode() {
        if (channel != null
                && channel.isConnected() && DeviceManager.getInstance().isAuthorized()) {
            EyesProtectMessage iEyesProtectDelete=new  EyesProtectMessage();
            iEyesProtectDelete.setOperation(2);
            channel.sendMessage(iEyesProtectDelete);
        }
    }

    /**
     * 请求点播盒护眼配置
     * 要求：1.需要设备已在线
     *      2.需要已经授权注册点播盒
     */
    public void sendGuardRequest() {
        if (channel != null
                && channel.isConnected() && DeviceManager.getInstance().isAuthorized()) {
            EyesProtectConfigMessage iReportEyesProtecConfig =new EyesProtectConfigMessage();
            iReportEyesProtecConfig.setValue(1);
            channel.sendMessage(iReportEyesProtecConfig);
        }
    }

    /**
     * 注入回调监听
     * @param listener
     */
    public void registerResultListener(GuardListener listener) {
        synchronized (TvGuardProxy.class) {
            // Duplicate registration is ignored; membership is decided by the listener's equals.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    /**
     * 去除回调监听
     * @param listener
     */
    public void unRegisterResultListener(GuardListener listener) {
        synchronized (TvGuardProxy.class) {
            // Removing a listener that was never registered changes nothing.
            if (listeners.contains(listener)) {
                listeners.remove(listener);
            }
        }
    }
}
