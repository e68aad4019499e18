/*
 * Carries the result of unlinking a third-party account: status "1" means success, and
 * getErrorMessage() maps errorCode through the configured error table, falling back to the
 * server's msg.
 */
package com.ralsadex.libaccount.bean;

import com.ralsadex.libaccount.openapi.AccountBuilder;

import java.util.Map;

public class UnBindThird {
    /**
     * 1成功,0失败
     */
    public String status;
    /**
     * 状态不为1时候的错误信息
     */
    public String msg;
    /**
     * 错误码
     */
    public String errorCode;

    public boolean unBindSuccess() {
        // A null status or any other value, including "0", counts as failure.
        return "1".equals(status);
    }

    public String getErrorMessage() {
        Map<String, String> codeMap = AccountBuilder.getInstance().getConfig().getErrorCode();
        String result = codeMap.get(errorCode);
        if (result != null) {
            return result;
        }
        return msg;
    }

    @Override
    public String toString() {
        return "UnBindThird{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", errorCode='" + errorCode + '\'' +
                '}';
    }
}
