// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, closed, not served): no speech engine here,
// a result is its JSON text.
package com.iflytek.cloud;

public class RecognizerResult {
    private final String mResult;

    public RecognizerResult(String result) {
        mResult = result;
    }

    public String getResultString() {
        return mResult;
    }
}
