/*
 * Stores the header and request payload common to every transmission request. Subclasses report
 * once through report, which guards onReport with a flag.
 */
package com.ralsadex.upgrade.sdk.core.protocol;

/**
 * {@link ITransmissionRequest}的一般实现类
 *
 * @param <Request>  请求
 * @param <Response> 返回
 */
public abstract class TransmissionRequest<Request, Response> implements ITransmissionRequest<Request, Response> {
    private TransmissionRequestHeader header;
    private Request request;
    private boolean reported = false;

    public TransmissionRequest(TransmissionRequestHeader header, Request request) {
        this.header = header;
        this.request = request;
    }

    public String getHeader() {
        if (this.header != null) {
            return this.header.getJsonString();
        }
        return null;
    }

    public Request getRequest() {
        return this.request;
    }

    public abstract void onReport();

    /**
     * The flag is set before onReport runs, so later calls, even from within onReport, do nothing.
     */
    public void report() {
        if (!this.reported) {
            this.reported = true;
            onReport();
        }
    }
}
