package com.ralsadex.networkapi.errorhandler;

/**
 * The local error types that ExceptionHandle gives a failed request (network, parse, HTTP, SSL,
 * time-out); a server's own error (1007 in the mall's APIs) is none of them.
 */
public enum Error {
    UNKNOWN(1000),
    PARSE_ERROR(1001),
    NETWORK_ERROR(1002),
    NO_NETWORK(1003),
    HTTP_ERROR(1004),
    SSL_ERROR(1005),
    TIMEOUT_ERROR(1006);

    private final int code;

    Error(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static boolean contains(int code) {
        for (Error error : values()) {
            if (error.code == code) {
                return true;
            }
        }
        return false;
    }
}
