package com.example.shared.platform

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/** 复制文本到系统剪贴板。 */
fun copyToClipboard(text: String) {
    val context = PlatformContextProvider.getAndroidPlatformContext().appContext
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
}
