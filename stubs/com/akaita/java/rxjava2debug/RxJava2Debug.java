// Stand-in for RxJava2Debug (com.akaita.java:rxjava2debug, not served): it would add the
// subscription's assembly trace to an error; here the error is handed back as it is.
package com.akaita.java.rxjava2debug;

public final class RxJava2Debug {

    private RxJava2Debug() {
    }

    public static Throwable getEnhancedStackTrace(Throwable throwable) {
        return throwable;
    }
}
