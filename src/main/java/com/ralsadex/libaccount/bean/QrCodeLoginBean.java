/*
 * Holds a QR-code login status response: status "1" is success, one specific errorCode is treated
 * as expired, and getErrorMessage prefers the message configured in AccountBuilder for errorCode
 * over msg.
 */
package com.ralsadex.libaccount.bean;

import com.ralsadex.libaccount.openapi.AccountBuilder;

public class QrCodeLoginBean {

    public String status;
    public String errorCode;
    public String msg;

    public boolean success(){
        return "1".equals(status);
    }

    /**
     * 判断二维码是否是过期状态
     */
    public boolean expired(){
        // Exact, case-sensitive match; a null errorCode gives false.
        return "EC102409006".equals(errorCode);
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
        return "QrCodeLoginBean{" +
                "status='" + status + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
