/*
 * A voice backend that recognizes speech on the phone and sends the recognized text to the
 * connected device. startVoice sends "1" and then starts recognition, and stopVoice sends "2" and
 * then stops it. Each recognized result is forwarded with the prefix "6>>".
 */
package com.ralsadex.tcast.remotecontrol;

import android.content.Context;
import android.util.Log;

import com.ralsadex.tcast.middleware.tcast.utils.SearchDeviceService;
import com.ralsadex.tcast.util.SkipHelper;
import com.ralsadex.tcast.voice.IflytekVoice;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.TCLRemoteControlProxy;

public class VoiceControlByString extends VoiceControl {
    private static final String TAG = VoiceControlByString.class.getSimpleName();
    private static final char VOICE_SUPPORT_TEXT = '3';//功能码第4位为'3'表示支持文字语音
    private IflytekVoice voiceManager;

    public VoiceControlByString(Context context) {
        super(context);
        // voiceListener is a field initializer, so it has already run and is non-null when the
        // constructor body passes it in.
        voiceManager = new IflytekVoice(context, voiceListener);
    }

    /**
     * 开始讯飞识别
     */
    @Override
    public void startVoice(Context context) {
        Log.i("VoiceDebug","startVoice");
        super.startVoice(context);
        if (voiceManager == null) {
            Log.w(TAG, "startVoice voiceManager = " + voiceManager);
            return;
        }
        // If no device is connected, nothing is sent and the user is taken to the connection page.
        if (TCLDeviceManager.getInstance().isConnected()) {
            TCLRemoteControlProxy.getInstance().sendVoiceRecordString("1");
            voiceManager.speechOnStart();
        } else {
            SkipHelper.skipConnectPage(context,false);
        }
    }

    @Override
    public void stopVoice() {
        Log.i("VoiceDebug","stopVoice");
        super.stopVoice();
        if (voiceManager == null) {
            Log.w(TAG, "startVoice voiceManager == null");
            return;
        }
        TCLRemoteControlProxy.getInstance().sendVoiceRecordString("2");
        voiceManager.speechOnStop();
    }

    @Override
    public void destroy() {
        super.destroy();
        voiceManager.speechOnDestory();
    }

    private IflytekVoice.IVoiceResult voiceListener = new IflytekVoice.IVoiceResult() {
        @Override
        public void onBeginOfSpeech() {
            Log.i("VoiceDebug","onBeginOfSpeech");
        }

        @Override
        public void onEndOfSpeech() {
            Log.i("VoiceDebug","onEndOfSpeech");
        }

        @Override
        public void result(String s) {
            Log.i("VoiceDebug","result text = " + s);
            // For example, a recognized result "hello" is sent as "6>>hello".
            TCLRemoteControlProxy.getInstance().sendVoiceRecordString("6>>"+s);
        }

        @Override
        public void transferFailed(String s) {

        }
    };

    /**
     * 用于判断是否支持文字讯飞搜索
     */
    public static boolean supportVoiceByString() {
        String functioncode = SearchDeviceService.getFunctionCode();
        Log.i(TAG,"functioncode = " + functioncode);
        // The check needs more than four characters and '3' at index 4. For example, "0000312"
        // passes, while "0003" fails on length.
        return  (functioncode != null && functioncode.length() > 4 && functioncode.charAt(4) == VOICE_SUPPORT_TEXT);
    }
}
