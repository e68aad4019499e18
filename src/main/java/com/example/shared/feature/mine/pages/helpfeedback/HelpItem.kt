/*
 * Holds one help entry: an id, a title, and HTML body text that defaults to empty.
 */
package com.example.shared.feature.mine.pages.helpfeedback

data class HelpItem(val id: String, val title: String, val html: String = "")
