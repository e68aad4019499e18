// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, closed, not served): no speech engine here,
// the recognizer reports its init code here.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
