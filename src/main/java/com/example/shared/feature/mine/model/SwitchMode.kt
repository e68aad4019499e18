package com.example.shared.feature.mine.model

/**
 * 通用二态开关的语义。
 */
enum class SwitchMode { On, Off }
