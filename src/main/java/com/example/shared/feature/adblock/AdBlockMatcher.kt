/*
 * Decides whether a request or page URL is blocked by an AdRuleSet's network rules, and builds the
 * CSS that hides elements for a page host. The constructor splits the rules once into indexes:
 * exact-host network rules, host-prefix rules, keyword rules, and global or per-domain hide rules.
 * shouldBlock, shouldBlockPage and hideCss each walk a host from most to least specific, for
 * example "a.b.example.com", then "b.example.com", "example.com" and "com". An exception found
 * anywhere wins over a match, and keyword rules are consulted only when no host rule decided.
 * Results are memoised in two size-capped maps that are wiped entirely when full.
 */
package com.example.shared.feature.adblock

/**
 * Matches URLs against [AdRuleSet] (network rules + CSS hide rules).
 */
class AdBlockMatcher(
    private val ruleSet: AdRuleSet,
) {

    /**
     * Exact-host index; looked up once per suffix of the request host during the walk.
     */
    private val hostRules: Map<String, List<NetworkRule>>
    /**
     * Checked in list order, and only when no exact-host rule matched or excepted.
     */
    private val hostPrefixRules: List<NetworkRule>
    private val keywordRules: List<NetworkRule>

    private val globalHideRules: List<HideRule>
    private val hostHideRules: Map<String, List<HideRule>>

    private val blockCache = HashMap<String, Boolean>()
    private val cssCache = HashMap<String, String>()

    /**
     * A network rule is filed under the first property that applies: prefix host, then exact host
     * key, then keyword. A rule with none of these is in no index and never matches. It is still
     * counted by getNetworkRuleCount.
     */
    init {
        val hostMap = HashMap<String, MutableList<NetworkRule>>()
        val prefix = ArrayList<NetworkRule>()
        val keyword = ArrayList<NetworkRule>()
        for (rule in ruleSet.networkRules) {
            when {
                rule.hostIsPrefix -> prefix.add(rule)
                rule.hostKey.isNotEmpty() -> {
                    hostMap.getOrPut(rule.hostKey) { ArrayList() }.add(rule)
                }
                rule.keyword.isNotEmpty() -> keyword.add(rule)
            }
        }
        hostRules = hostMap
        hostPrefixRules = prefix
        keywordRules = keyword

        val global = ArrayList<HideRule>()
        val hostHide = HashMap<String, MutableList<HideRule>>()
        for (rule in ruleSet.hideRules) {
            if (rule.domains.isEmpty()) {
                global.add(rule)
            } else {
                // A hide rule with several domains is stored under each of them.
                for (domain in rule.domains) {
                    hostHide.getOrPut(domain) { ArrayList() }.add(rule)
                }
            }
        }
        globalHideRules = global
        hostHideRules = hostHide
    }

    fun getHideRuleCount(): Int = ruleSet.hideRules.size

    fun getNetworkRuleCount(): Int = ruleSet.networkRules.size

    fun getVersion(): String = ruleSet.version

    fun shouldBlock(
        requestUrl: String,
        pageHost: String?,
        isScript: Boolean,
    ): Boolean {
        if (requestUrl.isBlank()) return false
        if (ruleSet.isEmpty) return false

        val cacheKey = "$isScript:${pageHost.orEmpty()}:$requestUrl"
        blockCache[cacheKey]?.let { return it }

        val result = computeBlock(requestUrl, pageHost, isScript)
        // The whole map is cleared rather than evicting single entries.
        if (blockCache.size >= BLOCK_CACHE_LIMIT) blockCache.clear()
        blockCache[cacheKey] = result
        return result
    }

    /**
     * True when the page URL matches a blocking network rule (rule options other than path are ignored).
     */
    fun shouldBlockPage(pageUrl: String): Boolean {
        if (pageUrl.isBlank()) return false
        if (ruleSet.isEmpty) return false

        val lower = pageUrl.lowercase()
        val host = hostOf(lower)
        if (host.isEmpty()) return false

        // The "page:" prefix keeps these keys apart from shouldBlock keys, which begin with
        // "true:" or "false:".
        val cacheKey = "page:$lower"
        blockCache[cacheKey]?.let { return it }

        val path = pathOf(lower)
        var matched = false
        var excepted = false

        var h = host
        // A match at a specific level does not stop the walk, so an exception on a parent domain
        // still overrides it.
        while (h.isNotEmpty()) {
            val rules = hostRules[h].orEmpty()
            for (rule in rules) {
                if (rule.pathPrefix.isNotEmpty() && !path.startsWith(rule.pathPrefix)) continue
                if (rule.exception) {
                    excepted = true
                    break
                }
                matched = true
            }
            if (excepted) break
            val dot = h.indexOf('.')
            if (dot < 0) break
            h = h.substring(dot + 1)
        }

        if (!excepted && !matched) {
            val prefixRule = hostPrefixRules.firstOrNull { rule ->
                host.startsWith(rule.hostKey) &&
                    (rule.pathPrefix.isEmpty() || path.startsWith(rule.pathPrefix))
            }
            if (prefixRule != null) {
                if (prefixRule.exception) excepted = true else matched = true
            }
        }

        // The first keyword rule whose keyword matches decides the result, and an exception among
        // them yields false.
        val result = when {
            excepted -> false
            matched -> true
            else -> {
                var keywordMatched = false
                for (rule in keywordRules) {
                    if (!matchesKeyword(rule, lower)) continue
                    keywordMatched = !rule.exception
                    break
                }
                keywordMatched
            }
        }
        return cacheBlockPage(cacheKey, result)
    }

    private fun cacheBlockPage(cacheKey: String, result: Boolean): Boolean {
        if (blockCache.size >= BLOCK_CACHE_LIMIT) blockCache.clear()
        blockCache[cacheKey] = result
        return result
    }

    private fun computeBlock(
        requestUrl: String,
        pageHost: String?,
        isScript: Boolean,
    ): Boolean {
        val lowerUrl = requestUrl.lowercase()
        val host = hostOf(lowerUrl)
        if (host.isEmpty()) return false

        val pageHostNorm = pageHost?.lowercase().orEmpty()
        // For example, with page "news.com", the hosts "news.com" and "img.news.com" are
        // first-party, while "cdn.ads.com" and "badnews.com" are third-party.
        val thirdParty = pageHostNorm.isNotEmpty() &&
            host != pageHostNorm &&
            !host.endsWith(".$pageHostNorm")
        // Requests to the page's own host (or its subdomains) are never blocked
        if (pageHostNorm.isNotEmpty() && !thirdParty) return false

        val path = pathOf(lowerUrl)
        var matched = false
        var excepted = false

        var h = host
        while (h.isNotEmpty()) {
            val rules = hostRules[h].orEmpty()
            for (rule in rules) {
                if (!matchesRuleOptions(rule, path, isScript, pageHostNorm, thirdParty)) continue
                if (rule.exception) {
                    excepted = true
                    break
                }
                matched = true
            }
            if (excepted) break
            val dot = h.indexOf('.')
            if (dot < 0) break
            h = h.substring(dot + 1)
        }

        if (!excepted && !matched) {
            val prefixRule = hostPrefixRules.firstOrNull { rule ->
                host.startsWith(rule.hostKey) &&
                    matchesRuleOptions(rule, path, isScript, pageHostNorm, thirdParty)
            }
            if (prefixRule != null) {
                if (prefixRule.exception) excepted = true else matched = true
            }
        }

        // The order of checks matters: an exception from either index beats a match, and keyword
        // rules run only when neither index decided.
        if (excepted) return false
        if (matched) return true

        // Unlike the host indexes, the first keyword rule that passes both the keyword and the
        // option checks decides the result.
        for (rule in keywordRules) {
            if (!matchesKeyword(rule, lowerUrl)) continue
            if (!matchesRuleOptions(rule, path, isScript, pageHostNorm, thirdParty)) continue
            return !rule.exception
        }

        return false
    }

    fun hideCss(pageHost: String): String {
        if (pageHost.isBlank()) return ""
        if (globalHideRules.isEmpty() && hostHideRules.isEmpty()) return ""

        val host = pageHost.lowercase()
        cssCache[host]?.let { return it }

        // Exception selectors from any level suppress the same selector from every level,
        // including global rules. The comparison is exact string equality.
        val whitelist = HashSet<String>()
        val selectors = ArrayList<String>()

        fun collect(rules: List<HideRule>?) {
            if (rules == null) return
            for (rule in rules) {
                if (rule.exception) whitelist.add(rule.selector) else selectors.add(rule.selector)
            }
        }

        collect(globalHideRules)
        // Global rules are collected first, followed by each host suffix. Duplicate selectors are
        // emitted once per occurrence.
        var h = host
        while (h.isNotEmpty()) {
            collect(hostHideRules[h])
            val dot = h.indexOf('.')
            if (dot < 0) break
            h = h.substring(dot + 1)
        }

        val sb = StringBuilder()
        for (selector in selectors) {
            if (whitelist.contains(selector)) continue
            appendHide(sb, selector)
        }
        val css = sb.toString()
        if (cssCache.size >= CSS_CACHE_LIMIT) cssCache.clear()
        cssCache[host] = css
        return css
    }

    private fun matchesRuleOptions(
        rule: NetworkRule,
        path: String,
        isScript: Boolean,
        pageHost: String,
        isThirdParty: Boolean,
    ): Boolean {
        if (rule.pathPrefix.isNotEmpty() && !path.startsWith(rule.pathPrefix)) return false
        if (rule.scriptOnly && !isScript) return false
        // A null value accepts both first-party and third-party requests.
        if (rule.thirdPartyOnly != null && rule.thirdPartyOnly != isThirdParty) return false
        // When the page host is empty, matchesDomainList returns false. A rule with an include
        // list then never matches, and an exclude list excludes nothing.
        if (rule.domainInclude.isNotEmpty() && !matchesDomainList(pageHost, rule.domainInclude)) return false
        if (rule.domainExclude.isNotEmpty() && matchesDomainList(pageHost, rule.domainExclude)) return false
        return true
    }

    private fun matchesDomainList(host: String, domains: List<String>): Boolean {
        if (host.isEmpty() || domains.isEmpty()) return false
        for (domain in domains) {
            // The dot prefix makes "m.news.com" match "news.com" while "badnews.com" does not.
            if (host == domain || host.endsWith(".$domain")) return true
        }
        return false
    }

    private fun matchesKeyword(rule: NetworkRule, lowerUrl: String): Boolean {
        if (rule.keywordSegments.isEmpty()) {
            return lowerUrl.contains(rule.keyword)
        }
        var pos = 0
        for (segment in rule.keywordSegments) {
            val found = lowerUrl.indexOf(segment, pos)
            if (found < 0) return false
            pos = found + segment.length
        }
        return true
    }

    private fun appendHide(sb: StringBuilder, selector: String) {
        sb.append(selector)
        // Each selector becomes one rule, for example ".ad{display:none !important;}\n".
        sb.append("{display:none !important;}\n")
    }

    companion object {
        private const val BLOCK_CACHE_LIMIT = 2048
        private const val CSS_CACHE_LIMIT = 128

        internal fun hostOf(lowerUrl: String): String {
            // Only http and https URLs yield a host; any other scheme gives "", which callers
            // treat as not blocked.
            val start = when {
                lowerUrl.startsWith("https://") -> 8
                lowerUrl.startsWith("http://") -> 7
                else -> return ""
            }
            val end = lowerUrl.indexOfAny(charArrayOf('/', '?', '#', ':'), start)
            return if (end < 0) lowerUrl.substring(start) else lowerUrl.substring(start, end)
        }

        internal fun pathOf(lowerUrl: String): String {
            val withoutFragment = lowerUrl.substringBefore('#')
            val withoutQuery = withoutFragment.substringBefore('?')
            val schemeEnd = withoutQuery.indexOf("://")
            if (schemeEnd < 0) return withoutQuery
            val pathStart = withoutQuery.indexOf('/', schemeEnd + 3)
            return if (pathStart < 0) "/" else withoutQuery.substring(pathStart)
        }
    }
}
