/*
 * Two dialog actions, each carrying an integer label.
 */
package com.example.shared.common.ui

enum class CustomDialogAction(val label: Int) {
    ACTION_0(0),
    ACTION_1(1)
}
