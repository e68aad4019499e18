/*
 * Holds the default rules as one constant in Adblock Plus filter syntax. Lines starting with ! are
 * comments, and || rules block requests by domain, with ^ as a separator. ## rules, optionally
 * prefixed by domains, hide elements by CSS selector.
 */
package com.example.shared.feature.adblock

/**
 * 内置广告规则清单（AdBlock Plus 规则文本格式）。
 */
internal object BuiltInAdRules {

    /**
     * In a raw string rules stay verbatim; ${'$'} yields a literal dollar sign for the $script
     * option, which limits that rule to script requests.
     */
    const val TEXT: String = """
! version: 1
! ---------- 常见广告联盟 / 广告投放 ----------
||doubleclick.net^
||googlesyndication.com^
||googleadservices.com^
||googletagservices.com^
||google-analytics.com^
||googletagmanager.com^
||amazon-adsystem.com^
||adnxs.com^
||criteo.com^
||taboola.com^
||outbrain.com^
||pubmatic.com^
||rubiconproject.com^
||openx.net^
||casalemedia.com^
||serving-sys.com^
||2mdn.net^
||adsrvr.org^
||adsystem.com^
||bidswitch.net^
||lijit.com^
||sharethrough.com^
||spotxchange.com^
||360yield.com^
||smartadserver.com^
||adform.net^
||adcolony.com^
||vungle.com^
||inner-active.mobi^
||tanx.com^
||alimama.com^
||allyes.com^
||union.mobilem.360.cn^
||omgmkt.com^
||admaster.com.cn^
||miaozhen.com^
||iqiyi.com^/ad/
||pos.baidu.com^
||cbjs.baidu.com^
||eclick.baidu.com^
||cpro.baidu.com^
||nsclick.baidu.com^
||hm.baidu.com^
||uedump.baidu.com^
! ---------- 已确认的导流劫持/仿冒站域名 ----------
||aimitao39.com^
! ---------- 已确认的第三方动态脚本（仅阻断 /img/ 下的 JS） ----------
||kcjioeidd-1325890192.cos.ap-shanghai.myqcloud.com^/img/${'$'}script
! ---------- 常见广告位元素（全局） ----------
##ins.adsbygoogle
##iframe[src*="doubleclick"]
##iframe[src*="googlesyndication"]
##[id^="google_ads"]
! ---------- 百度搜索结果页推广 ----------
baidu.com###content_right
baidu.com##.ec-ads
baidu.com##.c-container[cmatchid]
baidu.com##div[tpl^="ad"]
baidu.com##[class*="ad-icon"]
baidu.com##.result-op.c-container.xpath-log
"""
}
