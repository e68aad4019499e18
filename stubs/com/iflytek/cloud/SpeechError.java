// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, closed, not served): no speech engine here,
// an error is its code and description.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int mCode;

    public SpeechError(int code, String description) {
        super(description);
        mCode = code;
    }

    public int getErrorCode() {
        return mCode;
    }

    public String getErrorDescription() {
        return getMessage();
    }
}
