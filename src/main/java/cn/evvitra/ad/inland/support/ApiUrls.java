/*
 * Builds request paths for the app's HTTP API. It reads the base URL, API version, keys and signed
 * path from AppInfo on every call, and nothing is cached here. App paths are joined under the base
 * URL, and ROP paths under a prefix picked by API version. Both go through joinPath, which
 * normalizes slashes, so literals with or without a leading slash give the same form. The signed
 * path instead goes to UrlSigner together with the app key and product key. Paths and
 * SignedApiPaths expose the fixed endpoints as parameterless getters.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.functions.Function1;
import kotlin.collections.ArraysKt;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ApiUrls {

    public static final ApiUrls INSTANCE = new ApiUrls();

    /**
     * Each path is rebuilt on every call from the current AppInfo values.
     */
    public static final class Paths {
        public static final Paths INSTANCE = new Paths();

        public final String getDeleteUserPath() {
            return ApiUrls.INSTANCE.getAppPath("/del/usr");
        }

        public final String getDeviceLoginPath() {
            return ApiUrls.INSTANCE.getAppPath("/device/login");
        }

        public final String getGameMapPath() {
            return ApiUrls.INSTANCE.getRopPath("/res/game/map");
        }

        public final String getOttPagePath() {
            return ApiUrls.INSTANCE.getRopPath("/page/ott/get");
        }

        public final String getUnifiedOrderPath() {
            // This literal has no leading slash, yet the result has the same shape as the other
            // paths, because joinPath strips the slashes from each part and rejoins them with
            // single slashes.
            return ApiUrls.INSTANCE.getAppPath("pay/unifiedorder");
        }

        public final String getPhoneLoginPath() {
            return ApiUrls.INSTANCE.getAppPath("/phone/login/direct");
        }

        public final String getOttOrderPath() {
            return ApiUrls.INSTANCE.getAppPath("product/ott/tp/getorder");
        }

        public final String getSalesInfoPath() {
            return ApiUrls.INSTANCE.getAppPath("product/sales/info/get");
        }

        public final String getFavoriteGamesPath() {
            return ApiUrls.INSTANCE.getRopPath("/rec/fav/game");
        }

        public final String getThirdPartyLoginPath() {
            return ApiUrls.INSTANCE.getAppPath("/3rd/login");
        }

        public final String getKeepUserPath() {
            return ApiUrls.INSTANCE.getAppPath("/user/keep");
        }

        public final String getUserLoginPath() {
            return ApiUrls.INSTANCE.getAppPath("/user/login");
        }

        public final String getUserLogoutPath() {
            return ApiUrls.INSTANCE.getAppPath("/user/logout");
        }

        public final String getProjectListPath() {
            return ApiUrls.INSTANCE.getAppPath("/user/project/list");
        }
    }

    /**
     * Its one endpoint comes from AppInfo rather than a literal, and it goes through
     * buildSignedPath instead of joinPath.
     */
    public static final class SignedApiPaths {
        public static final SignedApiPaths INSTANCE = new SignedApiPaths();

        public final String getSignedPath() {
            return ApiUrls.INSTANCE.buildSignedPath(AppInfo.INSTANCE.signedApiPath());
        }
    }

    public final String getAppKey() {
        return AppInfo.INSTANCE.appKey();
    }

    public final String getProductKey() {
        return AppInfo.INSTANCE.productKey();
    }

    public final String getBaseUrl() {
        return AppInfo.INSTANCE.baseUrl();
    }

    public final String getAppPath(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        // The base URL is the first part. For example, base "api/" and "/user/login" reduce to
        // "api" and "user/login" and give "/api/user/login".
        return joinPath(getBaseUrl(), path);
    }

    /**
     * The prefix follows the API version from AppInfo, e.g. version 2 and "/rec/fav/game" give
     * "/API_ROP_CS/rec/fav/game".
     */
    public final String getRopPath(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        return buildRopPath(AppInfo.INSTANCE.apiVersion(), path);
    }

    public final String buildRopPath(int apiVersion, String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        // Any version but 2 takes the plain prefix. For example, version 1 and "/page/ott/get"
        // give "/API_ROP/page/ott/get".
        return joinPath(getApiPrefix(apiVersion), path);
    }

    /**
     * App key and product key are read from AppInfo on every call.
     */
    public final String buildSignedPath(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        return UrlSigner.INSTANCE.sign(getAppKey(), getProductKey(), path);
    }

    // Trims each part, drops empty ones and joins the rest with single slashes.
    public final String joinPath(String... parts) {
        // Example: parts " /a/ ", "" and "b/c/" trim to "/a/", "" and "b/c/". The empty part is
        // dropped, slashes at both ends are stripped to give "a" and "b/c", and the result is
        // "/a/b/c". The limit -1 means no truncation, so the "..." marker is never used. With no
        // nonempty parts the result is just "/".
        return "/"
                + SequencesKt.joinToString(SequencesKt.filter(SequencesKt.map(ArraysKt.asSequence(parts),
                (Function1<String, String>) part -> trimPart(part)), (Function1<String, Boolean>) part -> isNonEmptyPart(part)), "/", "", "", -1,
                "...", (Function1<String, CharSequence>) part -> asSlashPart(part));
    }

    public static final String trimPart(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Removes surrounding whitespace only, so a part made of spaces becomes empty and is then
        // dropped by the filter.
        return StringsKt.trim((CharSequence) it).toString();
    }

    public static final boolean isNonEmptyPart(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.length() > 0;
    }

    public static final CharSequence asSlashPart(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Strips only the slashes at the ends, so inner slashes such as the one in "b/c" stay.
        // This runs after filtering, so a part that is only slashes, like "/", still adds an empty
        // segment between its neighbours.
        return StringsKt.trim(it, new char[]{'/'});
    }

    public final String getApiPrefix(int apiVersion) {
        // Only 2 selects API_ROP_CS; every other value, including 0 or a negative number, selects
        // API_ROP.
        return (apiVersion == 2) ? "API_ROP_CS" : "API_ROP";
    }


}
