/*
 * Handling a pick reports the chosen index and then runs the dismiss callback.
 */
package com.example.shared.feature.detail

internal class EpisodeMoreGridSelect(
    private val onSelect: (Int) -> Unit,
    private val onDismiss: () -> Unit,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        onSelect(index)
        // Dismissal always comes after the selection is reported.
        onDismiss()
    }
}
