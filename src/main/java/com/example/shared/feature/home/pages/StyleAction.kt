/*
 * Tells onTitleClick in SecondaryCallbacks which kind of title action was taken.
 */
package com.example.shared.feature.home.pages

enum class StyleAction {
    None,
    More,
    Refresh,
}
