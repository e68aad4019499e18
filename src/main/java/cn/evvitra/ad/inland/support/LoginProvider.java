/*
 * Implements LoginSource for one ChannelConfig. Parameter and URL building go to UrlBuilder
 * together with the stored config, login-entry lookup goes to LoginTypeMapper, and getLoginType,
 * isAvailable and isDefaultSupported keep the interface defaults. buildLoginParams, getLoginEntry,
 * buildLoginUrl and isLoginEnabled each reject a null argument first through
 * Intrinsics.checkNotNull.
 */
package cn.evvitra.ad.inland.support;

import com.prisazo.hyp.channel.ChannelConfig;
import kotlinx.serialization.json.JsonElement;
import kotlin.jvm.internal.Intrinsics;

/**
 * Login provider backed by a channel config. Delegates to UrlBuilder and LoginTypeMapper.
 */
public final class LoginProvider implements LoginSource {
    /**
     * Set once in the constructor and passed to every UrlBuilder call, so both building methods
     * depend on the same config.
     */
    public final ChannelConfig config;

    public LoginProvider(ChannelConfig config) {
        Intrinsics.checkNotNull(config, "config");
        this.config = config;
    }

    @Override
    public String getLoginType() {
        return LoginSource.super.getLoginType();
    }

    @Override
    public String buildLoginParams(JsonElement params) {
        Intrinsics.checkNotNull(params, "params");
        // Delegate to UrlBuilder
        return UrlBuilder.INSTANCE.buildLoginUrlFromParams(config, params);
    }

    @Override
    public boolean isAvailable() {
        return LoginSource.super.isAvailable();
    }

    @Override
    public String getLoginEntry(String loginType) {
        Intrinsics.checkNotNull(loginType, "loginType");
        // Delegate to LoginTypeMapper
        return LoginTypeMapper.INSTANCE.mapLoginType(loginType);
    }

    @Override
    public boolean isDefaultSupported(String loginType) {
        return LoginSource.super.isDefaultSupported(loginType);
    }

    @Override
    public String buildLoginUrl(String loginType) {
        Intrinsics.checkNotNull(loginType, "loginType");
        // Delegate to UrlBuilder for URL building
        return UrlBuilder.INSTANCE.buildLoginUrl(config, loginType);
    }

    @Override
    public boolean isLoginEnabled(String loginType) {
        Intrinsics.checkNotNull(loginType, "loginType");
        // Any non-null login type counts as enabled; the value itself is not inspected.
        return true;
    }
}
