/*
 * Supplies fixed button label lambdas for the agreement update dialog, each drawing black 14sp
 * text inside a RowScope.
 */
package com.example.shared.feature.agreement

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/**
 * Button label content used by AgreementUpdateDialogHost.
 */
object ComposableSingletonsAgreementUpdateDialogHost {
    /**
     * Being held in an object, the same lambda instance is reused on every composition.
     */
    internal val disagreeButtonLabel: @Composable RowScope.() -> Unit = {
        Text(text = "不同意", color = Color.Black, fontSize = 14.sp)
    }

    internal val agreeButtonLabel: @Composable RowScope.() -> Unit = {
        Text(text = "同意", color = Color.Black, fontSize = 14.sp)
    }
}
