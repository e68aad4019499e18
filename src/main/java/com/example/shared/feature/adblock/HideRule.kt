/*
 * One element-hiding rule: selector, domains and exception flag.
 */
package com.example.shared.feature.adblock

data class HideRule(
    val domains: List<String> = emptyList(),
    val selector: String = "",
    val exception: Boolean = false,
)
