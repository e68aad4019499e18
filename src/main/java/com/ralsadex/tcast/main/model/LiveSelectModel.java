/*
 * Serializable response listing DataBean groups. It does not extend BaseResult, so it has no
 * resultOk check or timestamp.
 */
package com.ralsadex.tcast.main.model;

import java.io.Serializable;
import java.util.List;

public class LiveSelectModel implements Serializable {
    private static final long serialVersionUID = -8543454879292891473L;
    public String errorcode;
    public String errormsg;
    public List<DataBean> data;
}
