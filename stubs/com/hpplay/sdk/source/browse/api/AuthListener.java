// Stand-in for the Lelink (hpplay) casting SDK's AuthListener (closed SDK, not served): the
// result of the SDK's app authentication.
package com.hpplay.sdk.source.browse.api;

public interface AuthListener {
    void onAuthSuccess(String token, String extra);

    void onAuthFailed(int code);
}
