/*
 * Defines the two screen orientations, landscape and portrait.
 */
package com.prisazo.hyp.sdk

enum class HypOrientation {
    LANDSCAPE,
    PORTRAIT
}
