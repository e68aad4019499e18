package cn.evvitra.ad.inland.support;

import android.text.TextUtils;

public class ErrorResult {
    public int code;
    public int errorType;
    public String message;

    public static ErrorResult create(int i, int i2, String str) {
        return new ErrorResult(i, i2, str);
    }

    public static ErrorResult createWithoutType(int i, String str) {
        return new ErrorResult(i, str);
    }

    public int getCode() {
        return this.code;
    }

    public int getErrorType() {
        return this.errorType;
    }

    public String getMessage() {
        // Null and empty messages both come back as an empty string; toString still prints the raw
        // field.
        return TextUtils.isEmpty(this.message) ? "" : this.message;
    }

    public String toString() {
        return "{code=" + this.code + ", message='" + this.message + "', errorType=" + this.errorType + "}";
    }

    public ErrorResult(int i, int i2, String str) {
        this.code = i;
        this.message = str;
        this.errorType = i2;
    }

    /**
     * errorType stays 0 with this constructor.
     */
    public ErrorResult(int i, String str) {
        this.code = i;
        this.message = str;
    }

    /**
     * code and errorType both stay 0 with this constructor.
     */
    public ErrorResult(String str) {
        this.message = str;
    }
}
