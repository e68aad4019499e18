/*
 * Normalizes free-form login type strings, including lowercase, camel-case and Chinese aliases, to
 * "Google", "WeChat", "Phone", "Apple" or "Email". Both methods trim the input and recognize the
 * same alias strings. They differ only on unmatched input: mapLoginType passes it through, turning
 * blank input into "Phone", while normalizeLoginType answers "Phone". A new alias must be added to
 * both methods to keep their results in agreement.
 */
package cn.evvitra.ad.inland.support;

import kotlin.text.StringsKt;

public final class LoginTypeMapper {
    public static final LoginTypeMapper INSTANCE = new LoginTypeMapper();

    // Maps known login types to their canonical name; unknown non-blank values are returned trimmed.
    public final String mapLoginType(String loginType) {
        // Trimming first lets " Apple " match "Apple"; matching after that is exact and
        // case-sensitive, so "GOOGLE" is not recognized.
        String raw = StringsKt.trim((CharSequence) loginType).toString();
        // Several aliases share each canonical name, for example "wx", "WX", "wechat" and "微信" all
        // give "WeChat", and each canonical name maps to itself.
        switch (raw) {
            case "googleSignIn":
                return "Google";
            case "GoogleSignIn":
                return "Google";
            case "WeChat":
                return "WeChat";
            case "google":
                return "Google";
            case "mobile":
                return "Phone";
            case "appleId":
                return "Apple";
            case "weChat":
                return "WeChat";
            case "wechat":
                return "WeChat";
            case "WX":
                return "WeChat";
            case "wx":
                return "WeChat";
            case "微信":
                return "WeChat";
            case "手机":
                return "Phone";
            case "苹果":
                return "Apple";
            case "邮箱":
                return "Email";
            case "mail":
                return "Email";
            case "手机号":
                return "Phone";
            case "Apple":
                return "Apple";
            case "Email":
                return "Email";
            case "Phone":
                return "Phone";
            case "apple":
                return "Apple";
            case "email":
                return "Email";
            case "phone":
                return "Phone";
            case "AppleID":
                return "Apple";
            case "AppleId":
                return "Apple";
            case "Google":
                return "Google";
            default:
                break;
        }
        // Reached only when no alias matched; input that trims to empty, such as "  ", yields
        // "Phone".
        if (StringsKt.isBlank(raw)) {
            return "Phone";
        }
        // Unknown values pass through trimmed, so "  GOOGLE " returns "GOOGLE", where
        // normalizeLoginType would return "Phone".
        return raw;
    }

    // Maps known login types to their canonical name; anything else becomes "Phone".
    public final String normalizeLoginType(String loginType) {
        // Uses the same trimming as mapLoginType, so both methods recognize exactly the same alias
        // strings.
        String raw = StringsKt.trim((CharSequence) loginType).toString();
        // Switches on String.hashCode and confirms with equals, because different strings can
        // share a hash; a failed equals falls back to "Phone" like the default. A new alias needs
        // a case labeled with its exact hashCode, merged into an existing case if that hash is
        // already taken.
        switch (raw.hashCode()) {
            case -2139986085:
                if (!raw.equals("googleSignIn")) {
                    return "Phone";
                }
                return "Google";
            case -1975665797:
                if (!raw.equals("GoogleSignIn")) {
                    return "Phone";
                }
                return "Google";
            case -1708856474:
                if (!raw.equals("WeChat")) {
                    return "Phone";
                }
                return "WeChat";
            case -1240244679:
                if (!raw.equals("google")) {
                    return "Phone";
                }
                return "Google";
            case -1068855134:
                if (!raw.equals("mobile")) {
                    return "Phone";
                }
                return "Phone";
            case -793240043:
                if (!raw.equals("appleId")) {
                    return "Phone";
                }
                return "Apple";
            case -792723642:
                if (!raw.equals("weChat")) {
                    return "Phone";
                }
                return "WeChat";
            case -791770330:
                if (!raw.equals("wechat")) {
                    return "Phone";
                }
                return "WeChat";
            // "WX" hashes to 87*31+88 = 2785, and once equals confirms it the result is "WeChat".
            case 2785:
                if (!raw.equals("WX")) {
                    return "Phone";
                }
                return "WeChat";
            // " wx " trims to "wx", hashes to 119*31+120 = 3809 and returns "WeChat".
            case 3809:
                if (!raw.equals("wx")) {
                    return "Phone";
                }
                return "WeChat";
            case 779763:
                if (!raw.equals("微信")) {
                    return "Phone";
                }
                return "WeChat";
            case 806479:
                if (!raw.equals("手机")) {
                    return "Phone";
                }
                return "Phone";
            case 1065923:
                if (!raw.equals("苹果")) {
                    return "Phone";
                }
                return "Apple";
            case 1179843:
                if (!raw.equals("邮箱")) {
                    return "Phone";
                }
                return "Email";
            case 3343799:
                if (!raw.equals("mail")) {
                    return "Phone";
                }
                return "Email";
            case 25022344:
                if (!raw.equals("手机号")) {
                    return "Phone";
                }
                return "Phone";
            case 63476538:
                if (!raw.equals("Apple")) {
                    return "Phone";
                }
                return "Apple";
            case 67066748:
                if (!raw.equals("Email")) {
                    return "Phone";
                }
                return "Email";
            case 77090126:
                if (!raw.equals("Phone")) {
                    return "Phone";
                }
                return "Phone";
            case 93029210:
                if (!raw.equals("apple")) {
                    return "Phone";
                }
                return "Apple";
            case 96619420:
                if (!raw.equals("email")) {
                    return "Phone";
                }
                return "Email";
            case 106642798:
                if (!raw.equals("phone")) {
                    return "Phone";
                }
                return "Phone";
            case 871413205:
                if (!raw.equals("AppleID")) {
                    return "Phone";
                }
                return "Apple";
            case 871413237:
                if (!raw.equals("AppleId")) {
                    return "Phone";
                }
                return "Apple";
            case 2138589785:
                if (!raw.equals("Google")) {
                    return "Phone";
                }
                return "Google";
            // Any input not listed, including the empty string with hash 0 and case variants such
            // as "GOOGLE", returns "Phone".
            default:
                return "Phone";
        }
    }
}
