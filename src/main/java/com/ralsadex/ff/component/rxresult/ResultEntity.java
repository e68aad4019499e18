package com.ralsadex.ff.component.rxresult;

import android.app.Activity;
import android.content.Intent;

/** What a screen started for a result gave back. */
public class ResultEntity {
    public final int requestCode;
    public final int resultCode;
    public final Intent data;

    public ResultEntity(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public boolean isOK() {
        return resultCode == Activity.RESULT_OK;
    }

    public boolean isCanceled() {
        return resultCode == Activity.RESULT_CANCELED;
    }

    /** Whether the screen handed back an Intent. */
    public boolean isAvailable() {
        return data != null;
    }
}
