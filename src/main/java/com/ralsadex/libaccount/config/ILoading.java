package com.ralsadex.libaccount.config;

/** The progress dialog the account screens show while a request runs. */
public interface ILoading {
    void setMessage(String msg);

    boolean isShowing();

    void setDim(float dim);

    void restoreDim();

    void show();

    void dismiss();
}
