/*
 * Wraps a speech recognizer for dictation. The constructor passes the app id string, obtains the
 * recognizer with an init listener and applies the configuration; start() reapplies the
 * configuration and begins a session with a result listener. Each JSON result is parsed to text
 * and stored under its "sn" field, and the full stored text is rebuilt every time. Only when the
 * last result arrives is that text trimmed and handed to the SpeechCallback, which also receives
 * the speech begin, end and error events.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.iflytek.cloud.RecognizerResult;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音识别工具类
 */
public class IflytekVoiceRecognizer {
    private afn recognizer;
    private Context context;
    /**
     * Declared as a HashMap but built as a LinkedHashMap, so iteration follows insertion order;
     * parseResult relies on this to join segments in the order they arrived.
     */
    private HashMap<String, String> results = new LinkedHashMap<>();
    private String engineType = "cloud";
    /**
     * Holds the return code of the last start call; any non-zero value is reported as an error.
     */
    private int resultCode = 0;

    private SpeechCallback callback;

    /**
     * Setup and configuration run right here in the constructor, so the context must already be
     * usable.
     */
    public IflytekVoiceRecognizer(Context context, SpeechCallback callback) {
        this.context = context;
        this.callback = callback;
        initRecognizer();
    }

    private void initRecognizer() {
        afq.a(context, "appid=YOUR_APP_ID");
        recognizer = afn.a(context, initListener);
        configure();
    }

    /**
     * 初始化配置
     */
    private void configure() {
        recognizer.a("params", null);// 清空参数
        recognizer.a("engine_type", engineType);
        recognizer.a("result_type", "json"); // 设置听写结果格式为json
        // lang is fixed to "mandarin", so only the else branch runs: language zh_cn with accent
        // mandarin.
        String lang = "mandarin";
        if (lang .equals("en_us")) {// 设置语言
            recognizer.a("language", "en_us");
        } else {
            recognizer.a("language", "zh_cn");
            recognizer.a("accent", lang); // 设置语言区域
        }
        recognizer.a("vad_bos", "60000");// 设置最大开始静音时间
        recognizer.a("vad_eos", "60000");// 设置最大结束静音时间
        recognizer.a("asr_ptt", "1"); // 设置标点符号
        recognizer.a("audio_format", "wav");// 设置音频格式
        // The path is built from the app's private files directory.
        recognizer.a("asr_audio_path", context.getFilesDir() + "/iat.wav"); // 设置音频保存路径
        recognizer.a("asr_dwa", "0");
    }

    /**
     * Receives the init status code; the code treats zero as success and routes anything else to
     * showError.
     */
    private afi initListener = new afi() {
        @Override
        public void a(int code) {
            Log.d("IflytekVoice", "SpeechRecognizer init() code = " + code);
            if (code != 0) {
                showError("初始化失败，错误码："+code);
            }
        }
    };

    /**
     * Session listener handed to the recognizer in start(). It forwards events to callback without
     * checking it, so callback must be non-null.
     */
    private afj recognizerListener = new afj() {
        @Override
        public void a() {
            Log.v("IflytekVoice", "onBeginOfSpeech");
            callback.onSpeechBegin();
        }

        @Override
        public void b()
        {
            Log.v("IflytekVoice", "onEndOfSpeech");
            callback.onSpeechEnd();
        }

        @Override
        public void a(RecognizerResult results, boolean isLast)
        {
            Log.d("IflytekVoice", results.a());
            // parseResult runs for every result, not just the last, so each partial segment is
            // stored before the final one arrives.
            String text = parseResult(results, isLast);
            if (isLast) {
                if (text != null && !"".equals(text)) {
                    // Drops the final character of the joined text, so "你好。" becomes "你好". A
                    // one-character text becomes empty and is still delivered.
                    String resultText = text.substring(0, text.length()-1);
                    Log.i("IflytekVoice", "resultText = " + resultText);
                    callback.onResult(resultText);
                } else {
                    Log.v("IflytekVoice", "resultText is empty");
                }
            }
        }

        @Override
        public void a(int volume, byte[] data)
        {
            showError("当前正在说话，音量大小：" + volume);
        }

        @Override
        public void a(afl error)
        {
            Log.w("IflytekVoice", "onError error = " + error);
            // Only the error's description text reaches the callback.
            callback.onError(error.getErrorDescription());
        }

        @Override
        public void a(int eventType, int arg1, int arg2, Bundle obj)
        {

        }
    };

    private void showError(String errorMessage) {
    }

    public void destroy() {
        recognizer.d();
        recognizer.e();
    }

    /**
     * Clears the segments left from the previous session and reapplies the configuration. It then
     * starts listening with recognizerListener; a non-zero return is logged and reported to both
     * showError and callback.onError.
     */
    public void start() {
        Log.i("IflytekVoice", "speechOnStart");
        results.clear();
        if (null == recognizer) {
        }
        configure();
        resultCode = recognizer.a(recognizerListener);
        Log.i("IflytekVoice", "speechOnStart ret = " + resultCode);
        if (resultCode != 0) {
            showError("听写失败,错误码："+resultCode);
            callback.onError("听写失败,错误码："+resultCode);
        }
    }

    public void stop() {
        Log.i("IflytekVoice", "speechOnStop");
        if (null == recognizer) {
            Log.w("IflytekVoice", "mIat = null");
        } else {
            recognizer.b();
        }
    }

    /**
     * Returns "" for a null or empty result. Otherwise the text is stored under the result's "sn"
     * value, replacing any earlier text with the same sn in its original position, and all stored
     * texts are joined in insertion order. For example, sn 1 "你" and sn 2 "好。" give "你好。". A
     * missing sn gives "", and unparsable JSON leaves sn null, which the map accepts as a key.
     */
    private String parseResult(RecognizerResult results, boolean isLast) {
        if (results == null) return "";
        if (results.a() == null || "".equals(results.a())) return "";

        String text = IatJsonParser.parseText(results.a());
        String sn = null;
        try {
            JSONObject resultJson = new JSONObject(results.a());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.results.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : this.results.keySet()) {
            resultBuffer.append(this.results.get(key));
        }
        return resultBuffer.toString();
    }

    /**
     * Receiver of recognition events; onResult gets only the final trimmed text.
     */
    public interface SpeechCallback {
        void onSpeechBegin();

        void onSpeechEnd();

        void onResult(String result);

        void onError(String errorDescription);
    }
}
