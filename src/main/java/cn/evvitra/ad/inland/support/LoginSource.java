package cn.evvitra.ad.inland.support;

import kotlinx.serialization.json.JsonElement;

/** A channel's way to sign in: its login types and the login page for each. */
public interface LoginSource {
    default String getLoginType() {
        return "Phone";
    }

    String buildLoginParams(JsonElement params);

    default boolean isAvailable() {
        return true;
    }

    default String unavailableReason() {
        return "";
    }

    String getLoginEntry(String loginType);

    default boolean isDefaultSupported(String loginType) {
        return isLoginEnabled(loginType);
    }

    String buildLoginUrl(String loginType);

    boolean isLoginEnabled(String loginType);
}
