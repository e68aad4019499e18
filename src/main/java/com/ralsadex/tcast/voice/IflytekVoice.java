/*
 * Wraps a cloud speech-to-text recognizer for Android. The constructor sets up the SDK and the
 * recognizer. speechOnStart clears earlier text, reapplies the parameters and opens a listening
 * session, and speechOnStop ends capture. Recognizer callbacks are passed on to the IVoiceResult
 * callback. Partial result fragments are stored by their sn field and joined, and the last
 * fragment triggers delivery of the joined text minus its final character. speechOnDestory cancels
 * and releases the recognizer.
 */
package com.ralsadex.tcast.voice;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音识别功能，云平台转换
 */
public class IflytekVoice {
    protected static final String TAG = "IflytekVoice";
    private SpeechRecognizer mIat;
    private Context mContext;
    /**
     * Maps each fragment's sn to its text; the linked map keeps insertion order, so joining the
     * values follows arrival order.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    private IVoiceResult resultCallback;

    private static final String APPID = "appid=YOUR_APP_ID";
    private String mEngineType = "cloud";
    /**
     * Holds the code returned by the latest startListening call; 0 means success.
     */
    private int ret = 0; // 函数调用返回值

    public IflytekVoice(Context context, IVoiceResult callback) {
        mContext = context;
        resultCallback = callback;
        initSpeechRec();
    }

    /**
     * 初始化
     */
    private void initSpeechRec() {
        // The SDK utility is created before the recognizer, which depends on it.
        SpeechUtility.createUtility(mContext, APPID);
        // 使用SpeechRecognizer对象，可根据回调消息自定义界面；
        mIat = SpeechRecognizer.createRecognizer(mContext, mInitListener);
        setSpeechParam();
    }

    /**
     * 参数设置
     */
    private void setSpeechParam() {
        // If the recognizer is null, no parameters are set, and the start and stop calls return
        // early the same way.
        if (mIat == null) {
            return;
        }
        // 清空参数
        mIat.setParameter("params", null);
        // 设置听写引擎
        mIat.setParameter("engine_type", mEngineType);
        // 设置返回结果格式
        mIat.setParameter("result_type", "json");
        mIat.setParameter("language", "zh_cn");
        mIat.setParameter("accent", "mandarin");
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter("vad_bos", "60000");
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter("vad_eos", "60000");
        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter("asr_ptt", "1");
        // 设置音频保存格式和路径
        mIat.setParameter("audio_format", "wav");
        // Session audio is written under the app's private files directory.
        mIat.setParameter("asr_audio_path", mContext.getFilesDir() + "/iat.wav");
        // 设置听写结果是否动态修正
        mIat.setParameter("asr_dwa", "0");
    }

    /**
     * 初始化监听器。
     */
    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.d(TAG, "SpeechRecognizer init() code = " + code);
            // A failed init is only logged here; mIat is still kept and used.
            if (code != 0) {
                showTip("初始化失败，错误码：" + code);
            }
        }
    };
    /**
     * 听写监听器。
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {
        @Override
        public void onBeginOfSpeech() {
            Log.v(TAG, "onBeginOfSpeech");
            resultCallback.onBeginOfSpeech();
        }

        @Override
        public void onError(SpeechError error) {
            Log.w(TAG, "onError error = " + error);
            // Errors reach the caller only as the description text.
            resultCallback.transferFailed(error.getErrorDescription());
        }

        @Override
        public void onEndOfSpeech() {
            Log.v(TAG, "onEndOfSpeech");
            resultCallback.onEndOfSpeech();
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            Log.d(TAG, results.getResultString());
            String text = printResult(results, isLast);

            // Earlier fragments only update mIatResults; the caller gets one result per session,
            // when isLast is true.
            if (isLast) {
                // Example: fragments "你好" (sn 1) and "世界。" (sn 2) join to "你好世界。", so "你好世界" is
                // delivered; with punctuation on (asr_ptt 1) the dropped character is the ending
                // mark.
                if (text != null && !"".equals(text)) {
                    // 去掉最后一个字符（结尾的标点）
                    String resultText = text.substring(0, text.length() - 1);
                    Log.i(TAG, "resultText = " + resultText);
                    resultCallback.result(resultText);
                } else {
                    Log.v(TAG, "resultText is empty");
                }
            }
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            showTip("当前正在说话，音量大小：" + volume);
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    private void showTip(final String str) {

    }


    /**
     * 释放会话
     */
    public void speechOnDestory() {
        if (mIat == null) {
            return;
        }
        // Any active session is cancelled before the recognizer is released.
        mIat.cancel();
        mIat.destroy();
    }

    /*
     * 开启听写
     */
    public void speechOnStart() {
        Log.i(TAG, "speechOnStart");
        // The text is cleared before the null check, so old fragments never leak into a new
        // session.
        mIatResults.clear();
        if (mIat == null) {
            return;
        }
        // Parameters are applied again on every start.
        setSpeechParam();

        ret = mIat.startListening(mRecognizerListener);
        Log.i(TAG, "speechOnStart ret = " + ret);
        if (ret != 0) {
            showTip("听写失败,错误码：" + ret);
            // A failed start is reported through transferFailed, the same path as recognizer
            // errors.
            resultCallback.transferFailed("听写失败,错误码：" + ret);
        }
    }

    /*
     * 停止听写
     */
    public void speechOnStop() {
        Log.i(TAG, "speechOnStop");
        if (mIat == null) {
            Log.w(TAG, "mIat = null");
            return;
        }
        mIat.stopListening();
    }

    /**
     * Returns the joined text of all fragments so far, or "" for a null or empty result.
     */
    private String printResult(RecognizerResult results, boolean isLast) {
        String sn = null;
        if (results == null) {
            return "";
        }
        if (results.getResultString() == null || "".equals(results.getResultString())) {
            return "";
        }
        String text = JsonParser.parseIatResult(results.getResultString());

        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // If the JSON does not parse, sn stays null, and the fragment is stored under the null
            // key, which the map allows.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A repeated sn replaces the earlier text but keeps its first position.
        mIatResults.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        return resultBuffer.toString();
    }

    /**
     * Receives session events and either the final text or an error description.
     */
    public interface IVoiceResult {
        public void result(String text);

        public void transferFailed(String err);

        public void onBeginOfSpeech();

        public void onEndOfSpeech();
    }


}
