/*
 * Holds endpoint locations as compile-time constants. Most entries are relative paths under /tcast
 * with no host. The legal and help page entries are absolute addresses: some are built by joining
 * htmlDomain and a page path, others are written out in full. Every member is a const val, so each
 * value is inlined wherever it is referenced.
 */
package com.example.shared.base.network.config

object UrlConstant {

    /**
     * Base for the page constants below. It ends with '/', so the appended page paths start
     * without one.
     */
    private const val HTML_DOMAIN_URL = "https://html.app.example/"

    private const val HTML_DOMAIN_URL_TEST = "https://test-html.app.example/"

    private const val htmlDomain = HTML_DOMAIN_URL

    /**
     * Holds only a path with no scheme or host, like the other /tcast entries, so it has to be
     * joined to a base address before it can be requested.
     */
    const val ADS_BLOCK_WHITELIST_URL = "/tcast/v3/config/adsBlockWhitelist"

    /**
     * 首页顶部区域配置接口路径。
     */
    const val SELECTION_BANNER_URL = "/tcast/v1/selection/banner"

    /**
     * 专题模板排序接口。
     */
    const val TCAST_TOPIC_TEMPLATE_SORT_PATH = "/tcast/v3/config/castTopicTemplateSort"

    /**
     * 获取首页接口,各个模块标题icon等
     */
    const val HOME_URL = "/tcast/v3/selection"

    /**
     * 专题接口
     */
    const val TOPIC_URL = "/tcast/v3/topic"


    /**
     * 应用列表模板
     */
    const val APP_LIST_URL = "/tcast/v2/appstore/applist"

    /**
     * 应用分类模板
     */
    const val APP_CATEGORY_URL = "/tcast/v2/appstore/category"

    /**
     * 应用详情
     */
    const val APP_DETAIL_URL = "/tcast/v2/appstore/detail"

    /**
     * 应用精选
     */
    const val APP_SELECT_URL = "/tcast/v3/appSelection"


    /**
     * Path only, sharing the /tcast/v1 prefix with the banner, suggest and search endpoints.
     */
    const val TERMS_URL = "/tcast/v1/terms"

    /**
     * 广告请求接口
     */
    const val AD_URL = "/tcast/ads/v1/getAds"

    /**
     * 设备上报接口
     */
    const val EQUIPMENT_UPLOAD_URL = "/tcast/equipment/v1/reportEquipmentId"

    /**
     * 更多页面URL
     */
    const val SEARCH_APP_MORE = "/tcast/v3/more"

    /**
     * 详情URL
     */
    const val DETAIL_URL = "/tcast/v3/detail"

    /**
     * 详情片源URL
     */
    const val VIDEO_RESOURCE_URL = "/tcast/v1/videoresource"

    /**
     * 融合搜索接口
     */
    const val SEARCH_URL = "/tcast/v2/search"

    /**
     * 应用搜索接口
     */
    const val SEARCH_APP_URL = "/tcast/v2/appstore/search"

    /**
     * 搜索热词
     */
    const val SEARCH_KEY_URL = "/tcast/v1/suggest"

    /**
     * 详情片源URL
     */
    const val TCAST_VIDEO_PLAY_URL = "/tcast/v1/videoresource"

    /**
     * 播放列表URL
     */
    const val PLAYLIST_URL = "/tcast/v3/playlist"
    /**
     * 搜索结果页视频
     */
    const val SEARCH_DETAIL_URL = "/tcast/v1/search"
    /**
     * 搜索结果页预览
     */
    const val SEARCH_PREVIEW_URL = "/tcast/v1/search/preview"
    /**
     * 搜索结果页排行榜
     */
    const val SEARCH_RANK_URL = "/tcast/v1/searchrank"
    /**
     * 搜索结果页AI
     */
    const val SEARCH_AI_URL = "/tcast/v1/search/ai"
    /**
     * 权益页请求
     */
    const val RENEWAL_URL = "/tcast/v3/renewal"
    /**
     * This entry and the next are the only paths rooted at /rest/2.0/xpan instead of /tcast.
     */
    const val BAIDU_USER_INFO = "/rest/2.0/xpan/nas"
    const val BAIDU_FILE_LIST = "/rest/2.0/xpan/multimedia"
    /**
     * 请求interstitialCode
     */
    const val INTERSTITIAL_CONFIG_URL = "/tcast/v3/config/interstitial"

    /**
     * 反馈提交功能
     */
    const val FEEDBACK_SUBMIT_URL = "/tcast/v2/feedback"
    /**
     * Extends the FEEDBACK_SUBMIT_URL path with /upload.
     */
    const val FEEDBACK_UPLOAD_FILE_URL = "/tcast/v2/feedback/upload"


    /**
     * ADBLOCK 规则文件配置。
     */
    const val ADBLOCK_RULE_FILES_URL = "/tcast/v3/config/adblockRuleFiles"

    /**
     * 底部导航栏模板 。bottomNavigation
     */
    const val BOTTOM_NAVIGATION_URL = "/tcast/v3/config/bottomNavigation"


    /**
     * 一级导航下工具相关icon
     */
    const val COMMON_FUNCTION_URL = "/tcast/v3/config/commonFunctions"

    /**
     * 一级导航下工具相关icon
     */
    const val TOOLS_CONFIG_URL = "/tcast/v2/config/function"

    /**
     * 用户条款和隐私政策
     */
    const val USER_AGREEMENT: String = "${htmlDomain}privacy/userAgreement.html"
    /**
     * Written out in full rather than built from htmlDomain, so changing htmlDomain leaves it
     * untouched. Its query fixes nationCode CN and languageCode zh, as do the next two document
     * constants.
     */
    const val PRIVACY_POLICY: String = "https://docs.app.example/hw-global-common/#/content?identify=20250515143958b6b4629cf2178e4a9a&nationCode=CN&languageCode=zh"

    /**
     * 个人信息收集清单
     */
    const val PERSONAL_INFO_COLLECT_URL: String = "https://docs.app.example/hw-global-common/#/content?identify=20251126174701fb9b34c6d40c63fe08&nationCode=CN&languageCode=zh"

    /**
     * 第三方SDK
     */
    const val THIRD_COLLECT_URL: String = "https://docs.app.example/hw-global-common/#/content?identify=202511041717434793a296ed88686b24&nationCode=CN&languageCode=zh"


    /**
     * 免责声明
     */
    const val DISCLAIMER: String = "${htmlDomain}privacy/disclaimer.html"

    /**
     * 侵权投诉指南
     */
    const val GUIDELINES_FOR_COPYRIGHT_PROTECTION_COMPLAINTS = "${htmlDomain}privacy/copyrightGuide.html"

    /**
     * 会员中心地址
     */
    const val TV_MEMBER = "${htmlDomain}usercenter/member/index.html"

    /**
     * 帮助与反馈
     */
    const val HELP_URL = "${htmlDomain}feedback/index.html"


    /**
     * 邀请用户绑定
     */
    const val FAMILY_INVITATION_URL = "/tcast/family/v1/invitation"  // 邀请用户绑定

    /**
     * 接受邀请加入家庭
     */
    const val FAMILY_INVITATION_ACCEPT_URL = "/tcast/family/v1/invitation/accept"  // 接受邀请加入家庭

    /**
     * 家庭数据快照
     */
    const val FAMILY_GET_SNAPSHOT_URL = "/tcast/family/v1/getSnapshot"  // 家庭数据快照

    /**
     * 退出家庭
     */
    const val FAMILY_EXIT_URL = "/tcast/family/v1/exit"  // 退出家庭

    /**
     * 绑定家庭设备
     */
    const val FAMILY_DEVICE_BIND_URL = "/tcast/family/v1/device/bind"  // 绑定家庭设备

    /**
     * 移除家庭设备
     */
    const val FAMILY_REMOVE_DEVICE_URL = "/tcast/family/v1/removeDevice"  // 移除家庭设备

    /**
     * 移除家庭成员
     */
    const val FAMILY_REMOVE_MEMBER_URL = "/tcast/family/v1/removeMember"  // 移除家庭成员

    /**
     * 家庭远程绑定
     */
    const val FAMILY_REMOTE_URL = "/tcast/family/v1/remote"  // 家庭远程绑定

    /**
     * 家庭信息修改
     */
    const val FAMILY_UPDATE_INFO_URL = "/tcast/family/v1/updateInfo"  // 家庭信息修改

    /**
     * 家庭信息同步
     */
    const val FAMILY_INFO_URL = "/tcast/family/v1/info"  // 家庭信息同步

}
