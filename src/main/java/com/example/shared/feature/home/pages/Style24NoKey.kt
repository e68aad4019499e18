package com.example.shared.feature.home.pages

/**
 * Returns null for any argument, whatever its type.
 */
object Style24NoKey : (Any) -> Any? {
    override fun invoke(index: Any): Any? = null
}
