package com.ralsadex.tcast.qrcodecast;

/**
 * The cast detail behind a scanned castId (tv/v1/params): type 28 video on demand (sourceId and
 * the link in param), 29 a web page (param is its URL), 30 a plain media URL (param); title names
 * it in the click report.
 */
public class GetCodeDetailBean {

    private int type;

    private String sourceId;

    private String param;

    private String title;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
