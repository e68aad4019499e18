// Stand-in for the remote-assistance SDK's analytics com.adups.synoto.datareportor.DataReporter
// (closed, not served): takes every event the client reports and sends none anywhere.
package com.adups.synoto.datareportor;

public class DataReporter {

    public static void reportEvent(String event, Object... values) {
    }

    public static void reportAction(String action, Object... values) {
    }

    public static void reportPageStart(String page) {
    }

    public static void reportPageEnd(String page) {
    }

    public static void reportPageExit(String page) {
    }

    public static void reportEnter(String page) {
    }

    public static void reportExit(String page) {
    }

    public static void onEvent(String event, Object... values) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }
}
