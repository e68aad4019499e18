/*
 * The data parsed from a GeTui payload. The -1 marker means no business type was sent, and isValid
 * rejects such a message.
 */
package com.ralsadex.tcast.push.base.data.entity;

public class PushEntity {

    private static final int INVALID_TYPE = -1;
    /**
     * 推送业务类型
     */
    public int bizType = INVALID_TYPE;

    /**
     * 通知栏标题
     */
    public String title;

    /**
     * 通知栏内容
     */
    public String content;

    /**
     * 用于跳转的extra值
     */
    public String extra;

    /**
     * 检测是否是有用的push消息
     */
    public boolean isValid() {
        return this.bizType != INVALID_TYPE;
    }

}
