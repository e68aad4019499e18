/*
 * Checked exception for a channel that cannot be found. The constructors pass message and cause
 * straight to Exception, and the no-argument one sets neither.
 */
package com.ralsadex.tcast.onlinevideo.home.essence.exceptions;

/**
 * 频道不存在时的异常
 */

public class NoSuchChannelException extends Exception{

    public NoSuchChannelException(String detailMessage) {
        super(detailMessage);
    }

    public NoSuchChannelException() {
    }

    public NoSuchChannelException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
