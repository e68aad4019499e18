/*
 * Shows a full-screen error panel for a failed web view. A centered message sits above a red Retry
 * button. Tapping the button calls the caller's onRetry callback, and the panel keeps no state of
 * its own.
 */
package com.example.shared.common.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun WebViewErrorPanel(message: String, onRetry: () -> Unit) {
    // The Box fills all available space and centers the column. This keeps the message and button
    // in the middle of the screen whatever the message length.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = message,
                color = Color(0xFF333333),
                fontSize = 14.sp
            )
            // onRetry is passed straight through, so every tap calls it. The top padding separates
            // the button from the message.
            Button(
                onClick = onRetry,
                modifier = Modifier.padding(top = 12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color.Red)
            ) {
                Text(text = "Retry")
            }
        }
    }
}
