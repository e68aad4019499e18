// Stand-in for the Lelink (hpplay) casting SDK's IBindSdkListener (closed SDK, not served): the
// result of binding the SDK.
package com.hpplay.sdk.source.api;

public interface IBindSdkListener {
    void onBindCallback(boolean success);
}
