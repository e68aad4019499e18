package com.ralsadex.ff.component.rxresult;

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
}
