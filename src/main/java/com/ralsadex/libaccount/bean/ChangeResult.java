package com.ralsadex.libaccount.bean;

import com.ralsadex.libaccount.openapi.AccountBuilder;

/** The answer to a phone change: code "1" success, else errorCode, msg and the wrong-code count. */
public class ChangeResult {
    public String code;
    public String msg;
    public String errorCode;
    public int errorCount;

    public boolean changeSuccess() {
        return "1".equals(code);
    }

    public String getErrorMessage() {
        String message = AccountBuilder.getInstance().getConfig().getErrorCode().get(errorCode);
        return message != null ? message : msg;
    }
}
