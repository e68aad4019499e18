package com.ralsadex.tcastsdk.mediacontroller.req;

import com.ralsadex.tcastsdk.mediacontroller.av.VideoParams;

/** Asks the TV for its picture stream in one session: the wanted video and whether the TV user confirms. */
public class AvExchangeRequest {

    private long sessionId;

    private VideoParams tvVideoParams;

    private boolean needConfirm;

    public long getSessionId() {
        return sessionId;
    }

    public VideoParams getTvVideoParams() {
        return tvVideoParams;
    }

    public boolean isNeedConfirm() {
        return needConfirm;
    }

    public static class Builder {
        private final AvExchangeRequest request = new AvExchangeRequest();

        public Builder sessionId(long sessionId) {
            request.sessionId = sessionId;
            return this;
        }

        public Builder tvVideoParams(VideoParams tvVideoParams) {
            request.tvVideoParams = tvVideoParams;
            return this;
        }

        public Builder needConfirm(boolean needConfirm) {
            request.needConfirm = needConfirm;
            return this;
        }

        public AvExchangeRequest build() {
            return request;
        }
    }
}
