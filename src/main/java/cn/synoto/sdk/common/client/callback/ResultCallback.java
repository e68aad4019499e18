package cn.synoto.sdk.common.client.callback;

/** A step run once a result is in (written for this project from its caller, the add-contact screen). */
public interface ResultCallback {
    void onResult();
}
