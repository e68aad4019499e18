/*
 * Throwable carrying an error code, a message and an optional data payload; SmsCodeError adds an
 * errorCount that decides the lock and warning states.
 */
package com.ralsadex.libaccount.bean;

public class TclError extends Throwable {
    public String message;
    public String code;

    public String getErrorMessage(){
        return message;
    }

    public String getCode(){
        return code;
    }

    public Object data;

    /**
     * The Throwable superclass is built with no message, so getMessage() returns null; code and
     * message live only in these fields.
     */
    public TclError(String code,String message){
        this.code = code;
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "TclError{" +
                "message='" + message + '\'' +
                ", code='" + code + '\'' +
                '}';
    }

    public static class SmsCodeError extends TclError{

        public int errorCount;

        public SmsCodeError(String code, String message) {
            super(code, message);
        }

        public SmsCodeError(String code, String message,int errorCount) {
            super(code, message);
            this.errorCount = errorCount;
        }
        //连续5次输入错误时账号锁定
        public boolean fiveLock(){
            // errorCount 4 makes fourPrompts true and fiveLock false; 5 or more makes fiveLock
            // true and fourPrompts false.
            return errorCount > 4;
        }
        //尝试次数为4次时需要提醒
        public boolean fourPrompts(){
            return 4 == errorCount;
        }
    }

}
