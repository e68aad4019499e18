/*
 * Provides email login for a channel. isEmailLogin checks the mapped login type, while
 * getLoginTypeName answers Email for any input. resolveLoginUrl prefers a non-blank loginUrl, then
 * url, from the caller's JSON. For the apple channel it returns an empty string instead of
 * building a URL; otherwise it builds the signed loginEmail path with a langIndex query parameter.
 * The language index comes from the JSON's langIndex when that parses to 0..4, and otherwise from
 * the current AppLocale.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

import com.prisazo.hyp.channel.ChannelConfig;
import com.prisazo.hyp.i18n.AppLocale;

import kotlin.NoWhenBranchMatchedException;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import org.jetbrains.annotations.NotNull;

/**
 * 邮箱登录渠道提供者，负责构建邮箱登录请求、解析URL及判断登录类型。
 * @property config 渠道配置
 */
public final class EmailLoginProvider implements LoginProvider {
	public final ChannelConfig config;

	/**
	 * 创建邮箱登录提供者。
	 * @param config 渠道配置文件
	 */
	public EmailLoginProvider(@NotNull ChannelConfig config) {
		Intrinsics.checkNotNullParameter(config, "config");
		this.config = config;
	}

	/**
	 * 带默认参数的调用入口：mask 第 0 位置位时使用 JsonNull。
	 */
	public static String buildLoginEmailUrl$default(EmailLoginProvider provider, JsonElement data, int mask, Object marker) {
		// The marker argument is unused; with JsonNull, getLangIndex finds no object, so the index
		// comes from the locale.
		return provider.buildLoginEmailUrl((mask & 1) != 0 ? JsonNull.INSTANCE : data);
	}

	@Override
	@NotNull
	public String getDefaultLoginUrl(@NotNull String loginType) {
		Intrinsics.checkNotNullParameter(loginType, "loginType");
		// loginType does not change the result: the URL is built from JsonNull, so langIndex
		// always follows the current locale here.
		return buildLoginEmailUrl(JsonNull.INSTANCE);
	}

	@Override
	public boolean isEmailLogin(@NotNull String loginType) {
		Intrinsics.checkNotNullParameter(loginType, "loginType");
		// Only a mapped value exactly equal to Email returns true, since areEqual is a
		// case-sensitive equals.
		String mappedLoginType = LoginTypeMapper.INSTANCE.mapLoginType(loginType);
		return Intrinsics.areEqual(mappedLoginType, "Email");
	}

	@Override
	@NotNull
	public String resolveLoginUrl(@NotNull JsonElement data) {
		Intrinsics.checkNotNullParameter(data, "params");
		// loginUrl is tried before url; if data is a JSON string primitive rather than an object,
		// its content is returned even though no key was looked up.
		String loginUrl = firstNonBlankString(data, "loginUrl", "url");
		if (!StringUtils2.isBlank(loginUrl)) {
			return loginUrl;
		}
		// For the apple channel no URL is built, and the blank result goes back to the caller to
		// handle.
		if (StringUtils.equals(config.getChannelCode(), "apple", true)) {
			return "";
		}
		return buildLoginEmailUrl(data);
	}

	@Override
	@NotNull
	public String getLoginTypeName(@NotNull String loginType) {
		Intrinsics.checkNotNullParameter(loginType, "loginType");
		return "Email";
	}

	/**
	 * 生成带有 langIndex 参数的邮箱登录 URL
	 * @param data 登录时传入的渠道登录参数
	 * @return 邮箱登录 URL
	 */
	@NotNull
	public final String buildLoginEmailUrl(@NotNull JsonElement data) {
		// The loginEmail path is signed first and langIndex is appended afterwards, so the
		// parameter is added to the already signed path.
		return UrlUtils.INSTANCE.appendQueryParameter(ApiUrls.INSTANCE.buildSignedPath("loginEmail"), "langIndex", String.valueOf(getLangIndex(data)));
	}

	/**
	 * 多 key 顺序尝试取字符串；不是对象时取原始值的内容。
	 *
	 * @param data 渠道登录参数
	 * @param keys 按优先级尝试的键列表
	 * @return 第一个非空字符串；均空时返回空串
	 */
	@NotNull
	public final String firstNonBlankString(@NotNull JsonElement data, @NotNull String... keys) {
		// Only a JSON object is searched by key; for arrays the method ends with an empty string.
		JsonObject jsonObject = (data instanceof JsonObject) ? (JsonObject) data : null;
		if (jsonObject != null) {
			for (String key : keys) {
				// Blank values count as missing so that the next key is tried; for example,
				// loginUrl " " with url "u" returns "u".
				String value = JsonUtils.getString$default(jsonObject, key, null, 2, null);
				if (StringUtils2.isBlank(value)) {
					value = null;
				}
				if (value != null) {
					return value;
				}
			}
		}
		// Reached when no key matched. An object also falls through here and, not being a
		// primitive, yields the empty string, as does JsonNull because its content is null.
		JsonPrimitive primitive = (data instanceof JsonPrimitive) ? (JsonPrimitive) data : null;
		String content = (primitive != null) ? JsonElementKt.getContentOrNull(primitive) : null;
		return (content != null) ? content : "";
	}

	/**
	 * 依序取 langIndex、转为整数、范围 0..4，否则按 AppLocale 映射。
	 * @param data 渠道登录参数
	 * @return 语言索引 0-4
	 */
	public final int getLangIndex(@NotNull JsonElement data) {
		JsonObject jsonObject = (data instanceof JsonObject) ? (JsonObject) data : null;
		Integer asIntOrNull = null;
		// Only an object's langIndex entry is read; a primitive or JsonNull argument goes straight
		// to the locale mapping.
		JsonElement jsonElement = (jsonObject != null) ? (JsonElement) jsonObject.get((Object) "langIndex") : null;
		if (jsonElement != null) {
			JsonPrimitive primitive = (jsonElement instanceof JsonPrimitive) ? (JsonPrimitive) jsonElement : null;
			String contentOrNull = (primitive != null) ? JsonElementKt.getContentOrNull(primitive) : null;
			if (contentOrNull != null) {
				// The content is trimmed before parsing, so " 3 " becomes 3; a numeric primitive 3
				// has content "3" and parses the same way.
				String obj = StringUtils2.trim(contentOrNull).toString();
				if (obj != null) {
					asIntOrNull = StringNumberUtils.toIntOrNull(obj);
				}
			}
		}
		if (asIntOrNull != null) {
			int intValue = asIntOrNull;
			// Parsed values outside 0..4, such as 7 or -1, are ignored, and the locale decides
			// instead.
			if (intValue >= 0 && intValue < 5) {
				return intValue;
			}
		}
		AppLocale locale = AppLocale.Companion.current();
		// Maps the five handled locales to 0..4 in the same order as the accepted langIndex range;
		// the default branch throws NoWhenBranchMatchedException.
		switch (locale) {
			case ZH_HANS:
				return 0;
			case ZH_HANT:
				return 1;
			case EN:
				return 2;
			case JA:
				return 3;
			case KO:
				return 4;
			default:
				throw new NoWhenBranchMatchedException();
		}
	}
}
