/*
 * Declares an empty IconButton class with no members or behavior.
 */
package com.example.shared.common.ui

class IconButton
