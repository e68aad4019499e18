package com.ralsadex.libaccount.bean;

/** One entry of the user's points history. */
public class PointsFlowDetailBean {
    public String opType;
    public String points;
    public String remark;
    public String createTime;
}
