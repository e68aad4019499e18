/*
 * Mutable holder for an error's code, type and message, built through static factories or
 * constructors; any int a constructor leaves unset stays 0.
 */
package cn.evvitra.ad.inland.support;

import android.text.TextUtils;

public class ErrorResult {
    public int code;
    public int errorType;
    public String message;

    public static ErrorResult create(int code, int errorType, String message) {
        return new ErrorResult(code, errorType, message);
    }

    public static ErrorResult createWithoutType(int code, String message) {
        return new ErrorResult(code, message);
    }

    public int getCode() {
        return this.code;
    }

    public int getErrorType() {
        return this.errorType;
    }

    public String getMessage() {
        // Both null and empty come back as an empty string here, while toString prints the raw
        // field, so a null message shows as null there.
        return TextUtils.isEmpty(this.message) ? "" : this.message;
    }

    public String toString() {
        return "{code=" + this.code + ", message='" + this.message + "', errorType=" + this.errorType + "}";
    }

    public ErrorResult(int code, int errorType, String message) {
        this.code = code;
        this.message = message;
        this.errorType = errorType;
    }

    public ErrorResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Both code and errorType keep their default of 0.
     */
    public ErrorResult(String message) {
        this.message = message;
    }
}
