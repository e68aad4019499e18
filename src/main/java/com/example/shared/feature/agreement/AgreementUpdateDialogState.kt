/*
 * Holds whether the agreement update dialog shows and whether its check finished.
 */
package com.example.shared.feature.agreement

data class AgreementUpdateDialogState(
    val visible: Boolean = false,
    val checkCompleted: Boolean = false
)
