/*
 * Holds a bind-status response: code "1" is success, and getErrorMessage prefers the message
 * configured in AccountBuilder for errorCode, falling back to the server's msg.
 */
package com.ralsadex.libaccount.bean;

import com.ralsadex.libaccount.openapi.AccountBuilder;

public class PhoneBindBean {

    public String code; //1 成功
    public String msg;
    public String errorCode;
    public Data data;

    public boolean success(){
        return "1".equals(code);
    }

    public String getErrorMessage(){
        String message = AccountBuilder.getInstance().getConfig().getErrorCode().get(errorCode);
        if(message != null){
            return message;
        }
        return msg;
    }

    @Override
    public String toString() {
        return "PhoneBindBean{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", data=" + data +
                '}';
    }

    public static class Data {
        public String flag; //1已绑定 0未绑定
        /**
         * flag "0" makes canBind true and "1" makes hasBind true; any other value, null included,
         * makes both false.
         */
        public boolean canBind(){
            return "0".equals(flag);
        }

        public boolean hasBind(){
            return "1".equals(flag);
        }
    }
}
