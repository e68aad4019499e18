// Stand-in for ByteDance's DP content SDK (closed content service, not served): the factory of its content
// widgets. The SDK is never set up here, so it builds no widget.
package com.bytedance.sdk.dp;

public interface IDPWidgetFactory {

    IDPWidget createDraw(DPWidgetDrawParams params);
}
