// Stand-in for the remote-assistance SDK's analytics helper
// com.adups.synoto.datareportor.DataReporterHelper (closed, not served): reports go nowhere.
package com.adups.synoto.datareportor;

public class DataReporterHelper {

    public static void reportAction(String action, Object... values) {
    }

    public static void reportEvent(String event, Object... values) {
    }

    public static void reportEventEnd(String event) {
    }
}
