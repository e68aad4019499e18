package com.ralsadex.bmaftersales.model.bean.origin;

/** The answer of an after-sales application: the number of the new service order. */
public class SaveServiceApplyBean extends com.ralsadex.bmbase.frame.BaseJsonData {
    private String afterServiceNo;

    public String getAfterServiceNo() {
        return afterServiceNo;
    }

    public void setAfterServiceNo(String afterServiceNo) {
        this.afterServiceNo = afterServiceNo;
    }

}
