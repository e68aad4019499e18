package cn.evvitra.ad.inland.support;

import kotlin.coroutines.Continuation;

public final class PageConfigService {
    public static final PageConfigService INSTANCE = new PageConfigService();

    public final Object fetchPageConfig(String pageCode,
                                        String userId,
                                        Continuation continuation) {
        // The channel check runs first, so any other channel fails even when the arguments are
        // valid.
        if (!StringUtils.equals(AppInfo2.INSTANCE.getChannel(), "dp", true)) {
            return new ApiResult.Failure(
                    "UNSUPPORTED_CHANNEL",
                    "页面配置接口仅支持 dp 渠道",
                    null,
                    4,
                    null
            );
        }
        // The ID is resolved before validation, so the blank check below tests the resolved value,
        // not the raw argument.
        String resolvedUserId = LikeRequestService.INSTANCE.resolveUserId(
                UserSessionStore.INSTANCE.getMemberId(),
                userId
        );
        // A page code made only of whitespace fails here. A valid one is sent trimmed.
        if (StringUtils2.isBlank(pageCode)) {
            return new ApiResult.Failure("INVALID_ARGUMENT", "页面配置接口缺少页面编码", null, 4, null);
         }
        if (StringUtils2.isBlank(resolvedUserId)) {
            return new ApiResult.Failure("INVALID_ARGUMENT", "页面配置接口缺少用户 ID", null, 4, null);
        }
        return ApiServices.INSTANCE.getPageApi().fetchPageConfig(
                new PageConfigRequest(
                        StringUtils2.trim(pageCode).toString(),
                        resolvedUserId,
                        AppInfo2.INSTANCE.getAppId(),
                        AppInfo2.INSTANCE.getVersionName(),
                        "mobile",
                        null,
                        null,
                        null,
                        null,
                        null,
                        992,
                        null
                ),
                continuation
        );
    }
}
