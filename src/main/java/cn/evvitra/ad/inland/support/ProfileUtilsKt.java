/*
 * Picks display values for a user from their own account and a linked account, treating null and
 * blank strings alike as missing. Own values win and linked values fill the gaps. When neither is
 * usable the resolvers return null, while the merge keeps the profile's original field.
 * platformName turns numeric platform codes into labels.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

public abstract class ProfileUtilsKt {
    /**
     * Returns the account's nickname when it is present and not blank, else the linked account's
     * nickname under the same test, else null; e.g. own "  " and linked "Ann" give "Ann".
     */
    public static final String resolveNickname(AccountInfo accountInfo) {
        Intrinsics.checkNotNullParameter(accountInfo, "<this>");
        String nickname = accountInfo.getNickname();
        if (nickname != null) {
            if (StringChecks.isBlank(nickname)) {
                nickname = null;
            }
            if (nickname != null) {
                return nickname;
            }
        }
        LinkedAccount linkedAccount = accountInfo.getLinkedAccount();
        if (linkedAccount != null) {
            String linkedNickname = linkedAccount.getNickname();
            if (linkedNickname != null && !StringChecks.isBlank(linkedNickname)) {
                return linkedNickname;
            }
        }
        return null;
    }

    /**
     * Uses the same fallback order as resolveNickname, applied to the head image.
     */
    public static final String resolveHeadImage(AccountInfo accountInfo) {
        Intrinsics.checkNotNullParameter(accountInfo, "<this>");
        String headImage = accountInfo.getHeadImage();
        if (headImage != null) {
            if (StringChecks.isBlank(headImage)) {
                headImage = null;
            }
            if (headImage != null) {
                return headImage;
            }
        }
        LinkedAccount linkedAccount = accountInfo.getLinkedAccount();
        if (linkedAccount != null) {
            String linkedHeadImage = linkedAccount.getHeadImage();
            if (linkedHeadImage != null && !StringChecks.isBlank(linkedHeadImage)) {
                return linkedHeadImage;
            }
        }
        return null;
    }

    // Fills blank profile fields from the linked account.
    public static final UserProfile mergeLinkedAccount(UserProfile profile, LinkedAccount linkedAccount) {
        Intrinsics.checkNotNullParameter(profile, "<this>");
        // Without a linked account the same profile instance is returned, not a copy.
        if (linkedAccount == null) {
            return profile;
        }
        String displayName = profile.getDisplayName();
        String avatarUrl = null;
        nameResolved: {
            if (displayName != null) {
                if (StringChecks.isBlank(displayName)) {
                    displayName = null;
                }
                if (displayName != null) {
                    break nameResolved;
                }
            }
            // Reached only when the profile's own name is null or blank.
            displayName = linkedAccount.getDisplayName();
            if (displayName == null || StringChecks.isBlank(displayName)) {
                displayName = null;
            }
        }
        String candidate = profile.getAvatarUrl();
        avatarResolved: {
            if (candidate != null) {
                if (StringChecks.isBlank(candidate)) {
                    candidate = null;
                }
                if (candidate != null) {
                    avatarUrl = candidate;
                    break avatarResolved;
                }
            }
            // Reached only when the profile's own avatar is null or blank; a blank linked avatar
            // leaves avatarUrl null.
            candidate = linkedAccount.getAvatarUrl();
            if (candidate != null && !StringChecks.isBlank(candidate)) {
                avatarUrl = candidate;
            }
        }
        // When both names are unusable this keeps the profile's original value, which may itself
        // be null or blank; e.g. profile "" with linked null keeps "".
        String mergedName = displayName == null ? profile.getDisplayName() : displayName;
        // Passes the merged avatar and name to the copy; the avatar falls back to the profile's
        // own value in the same way as the name.
        return UserProfile.copy$default(profile, null, avatarUrl == null ? profile.getAvatarUrl() : avatarUrl, null, null, null, null, mergedName, null, 0, null, null, 1981, null);
    }

    public static final String platformName(int i) {
        switch (i) {
            case 15:
                return "Apple";
            case 2:
                return "QQ";
            case 3:
                return "WeChat";
            case 4:
                return "Facebook";
            case 6:
                return "Google";
            default:
                // Codes without a label, such as 5, yield thirdParty(5), so the result is never
                // null.
                return "thirdParty(" + i + ')';
        }
    }
}
