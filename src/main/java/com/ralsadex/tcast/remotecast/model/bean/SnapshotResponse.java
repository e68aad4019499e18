package com.ralsadex.tcast.remotecast.model.bean;

/**
 * Response of the snapshot call: data is the picture's address.
 */
public class SnapshotResponse extends BaseResponse {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
