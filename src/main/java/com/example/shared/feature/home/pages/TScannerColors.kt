package com.example.shared.feature.home.pages

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import org.ncgroup.kscan.ScannerColors

/**
 * Scanner palette with a translucent black background (alpha 0x44), white text and border, black
 * accent and red errors. Any entry can be overridden.
 */
@Composable
fun tScannerColors(
    backgroundColor: Color = Color(0x44000000),
    primaryTextColor: Color = Color.White,
    secondaryTextColor: Color = Color.White,
    tertiaryTextColor: Color = Color.White,
    accentColor: Color = Color.Black,
    borderColor: Color = Color.White,
    errorColor: Color = Color.Red
): ScannerColors {
    return ScannerColors(
        backgroundColor = backgroundColor,
        primaryTextColor = primaryTextColor,
        secondaryTextColor = secondaryTextColor,
        tertiaryTextColor = tertiaryTextColor,
        accentColor = accentColor,
        borderColor = borderColor,
        errorColor = errorColor
    )
}
