/*
 * Declares an empty singleton object that holds no members or state.
 */
package com.example.shared.feature.overlay

object NoConnect
