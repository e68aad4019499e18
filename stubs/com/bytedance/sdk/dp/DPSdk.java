// Stand-in for ByteDance's DP content SDK (DPSdk; closed content service, not served): the SDK is
// never set up here, so no DP content widget is built.
package com.bytedance.sdk.dp;

public class DPSdk {

    public static boolean isInitSuccess() {
        return false;
    }

    /** The SDK's widget factory: with the SDK never set up, it builds no widget. */
    public static IDPWidgetFactory factory() {
        return params -> null;
    }
}
