package com.ralsadex.tcast.onlinevideo.stream.livevideo.model;

import java.io.Serializable;

/**
 * The live-video answer: its categories of channels.
 */
public class TempLiveVideoBean implements Serializable {
    private TempLiveVideoCateBean[] result;

    public TempLiveVideoCateBean[] getResult() {
        return result;
    }

    public void setResult(TempLiveVideoCateBean[] result) {
        this.result = result;
    }
}
