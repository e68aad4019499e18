/*
 * Declares the app details a caller must supply: version, publisher, name, and string URLs for
 * function, permission and privacy pages, plus nullable PageLink forms of those three pages.
 */
package cn.evvitra.ad.inland.support;

import org.jetbrains.annotations.Nullable;

public interface AppInfo3 {
	// 版本号
	public String getAppVersion();

	// 运营实体
	public String getPublisher();
	@Nullable
	public PageLink getPrivacyPage();

	// 功能介绍网址
	public String getFunctionUrl();
	@Nullable
	public PageLink getFunctionPage();

	// 应用名称
	public String getAppName();

	// 权限说明网址
	public String getAppPermissionUrl();
	@Nullable
	public PageLink getPermissionPage();

	// 个人信息保护政策网址
	public String getAppPrivacyUrl();

	/**
	 * Empty marker type with no members; the three nullable page getters return it.
	 */
	interface PageLink {
	}
}
