package com.example.shared.feature.adblock

import com.example.shared.foundation.utils.KmpLogUtils

/**
 * Parser for the subset of EasyList / ABP syntax needed by the browser adblock engine.
 *
 * Produces:
 * - [NetworkRule] — URL-matching rules (`||` anchored or plain keyword, `@@` exceptions, `$options`)
 * - [HideRule] — CSS cosmetic-hide rules (`##`, `#@#`)
 * - the `version:` header value
 */
object AdBlockRuleParser {

    private const val TAG = "AdBlockRuleParser"

    /** Minimum length for a plain keyword rule. */
    private const val MIN_KEYWORD_LENGTH = 6

    internal data class Options(
        val scriptOnly: Boolean = false,
        val thirdPartyOnly: Boolean? = null,
        val domainInclude: List<String> = emptyList(),
        val domainExclude: List<String> = emptyList()
    )

    /**
     * Parses raw rule-file text into an [AdRuleSet]. Unsupported, complex, or
     * malformed lines are skipped without throwing.
     */
    fun parse(text: String): AdRuleSet {
        val network = ArrayList<NetworkRule>()
        val hide = ArrayList<HideRule>()
        var version = "0"

        text.lineSequence().forEach { raw ->
            val line = raw.trim()
            if (line.isEmpty()) return@forEach
            if (line.startsWith("!") || line.startsWith("[")) {
                if (line.startsWith("!") && line.contains("version:", ignoreCase = true)) {
                    version = line.substringAfter(":", "").trim()
                }
                return@forEach
            }
            // Skip regex rules and scriptlet injection.
            if (line.startsWith("/") && line.endsWith("/") && line.length > 1) return@forEach
            if (line.contains("#%#")) return@forEach
            if (line.contains("#$#")) return@forEach

            parseHideRule(line)?.let { hide.add(it); return@forEach }
            if (!isHideRuleLine(line)) {
                parseNetworkRule(line)?.let { network.add(it) }
            }
        }

        KmpLogUtils.i(TAG, "parsed version=$version network=${network.size} hide=${hide.size}")
        return AdRuleSet(version = version, networkRules = network, hideRules = hide)
    }

    private fun isHideRuleLine(line: String): Boolean =
        line.contains("#@#") ||
            line.contains("#?#") ||
            line.contains("##")

    /** Parses a cosmetic-hide rule, or null when [line] is not one. */
    private fun parseHideRule(line: String): HideRule? {
        val exceptionIndex = line.indexOf("#@#").takeIf { it >= 0 }
        val procSelectorIndex = line.indexOf("#?#").takeIf { it >= 0 }
        val selectorIndex = line.indexOf("##").takeIf { it >= 0 }

        val markerIndex: Int
        val isException: Boolean
        val markerLength: Int
        when {
            procSelectorIndex != null &&
                (exceptionIndex == null || procSelectorIndex < exceptionIndex) &&
                (selectorIndex == null || procSelectorIndex <= selectorIndex) -> {
                return null
            }
            exceptionIndex != null -> {
                markerIndex = exceptionIndex
                isException = true
                markerLength = 3
            }
            selectorIndex != null -> {
                markerIndex = selectorIndex
                isException = false
                markerLength = 2
            }
            else -> return null
        }
        val selector = line.substring(markerIndex + markerLength).trim()
        if (selector.isEmpty()) return null
        if (selector.contains(":has(") ||
            selector.contains(":matches-css") ||
            selector.contains(":-abp-")
        ) return null
        val domainPart = line.substring(0, markerIndex)
        val domains = domainPart.split(',')
            .map { it.trim().lowercase() }
            .filter { it.isNotEmpty() }
        return HideRule(domains = domains, selector = selector, exception = isException)
    }

    /** Parses a URL-matching rule, or null when [line] is not one. */
    private fun parseNetworkRule(line: String): NetworkRule? {
        var body = line
        val isException = body.startsWith("@@")
        if (isException) {
            body = body.removePrefix("@@")
        }

        // Domain-anchored rule: ||host^ or ||host/path
        if (body.startsWith("||")) {
            val rest = body.removePrefix("||")
            val optionString = rest.substringAfter('$', "")
            val pattern = rest.substringBefore('$')
            var normalizedRest = pattern.substringBefore('/')
                .trim()
                .trimEnd('^')
                .lowercase()
            if (normalizedRest.isBlank()) return null
            // "||name.*" matches the host under any top-level domain.
            val hostWildcardTld = normalizedRest.endsWith(".*")
            if (hostWildcardTld) {
                normalizedRest = normalizedRest.removeSuffix("*")
            }
            if (!normalizedRest.contains('.')) return null
            val pathPattern = if (pattern.contains('/')) {
                "/" + pattern.substringAfter('/').trimStart('/').trimEnd('^')
            } else {
                ""
            }
            val options = parseOptions(optionString) ?: return null
            return NetworkRule(
                hostKey = normalizedRest,
                hostIsPrefix = hostWildcardTld,
                pathPrefix = pathPattern,
                exception = isException,
                scriptOnly = options.scriptOnly,
                thirdPartyOnly = options.thirdPartyOnly,
                domainInclude = options.domainInclude,
                domainExclude = options.domainExclude
            )
        }

        // Rules anchored at scheme/start and plain keyword rules.
        val optionString = body.substringAfter('$', "")
        val cleaned = (if (body.contains('$')) body.substringBefore('$') else body)
            .trimStart('|')
            .trimEnd('^', '|')
            .lowercase()
        if (cleaned.length < MIN_KEYWORD_LENGTH) return null

        val options = parseOptions(optionString) ?: return null

        val parts = if (cleaned.contains('*')) {
            cleaned.split('*').filter { it.length >= 2 }
        } else emptyList()

        if (cleaned.contains('*') && parts.size < 2) return null

        return NetworkRule(
            keyword = cleaned,
            keywordSegments = parts,
            exception = isException,
            scriptOnly = options.scriptOnly,
            thirdPartyOnly = options.thirdPartyOnly,
            domainInclude = options.domainInclude,
            domainExclude = options.domainExclude
        )
    }

    /** Parses a rule's `$options`, or null when one of them is an option the matcher cannot apply. */
    private fun parseOptions(optionPart: String): Options? {
        if (optionPart.isBlank()) return Options()

        var scriptOnly = false
        var thirdPartyOnly: Boolean? = null
        val include = ArrayList<String>()
        val exclude = ArrayList<String>()

        optionPart.split(',').forEach { token ->
            val normalized = token.trim()
            when {
                normalized.equals("script", ignoreCase = true) -> scriptOnly = true
                normalized.equals("third-party", ignoreCase = true) -> thirdPartyOnly = true
                normalized.equals("~third-party", ignoreCase = true) -> thirdPartyOnly = false
                normalized.startsWith("domain=", ignoreCase = true) -> {
                    normalized.substringAfter('=')
                        .split('|')
                        .forEach { domain ->
                            val clean = domain.trim().lowercase()
                            if (clean.isEmpty()) return@forEach
                            if (clean.startsWith("~")) {
                                exclude.add(clean.removePrefix("~"))
                            } else {
                                include.add(clean)
                            }
                        }
                }
                else -> return null
            }
        }

        return Options(
            scriptOnly = scriptOnly,
            thirdPartyOnly = thirdPartyOnly,
            domainInclude = include,
            domainExclude = exclude
        )
    }
}
