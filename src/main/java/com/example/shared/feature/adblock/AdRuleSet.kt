/*
 * Versioned pair of network and hide rule lists, with an empty shared default.
 */
package com.example.shared.feature.adblock

data class AdRuleSet(
    val version: String = "0",
    val networkRules: List<NetworkRule> = emptyList(),
    val hideRules: List<HideRule> = emptyList(),
) {
    /**
     * Ignores version, so any version with both lists empty counts as empty.
     */
    val isEmpty: Boolean
        get() = networkRules.isEmpty() && hideRules.isEmpty()

    companion object {
        val EMPTY = AdRuleSet()
    }
}
