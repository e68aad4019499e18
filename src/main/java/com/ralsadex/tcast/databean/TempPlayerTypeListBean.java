/*
 * Holds a source-list response: an error code string and an array of TempPlayerTypeItemBean, with
 * accessors and a toString.
 */
package com.ralsadex.tcast.databean;

/**
 * 源列表：手机端Bean
 *
 */
public class TempPlayerTypeListBean {
    private String errcode;

    private TempPlayerTypeItemBean[] data;

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }


    public TempPlayerTypeItemBean[] getData() {
        return data;
    }

    public void setData(TempPlayerTypeItemBean[] data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Items are appended back to back with no separator; a null array gives errcode: followed
        // by the code and empty braces.
        String list = "";
        if (data != null) {
            for (TempPlayerTypeItemBean item : data) {
                list += item.toString();
            }
        }
        return "errcode:" + errcode + "{" + list + "}";
    }
}
