/*
 * Checks the preconditions for a likes request, then either returns a HypResult.Failure or hands a
 * LikeRequest to the like API together with the caller's continuation. The checks run in this
 * order: channel, user id, count. So a wrong channel is reported even when the id and count are
 * also bad.
 */
package cn.evvitra.ad.inland.support;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LikeRequestService {
    public static final LikeRequestService INSTANCE = new LikeRequestService();

    public final Object requestLikes(String requestUserId, int count, Continuation continuation) {
        HypResult.Failure failure;
                // The comparison ignores case, so a channel of DP or Dp also passes.
                if (!StringsKt.equals(AppInfo.INSTANCE.channel(), "dp", true)) {
            return new HypResult.Failure("UNSUPPORTED_CHANNEL", "\u731c\u4f60\u559c\u6b22\u63a5\u53e3\u4ec5\u652f\u6301 dp \u6e20\u9053", null);
        }
        // The signed-in member id wins; requestUserId is used only when the member id is blank.
        String userId = resolveUserId(UserSessionStore.INSTANCE.getMemberId(), requestUserId);
        if (StringsKt.isBlank(userId)) {
            failure = new HypResult.Failure("INVALID_ARGUMENT", "\u731c\u4f60\u559c\u6b22\u63a5\u53e3\u7f3a\u5c11\u7528\u6237 ID", null);
        } else if (count < 1) {
            failure = new HypResult.Failure("INVALID_ARGUMENT", "\u731c\u4f60\u559c\u6b22\u63a5\u53e3 count \u5fc5\u987b\u5927\u4e8e\u6216\u7b49\u4e8e 1", null);
        } else {
            // The request carries the resolved id, the count, the app id and the fixed platform
            // string mobile.
            return ApiProvider.INSTANCE.likeApi().fetchLikes(new LikeRequest(userId, count, AppInfo.INSTANCE.appId(), "mobile"), continuation);
        }
        return failure;
    }

    /**
     * Returns the trimmed member id, or the trimmed request user id when the member id is blank.
     */
    public final String resolveUserId(String memberId, String requestUserId) {
        Intrinsics.checkNotNullParameter(memberId, "memberId");
        Intrinsics.checkNotNullParameter(requestUserId, "requestUserId");
        String trimmed = StringsKt.trim((CharSequence) memberId).toString();
        // For example, member id "  " with request id " u1 " gives u1, while member id " m7 "
        // gives m7 whatever the request id is.
        return StringsKt.isBlank(trimmed) ? StringsKt.trim((CharSequence) requestUserId).toString() : trimmed;
    }
}
