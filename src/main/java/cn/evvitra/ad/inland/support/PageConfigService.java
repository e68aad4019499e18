/*
 * Validates a page-config request, then forwards it to the page API as a coroutine call. The
 * checks run in a fixed order: the channel must be "dp" (case-insensitive), then the page code and
 * the resolved user ID must both be non-blank. Each failed check returns a HypResult.Failure with
 * a code and a message. On success, it returns whatever the API call returns for the given
 * Continuation.
 */
package cn.evvitra.ad.inland.support;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PageConfigService {
    public static final PageConfigService INSTANCE = new PageConfigService();

    public final Object fetchPageConfig(String pageCode,
                                        String userId,
                                        Continuation continuation) {
        // Checked first, so any other channel yields UNSUPPORTED_CHANNEL even when the page code
        // or user ID are missing too.
        if (!StringsKt.equals(AppInfo.INSTANCE.channel(), "dp", true)) {
            return new HypResult.Failure(
                    "UNSUPPORTED_CHANNEL",
                    "页面配置接口仅支持 dp 渠道", null);
        }
        // The ID is resolved before validation from the stored member ID and the argument, so the
        // blank check applies to the resolved value, not to userId itself.
        String resolvedUserId = LikeRequestService.INSTANCE.resolveUserId(
                UserSessionStore.INSTANCE.getMemberId(),
                userId
        );
        if (StringsKt.isBlank(pageCode)) {
            return new HypResult.Failure("INVALID_ARGUMENT", "页面配置接口缺少页面编码", null);
         }
        if (StringsKt.isBlank(resolvedUserId)) {
            return new HypResult.Failure("INVALID_ARGUMENT", "页面配置接口缺少用户 ID", null);
        }
        // Only the page code is trimmed, for example "  home " becomes "home"; the resolved user
        // ID is sent as is, with the app ID, version name and the fixed platform "mobile".
        return ApiProvider.INSTANCE.pageApi().fetchPageConfig(
                new PageConfigRequest(
                        StringsKt.trim((CharSequence) pageCode).toString(),
                        resolvedUserId,
                        AppInfo.INSTANCE.appId(),
                        AppInfo.INSTANCE.versionName(),
                        "mobile"
                ),
                continuation
        );
    }
}
