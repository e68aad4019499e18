/*
 * Sends remote key presses through the device's infrared emitter. A single shared instance wraps
 * the system ConsumerIrManager. sendRemoteKey checks for an emitter, asks RcaPattern for the frame
 * built from TCL_USER_CODE and the key's command byte, and transmits that frame on a 38000 Hz
 * carrier.
 */
package com.ralsadex.tcast.remotecontrol.manager;

import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.util.Log;

import java.util.Arrays;

/***
 * 类描述：TCL 遥控器数据
 *
 */
public class TCLConsumerIrManager {
    private static String TAG = TCLConsumerIrManager.class.getSimpleName();
    /** 遥控器厂商标识**/
    private static int TCL_USER_CODE;
    private ConsumerIrManager irManager;
    private static volatile TCLConsumerIrManager instance;

    /**
     * 私有化构造类
     */
    private TCLConsumerIrManager (Context context) {
        // Uses the application context so the long-lived singleton does not keep the caller's
        // Activity alive.
        irManager = (ConsumerIrManager) context.getApplicationContext().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * TCLConsumerIrManager 单例
     */
    public static TCLConsumerIrManager getInstance(Context context){
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check stops two racing threads from both constructing. A context passed after the
        // first call is ignored.
        if(instance == null){
            synchronized (TCLConsumerIrManager.class){
                if(instance == null){
                    instance = new TCLConsumerIrManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 判断是否支持设备
     */
    public boolean hasIrEmitter() {
        // getSystemService can return null where the service is absent, and that case counts as
        // having no emitter.
        if(irManager == null){
            return false;
        }

        return irManager.hasIrEmitter();
    }

    /**
     * 根据遥控器的key发送红外信号,需要TCL_USER_CODE，key
     * @param key
     */
    public void sendRemoteKey(TCL_REMOTE_KEY key ){
        // Without an emitter the key is only logged, and the caller gets no error.
        if(hasIrEmitter()) {
            transmit(38000, RcaPattern.buildPattern(TCL_USER_CODE, key.getKey()));
        } else{
            Log.e(TAG ,"the consumerIrManage is not support.");
        }
    }

    /**
     * 发送的数据格式：数组
     * @param carrierFrequency 载波频率，以Hz为单位,采用38KHz
     * @param pattern
     */
    private void  transmit(int carrierFrequency,  int[] pattern) {
        Log.i(TAG, "transmit code: " + Arrays.toString(pattern));
        // Not guarded here; it is reached only through sendRemoteKey, which checks hasIrEmitter
        // first.
        irManager.transmit(carrierFrequency,  pattern);
    }

    /**
     * 类描述：遥控器命令键值对
     */
    public enum TCL_REMOTE_KEY{

        /**
         * Each value is the command byte passed to buildPattern, which sends it together with its
         * complement, using only its low 8 bits.
         */
        POWER(0xd5),

        HOME(0xf7),

        EXIT(0xf9),

        VOLADD(0xd0),

        VOLREDUCE(0xd1),

        MUTE(0xc0),

        LEFT(0xa9),

        RIGHT(0xa8),

        DOWN(0xa7),

        UP(0xa6),

        OK(0x0b),

        MENU(0x62),

        SOURCE(0x5c),

        SETTING(0x30);

        private int key;

        TCL_REMOTE_KEY(int key){
            this.key = key;
        }

        public int getKey(){
            return key;
        }
    }
}
