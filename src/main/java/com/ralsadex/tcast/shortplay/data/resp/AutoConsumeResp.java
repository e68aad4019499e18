/*
 * Response counts as OK only when the inherited errorcode equals "200"; a null code gives false.
 */
package com.ralsadex.tcast.shortplay.data.resp;

/**
 * 查询是否自动消费接口
 */
public class AutoConsumeResp extends BaseResp {
    public boolean isOK(){
        return "200".equals(errorcode);
    }
}
