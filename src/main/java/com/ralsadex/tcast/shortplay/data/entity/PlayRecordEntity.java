package com.ralsadex.tcast.shortplay.data.entity;

import java.io.Serializable;

/**
 * Read-only: with no setters or constructor, fields stay null or 0 unless filled by direct field
 * access. Serializable, as DetailEntity, which holds it, is.
 */
public class PlayRecordEntity implements Serializable {
    private String id;
    private String accountId;
    private String huanId;
    private String aid;
    private String vid;
    private int index;
    private int playSecond;
    private String createTime;
    private String updateTime;

    public String getId() {
        return id;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getHuanId() {
        return huanId;
    }

    public String getAid() {
        return aid;
    }

    public String getVid() {
        return vid;
    }

    public int getIndex() {
        return index;
    }

    public int getPlaySecond() {
        return playSecond;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
