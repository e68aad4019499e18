/*
 * Drives speech recognition and sends the recognized text to the connected device as a query.
 * start checks the connection, shows the tip dialog, sends query "1" and starts the recognizer.
 * stop closes the dialog, sends "2" and stops the recognizer. Each result is sent as "6>>"
 * followed by the text. One shared instance exists per process.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

public class StringVoiceController extends BaseVoiceController {

    private IflytekVoiceRecognizer voiceManager;
    private static StringVoiceController instance;
    protected VoiceTipDialog dialog;

    /**
     * The context is used only on the first call; later calls return the existing instance and
     * ignore their argument.
     */
    public static StringVoiceController getInstance(Context context) {
        if (instance == null) {
            instance = new StringVoiceController(context);
        }
        return instance;
    }

    private IflytekVoiceRecognizer.SpeechCallback listener = new IflytekVoiceRecognizer.SpeechCallback() {
        @Override
        public void onSpeechBegin() {
            Log.i("voicedev","onBeginOfSpeech");
        }

        @Override
        public void onSpeechEnd() {
            Log.i("voicedev","onEndOfSpeech");
        }

        @Override
        public void onResult(String text) {
            Log.i("voicedev","result text = "+text);
            RemoteKeyProxy.getInstance().sendQuery("6>>" + text);
        }

        @Override
        public void onError(String errorocode) {

        }
    };

    private StringVoiceController(Context context) {
        super(context);
        voiceManager = new IflytekVoiceRecognizer(context, listener);
    }

    @Override
    public void start(Context context) {
        Log.i("voicedev","startVoice");
        super.start(context);
        if (voiceManager == null) {
            Log.w("VoiceControlByString", "startVoice voiceManager = " + voiceManager);
        } else {
            // When not connected, nothing is started and the user is sent to the connect screen
            // instead.
            if (ConnectionState.getInstance().isConnected()) {

                dialog = new VoiceTipDialog(context);
                dialog.loadTips();
                RemoteKeyProxy.getInstance().sendQuery("1");
                voiceManager.start();
            } else {
                //转到连接页面
                ConnectLauncher.navigateToConnect(context, false);
            }
        }
    }

    @Override
    public void stop() {
        Log.i("voicedev","stopVoice");
        super.stop();
        if (dialog != null) {
            dialog.dismiss();
        }
        if (voiceManager == null) {
            Log.w("VoiceControlByString", "startVoice voiceManager == null");
        } else {
            RemoteKeyProxy.getInstance().sendQuery("2");
            voiceManager.stop();
        }
    }

    @Override
    public void release() {
        super.release();
        voiceManager.destroy();
    }

    public static boolean isStringVoiceEnabled() {
        String func = DeviceFunctions.getFunctionCode();
        Log.i("VoiceControlByString", "functioncode = " + func);
        // True only for a '3' at index 4. applyFunctionCode also treats that value as voice
        // supported, since it disables voice only for '0' or '2'. For example, code "11113"
        // returns true.
        if (func != null && func.length() > 4 && func.charAt(4) == '3') {
            return true;
        } else {
            return false;
        }
    }
}
