package com.ralsadex.tvbacksdk.component.protocol;

import android.text.TextUtils;
import android.util.Log;

/**
 * Version 101 of the TV-back protocol, for one function (e.g. 228, the short-video share): builds its
 * commands and hands each answer of the TV to the callback.
 */
public class TVBackProtocolV100 extends TVBackProtocol implements IMessageHandler {
    public static final int PROTOCOL_VERSION = 101;
    public static final int CMD_VERSION = 16;
    public static final int FUNC_START = 1;
    public static final int FUNC_INIT = 2;
    public static final int FUNC_HEARTBEAT = 255;

    private final TVBackProtocolCallback mCallback;
    private int mFunctionCode;
    private int mMode = 1;

    public TVBackProtocolV100(TVBackProtocolCallback callback) {
        mCallback = callback;
    }

    /** "type>>cmd", e.g. the heartbeat of function 228: "228>>255". */
    public static String getCmdStr(int type, int cmd) {
        return joinCodes(type, cmd);
    }

    public void setFunctionCode(int functionCode) {
        mFunctionCode = functionCode;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    /** The init command of the function: "code>>2>>mode". */
    public String getInitCmd() {
        return joinCodes(mFunctionCode, FUNC_INIT, mMode);
    }

    /** The start command of the function: "code>>1". */
    public String getStartCmd() {
        return joinCodes(mFunctionCode, FUNC_START);
    }

    /** The TV serves this phone when it still speaks a version at or below ours. */
    public boolean validVersion(TVBackInfo info) {
        return info != null && PROTOCOL_VERSION >= info.minVersion;
    }

    @Override
    public void receiveMessage(String message) {
        if (TextUtils.isEmpty(message) || mCallback == null) {
            return;
        }
        String[] items = message.split(DELIM);
        if (items.length < 4) {
            Log.w("TVBackSDK", "receive cmd:" + message + " format initError");
            return;
        }
        int code = parseInt(items[0], -1);
        int func = parseInt(items[1], -1);
        String result = items[2];
        String value = items[3];
        if (code == CMD_VERSION) {
            mCallback.getVersionSuccess(parseVersion(value));
        } else if (func == FUNC_HEARTBEAT) {
            mCallback.onServerHeartbeat();
        } else if (func == FUNC_INIT) {
            if ("ok".equals(result)) {
                mCallback.initSuccess(code);
            } else {
                mCallback.error(2, "server is not initialized");
            }
        } else if (func == FUNC_START) {
            if ("ok".equals(result)) {
                mCallback.startSuccess("0".equals(value) ? null : value);
            } else {
                mCallback.error(3, "server is not start");
            }
        }
    }

    @Override
    public void sendMessageError(String message) {
        if (TextUtils.isEmpty(message) || mCallback == null) {
            return;
        }
        String[] items = message.split(DELIM);
        int func = items.length > 1 ? parseInt(items[1], -1) : -1;
        if (func == FUNC_START) {
            mCallback.error(3, "cmd send fail");
        } else if (func == FUNC_INIT) {
            mCallback.error(2, "cmd send fail");
        }
    }
}
