/*
 * Holds the result of a profile change request: succeed() requires status to equal "SUCCESS"
 * exactly, and getErrorMessage() maps respCode through the configured table before falling back to
 * failCause.
 */
package com.ralsadex.libaccount.bean;

import com.ralsadex.libaccount.openapi.AccountBuilder;

import java.util.Map;

public class UserInfoChangeResult {

    /**
     * SUCCESS、FAIL
     */
    public String status;
    /**
     * 错误编码
     */
    public String respCode;
    /**
     * 错误信息
     */
    public String failCause;

    public String data;

    public boolean succeed() {
        return "SUCCESS".equals(status);
    }

    public String getErrorMessage() {
        Map<String, String> codeMap = AccountBuilder.getInstance().getConfig().getErrorCode();
        String result = codeMap.get(respCode);
        if (result != null) {
            return result;
        }
        return failCause;
    }

    @Override
    public String toString() {
        // Prints status only; respCode, failCause and data are left out of the text.
        return "UserInfoChangeResult{" +
                "status='" + status + '\'' +
                '}';
    }
}
