/*
 * Enumerates four alert values in a fixed declaration order, which sets their ordinals.
 */
package com.example.shared.feature.remoteBind.model

enum class BindScannerAlert {
    None,
    Error,
    Invalid,
    Normal
}
