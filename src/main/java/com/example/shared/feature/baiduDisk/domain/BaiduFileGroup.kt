/*
 * Holds the files listed under one date header string.
 */
package com.example.shared.feature.baiduDisk.domain

data class BaiduFileGroup(
    val dateHeader: String,
    val files: List<BaiduFileItem>
)
