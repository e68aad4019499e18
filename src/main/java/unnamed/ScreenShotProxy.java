/*
 * Provides a singleton that asks the device for a screen capture and reports its progress to one
 * ShotPicListener. When the channel is connected and authorized, startListening registers the
 * message listener and sends a DoScreenShotMessage. Replies with id 225 are then decoded by
 * handleMessage into onShot, onPicSaved, onShotFailed or onShotCancelled. Replies go straight to
 * whatever listener setListener stored at that moment. onDetach removes the message listener.
 */
package unnamed;

import android.util.Log;

/**
 * 功能描述: [交互标记入口]
 */
public class ScreenShotProxy extends  BaseProxy {

    /**
    * 触发截屏回调接口
    */
    public interface ShotPicListener{
        /**
        * 当触发截屏动作时
        */
        void onShot();
        /**
        *截屏完成 保存成功 保存路径
        */
        void onPicSaved( String localPath);
        /*
        * 保存失败
        */
        void onShotFailed();
        /*
        * 手动完成,取消保存
        */
        void onShotCancelled();
    }

    private ShotPicListener listener;

    /**
     * 交互标记的实例
     */
    private static volatile ScreenShotProxy instance = null;
    private static final byte[] lock = new byte[0];




    private ScreenShotProxy(){ }

    public static ScreenShotProxy getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = follow(new ScreenShotProxy());
                }
            }
        }
        return instance;
    }


    /**
     * 通道广播接收者
     */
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
        // At least an id and a type field are needed; a bare "225" is ignored.
        if (array.length < 2) {
            return;
        }
        try {
            int mid = Integer.valueOf(array[0]);
            switch (mid) {
                case 225:
                    // The second field selects the event. For example, "225>>0>>p" gives
                    // onPicSaved("p") and "225>>2" gives onShotFailed; any type outside 0 to 3
                    // produces no callback.
                    int msgType = Integer.valueOf(array[1]);
                    if (msgType == 0) {
                        // A saved event without a third field produces no callback at all.
                        if (array.length > 2) {
                            String path = array[2];
                            listener.onPicSaved(path);
                        }
                    } else if (1 == msgType) {//触发截屏动作
                        listener.onShot();
                    } else if (2 == msgType) {//失败
                        listener.onShotFailed();
                    } else if (3 == msgType) {//完成,取消保存
                        listener.onShotCancelled();
                    }
                    break;
            }
        } catch (Exception e) {
            // Number format errors and exceptions thrown from the listener callbacks are both
            // caught and only logged here.
            Log.e("TCLShotPicProxy", "protocol invalid:" + e.getMessage());
        }
    }


    /**
     * 开始监听截屏回调
     * 回调接口
     * 要求：1.需要设备已在线
     * 2.需要已经授权注册点播盒
     */
    public void  startListening(){
        if (channel != null&& channel.isConnected()
                && DeviceManager.getInstance().isAuthorized()) {
            // Registration happens here rather than in onAttach, so received messages are
            // processed only after startListening has succeeded once.
            channel.registerOnReceiveMsgListener(this.msgListener);
            DoScreenShotMessage iReportDoScreenShot =new DoScreenShotMessage();
            this.channel.sendMessage(iReportDoScreenShot);
        }
    }
    @Override
    public void onDetach(MessageChannel connection) {
        // super.onDetach runs first, so unregistering uses whatever channel value remains after
        // it.
        super.onDetach(connection);
        if ( msgListener != null) {
            if (channel != null) {
                channel.unRegisterOnReceiveMsgListener(msgListener);
            }
        }
    }

    /*
    * 触发截屏回调接口
    */
    public void   setListener(ShotPicListener listener) {
       this.listener=listener;
    }
}
