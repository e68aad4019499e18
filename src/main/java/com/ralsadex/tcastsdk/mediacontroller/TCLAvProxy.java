package com.ralsadex.tcastsdk.mediacontroller;

import com.ralsadex.tcastsdk.mediacontroller.req.AvExchangeRequest;
import com.ralsadex.tcastsdk.mediacontroller.req.AvOptRequest;
import com.ralsadex.tcastsdk.mediacontroller.resp.AvExchangeResponse;
import com.ralsadex.tcastsdk.mediacontroller.resp.AvNotifyResponse;

/**
 * The TV-to-phone picture (TV back): asks the TV for its stream (launch) and tells it of the
 * phone's steps (phoneNotice); the TV's answers and notices go to the two listeners. The command
 * numbers of these messages are given nowhere in this code, so nothing goes to the TV and no
 * answer comes: the screen that asks waits and times out, as with a TV that does not answer.
 */
public class TCLAvProxy extends BaseProxy {

    private static volatile TCLAvProxy mInstance;

    private AvLaunchListener mAvLaunchListener;
    private AvNotifyListener mAvNotifyListener;

    private TCLAvProxy() {
    }

    public static TCLAvProxy getInstance() {
        if (mInstance == null) {
            synchronized (TCLAvProxy.class) {
                if (mInstance == null) {
                    mInstance = new TCLAvProxy();
                }
            }
        }
        return mInstance;
    }

    public interface AvLaunchListener {
        void onAvExchangeResp(AvExchangeResponse response);
    }

    public interface AvNotifyListener {
        void onAvNotifyResp(AvNotifyResponse response);
    }

    public void setAvLaunchListener(AvLaunchListener listener) {
        mAvLaunchListener = listener;
    }

    public void setAvNotifyListener(AvNotifyListener listener) {
        mAvNotifyListener = listener;
    }

    /** Asks the TV (protocol version) for its stream; see the class comment. */
    public void launch(String version, AvExchangeRequest request) {
    }

    /** Tells the TV (protocol version) of the phone's step; see the class comment. */
    public void phoneNotice(String version, AvOptRequest request) {
    }
}
