/*
 * Builds login and payment URLs from channel configuration and JSON parameters. The params-based
 * builders prefer a URL supplied in params and look it up with findStringParam over several
 * candidate keys. When none is found, they fall back to a signed path built from the configured
 * web login or pay path. Login URLs also get a loginType query parameter mapped from the raw type.
 * toAbsoluteUrl resolves relative links against the game URL.
 */
package cn.evvitra.ad.inland.support;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import com.prisazo.hyp.channel.ChannelConfig;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class UrlBuilder {
    public static final UrlBuilder INSTANCE = new UrlBuilder();

    /**
     * Always uses the configured login path; the caller's loginType is mapped before being
     * appended as the loginType query parameter.
     */
    public final String buildLoginUrl(ChannelConfig config, String loginType) {
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(loginType, "loginType");
        String base = ApiUrls.INSTANCE.buildSignedPath(config.getWebLoginPath());
        return UrlParams.INSTANCE.appendQuery(base, "loginType", LoginTypeMapper.INSTANCE.mapLoginType(loginType));
    }

    public final String buildLoginUrlFromParams(ChannelConfig config, JsonElement params) {
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(params, "params");
        // Looks under the keys loginType and then Phone; the first non-blank value wins, otherwise
        // the fallback rules of findStringParam apply.
        String rawLoginType = findStringParam(params, "loginType", "Phone");
        String loginUrl = findStringParam(params, "loginUrl", "url");
        // An empty or blank result means no URL was supplied, which selects the signed login path
        // instead.
        if (StringsKt.isBlank(loginUrl)) {
            loginUrl = ApiUrls.INSTANCE.buildSignedPath(config.getWebLoginPath());
        }
        return UrlParams.INSTANCE.appendQuery(loginUrl, "loginType", LoginTypeMapper.INSTANCE.mapLoginType(rawLoginType));
    }

    /**
     * Tries payUrl, then orderUrl, then url; no query is appended, and the chosen URL travels with
     * the original params inside a PendingPayment.
     */
    public final PendingPayment buildPayUrl(ChannelConfig config, JsonElement params) {
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(params, "params");
        String payUrl = findStringParam(params, "payUrl", "orderUrl", "url");
        if (StringsKt.isBlank(payUrl)) {
            payUrl = ApiUrls.INSTANCE.buildSignedPath(config.getWebPayPath());
        }
        return new PendingPayment(payUrl, params);
    }

    /** A page's relative link, resolved against the game server's page. */
    public final String toAbsoluteUrl(String url) {
        // Anything containing :// counts as already absolute and is returned untouched; otherwise
        // a game URL ending in /a/index.html with url pay.html resolves to /a/pay.html on the same
        // host.
        if (url.contains("://")) {
            return url;
        }
        return java.net.URI.create(AppInfo.INSTANCE.gameUrl()).resolve(url).toString();
    }

    /**
     * For a JSON object, keys are tried in order and the first non-blank string value is returned,
     * with blank values counting as missing.
     */
    public final String findStringParam(JsonElement params, String... keys) {
        JsonObject jsonObject = params instanceof JsonObject ? (JsonObject) params : null;
        if (jsonObject != null) {
            for (String key : keys) {
                String value = JsonFields.INSTANCE.getStringOrNull(jsonObject, key);
                if (value != null && StringsKt.isBlank(value)) {
                    value = null;
                }
                if (value != null) {
                    return value;
                }
            }
        }
        // If no key matched or params is not an object, a JSON primitive yields its own content;
        // anything else, including JSON null, gives an empty string, so the result is never null.
        String value2 = null;
        JsonPrimitive jsonPrimitive = params instanceof JsonPrimitive ? (JsonPrimitive) params : null;
        if (jsonPrimitive != null) {
            value2 = JsonElementKt.getContentOrNull(jsonPrimitive);
        }
        return value2 == null ? "" : value2;
    }
}
