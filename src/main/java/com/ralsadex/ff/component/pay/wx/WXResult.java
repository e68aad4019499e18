/*
 * Holds a numeric error code and its description for a WeChat payment result, both set by the
 * constructor.
 */
package com.ralsadex.ff.component.pay.wx;

/**
 * 结果
 */
public class WXResult {

    /**
     * 错误码：
     *
     * @see com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode
     */
    public int errCode;
    /**
     * 错误描述
     */
    public String errStr;


    public WXResult(int errCode, String errStr) {
        this.errCode = errCode;
        this.errStr = errStr;
    }
}
