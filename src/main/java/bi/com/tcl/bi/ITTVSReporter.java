package bi.com.tcl.bi;

import android.content.Context;

/** Hands reports to the TV's TTVS service (bi.com.tcl.bi.TTVSReporter, present only on TVs). */
public interface ITTVSReporter {
    void reportData(Context context, String data, OnResultListener listener);

    interface OnResultListener {
        void onSuccess();

        void onFail();
    }
}
